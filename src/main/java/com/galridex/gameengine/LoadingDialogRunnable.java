/*
 * Shows a notice dialog on the shared activity, built from the notice and ads_video_loading string
 * resources with a single OK button. The task keeps no state and reports no result.
 */
package com.galridex.gameengine;

import android.app.AlertDialog;

import com.galridex.demonreturn.R;

final class LoadingDialogRunnable implements Runnable {

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				CommonFunction._activity);
		builder.setTitle(R.string.notice);
		builder.setMessage(R.string.ads_video_loading);
		builder.setNeutralButton("OK", new LoadingDialogDismissListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
}
