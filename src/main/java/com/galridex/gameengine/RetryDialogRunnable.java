/*
 * Shows the same loading notice as LoadingDialogRunnable, but on the video manager's activity.
 * AdfurikunVideoManager posts this task when show finds no object or no prepared ad.
 */
package com.galridex.gameengine;

import android.app.AlertDialog;

import com.galridex.demonreturn.R;

class RetryDialogRunnable implements Runnable {
	final AdfurikunVideoManager owner;

	RetryDialogRunnable(AdfurikunVideoManager parent) {
		owner = parent;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
		builder.setTitle(R.string.notice);
		builder.setMessage(R.string.ads_video_loading);
		builder.setNeutralButton("OK", new DialogCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
}
