/*
 * UI-thread task that builds and shows an alert dialog with a message, a title and one text field.
 * Its positive and negative buttons get listeners that hold this task, and the positive listener
 * also holds the field.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.LinearLayout;

class TextInputDialogTask implements Runnable {
	final Activity activity;
	final String message;
	final String title;
	final String hint;
	final String positiveText;
	final String negativeText;
	final CommonFunction owner;

	TextInputDialogTask(CommonFunction commonFunction, Activity act, String msg, String titleText, String hintText, String okLabel, String cancelLabel) {
		owner = commonFunction;
		activity = act;
		message = msg;
		title = titleText;
		hint = hintText;
		positiveText = okLabel;
		negativeText = cancelLabel;
	}
	
	@Override
	public void run() {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);

		alert.setMessage(message);
		alert.setTitle(title);

		final EditText input = new EditText(activity);
		InputFilter[] fArray = new InputFilter[1];
		// Caps the input at 6 characters; the filter cuts off longer typed or pasted text.
		fArray[0]= new InputFilter.LengthFilter(6);
		input.setFilters(fArray);
		input.setHint(hint);
		// The field fills the dialog's custom view area in both directions.
		input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		alert.setView(input);
		alert.setPositiveButton(positiveText, new TextInputOkListener(this, input));
		alert.setNegativeButton(negativeText, new TextInputCancelListener(this));

		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}
}
