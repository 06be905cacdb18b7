/*
 * Click listener created by a retry dialog runnable, which it keeps as owner; a click only cancels
 * the dialog that fired it.
 */
package com.galridex.gameengine;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final RetryDialogRunnable owner;

	DialogCancelListener(RetryDialogRunnable retryDialogRunnable) {
		owner = retryDialogRunnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// User cancelled the dialog

		dialog.cancel();
	}
}
