/*
 * Positive-button handler: stores 0 in the owning CommonFunction's myDialogButtonPressedIndex
 * without calling cancel, because an alert button click already dismisses the dialog.
 */
package com.galridex.gameengine;

import android.content.DialogInterface;

class ConfirmPositiveListener implements DialogInterface.OnClickListener {
	final ConfirmDialogRunnable owner; 
	
	ConfirmPositiveListener(ConfirmDialogRunnable parent) {
		owner = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.myDialogButtonPressedIndex = 0;
	}
}
