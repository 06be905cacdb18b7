package com.ad_stir.common;

import android.content.Context;

/**
 * Stand-in for the AdStir SDK's dp helper: converts dp to pixels with the display's density.
 */
public final class Dip {
	private Dip() {
	}

	public static int dipToPx(Context context, int dip) {
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}
}
