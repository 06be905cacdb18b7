/*
 * OK-button handler for the loading notice; it only cancels the dialog and records nothing.
 */
package com.galridex.gameengine;

import android.content.DialogInterface;

class LoadingDialogDismissListener implements DialogInterface.OnClickListener {
	final LoadingDialogRunnable owner;

	LoadingDialogDismissListener(LoadingDialogRunnable parent) {
		owner = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
