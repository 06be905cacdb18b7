package com.galridex.gameengine;

import android.content.DialogInterface;

/**
 * The more-games button: dismisses the dialog and opens the more-games full screen.
 */
class AlertDialogPositiveListener implements
		DialogInterface.OnClickListener {
	final AlertDialogRunnable owner;

	AlertDialogPositiveListener(AlertDialogRunnable parent) {
		owner = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		CommonFunction.showAppFloodFullScreen();
	}
}
