package com.galridex.gameengine;

import android.app.AlertDialog;

/**
 * Shows a message with a positive and a cancel button; must be posted to the UI thread.
 */
final class AlertDialogRunnable implements Runnable {
	AlertDialogRunnable(String message, String title, String yes, String no, String cancel
			) {
		this.message = message;
		this.title = title;
		this.positiveLabel=yes;
		this.negativeLabel=no;
		this.extraLabel=cancel;
	}
	final String message;
	final String title;
	final String positiveLabel;
	final String extraLabel;
	final String negativeLabel;
	
	@Override
	public void run() {
		// CommonFunction._activity must already be set when this runs.
		AlertDialog.Builder builder = new AlertDialog.Builder(CommonFunction._activity);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setPositiveButton(positiveLabel, new AlertDialogPositiveListener(this));
		builder.setNegativeButton(extraLabel, new AlertDialogCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
}
