/*
 * Shows a two-button alert built on the shared activity. The positive button carries the
 * more-games label and goes to AlertDialogPositiveListener. The negative button carries okLabel
 * and only cancels the dialog.
 */
package com.galridex.gameengine;

import android.app.AlertDialog;

final class AlertDialogRunnable implements Runnable {
	AlertDialogRunnable(String message, String title, String moreGames, String cancel, String ok
			) {
		this.message = message;
		this.title = title;
		this.moreGamesLabel=moreGames;
		this.cancelLabel=cancel;
		this.okLabel=ok;
	}
	final String message;
	final String title;
	final String moreGamesLabel;
	final String okLabel;
	final String cancelLabel;
	
	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(CommonFunction._activity);
		builder.setMessage(message);
		builder.setTitle(title);
		builder.setPositiveButton(moreGamesLabel, new AlertDialogPositiveListener(this));
		builder.setNegativeButton(okLabel, new AlertDialogCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}
}
