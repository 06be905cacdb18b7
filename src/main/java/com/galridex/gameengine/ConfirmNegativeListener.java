/*
 * Negative-button handler: cancels the dialog, then stores 1 in the owning CommonFunction's
 * myDialogButtonPressedIndex.
 */
package com.galridex.gameengine;

import android.content.DialogInterface;

class ConfirmNegativeListener implements DialogInterface.OnClickListener {
	final ConfirmDialogRunnable owner; 
	
	ConfirmNegativeListener(ConfirmDialogRunnable parent) {
		owner = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		owner.owner.myDialogButtonPressedIndex = 1;
	}
}
