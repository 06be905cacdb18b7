/*
 * Cancel handler for the text input dialog. It stores the placeholder string as the input, cancels
 * the dialog and sets the pressed index to 1, without the callback the OK handler makes.
 */
package com.galridex.gameengine;

import android.content.DialogInterface;

class TextInputCancelListener implements DialogInterface.OnClickListener {
	final TextInputDialogTask owner;
	
	TextInputCancelListener(TextInputDialogTask parent) {
		this.owner = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.myInputTextFieldString="no text in alertview textfield";
		dialog.cancel();
		owner.owner.myDialogButtonPressedIndex=1;

	}
}
