/*
 * Negative-button handler for AlertDialogRunnable's dialog; it cancels the dialog and records no
 * choice anywhere.
 */
package com.galridex.gameengine;

import android.content.DialogInterface;

class AlertDialogCancelListener implements
		DialogInterface.OnClickListener {
	final AlertDialogRunnable owner; 

	AlertDialogCancelListener(AlertDialogRunnable parent) {
		owner = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
