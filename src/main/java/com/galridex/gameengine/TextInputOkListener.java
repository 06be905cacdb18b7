/*
 * OK handler for the text input dialog. It copies the field's text into the owner's owner's
 * myInputTextFieldString, sets the pressed index to 0, and passes both to
 * CommonFunction.javaNativeCallback.
 */
package com.galridex.gameengine;

import android.content.DialogInterface;
import android.widget.EditText;

class TextInputOkListener implements DialogInterface.OnClickListener{
	final TextInputDialogTask owner; 
	final EditText textField;
	
	TextInputOkListener(TextInputDialogTask parent, EditText textField) {
		owner = parent;
		this.textField = textField;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String value = textField.getText().toString();
		// An empty field is stored as the same placeholder string the cancel handler writes, so
		// the two cases differ only in the pressed index.
		if(value.compareTo("") == 0)
		{
			owner.owner.myInputTextFieldString="no text in alertview textfield";
		}
		else {
			owner.owner.myInputTextFieldString=value;
		}
		
		owner.owner.myDialogButtonPressedIndex=0;
		CommonFunction.javaNativeCallback("IsolatedAlert","clickButton",true,owner.owner.myDialogButtonPressedIndex,owner.owner.myInputTextFieldString);

	}
}
