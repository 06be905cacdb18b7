/*
 * Shows a two-button confirm dialog on the shared activity. The button listeners write the choice
 * into the owner's myDialogButtonPressedIndex: 0 for positive and 1 for negative. Until a button
 * is pressed, the field keeps its prior value.
 */
package com.galridex.gameengine;

import android.app.AlertDialog;

class ConfirmDialogRunnable implements Runnable {
	final CommonFunction owner;
	final String message;
	final String title;
	final String positiveLabel;
	final String negativeLabel;

	ConfirmDialogRunnable(CommonFunction owner, String message, String title,
			String positive, String negative) {
		this.owner = owner;
		this.message = message;
		this.title = title;
		positiveLabel = positive;
		negativeLabel = negative;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(CommonFunction._activity);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setPositiveButton(positiveLabel, new ConfirmPositiveListener(this));
		builder.setNegativeButton(negativeLabel, new ConfirmNegativeListener(this));	
		AlertDialog alert = builder.create();
		alert.show();
	}
}
