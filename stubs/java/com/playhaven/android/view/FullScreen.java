package com.playhaven.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the PlayHaven SDK's full-screen ad activity: a plain empty activity; a(context,
 * placement) gives the Intent that opens it.
 */
public class FullScreen extends Activity {
	public static Intent a(Context context, String placement) {
		return new Intent(context, FullScreen.class);
	}
}
