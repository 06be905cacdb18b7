/*
 * Shows each kind of dialog the native game asks for and checks its title, message and buttons. It
 * also checks what a click leaves behind: the pressed button's index on the CommonFunction
 * instance, and for the text-field dialog a clickButton callback to NativeGame. Every dialog is
 * shown through the main looper, so each one is read and clicked only after that looper has been
 * idled.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.galridex.demonreturn.AppActivity;

import org.cocos2dx.lib.NativeGame;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	/**
	 * showAlertView and showAlertViewWithTextField are instance methods, and the pressed index is
	 * kept on this instance, so one object is used for every call and every read.
	 */
	private final CommonFunction game = new CommonFunction();

	@Before
	public void start() {
		Robolectric.buildActivity(AppActivity.class).setup();
		// The calls list is static, so it is cleared after setup to leave only this test's
		// callbacks.
		NativeGame.calls.clear();
	}

	private static AlertDialog shown() {
		// Dialogs are posted to the main looper, so it is idled before the latest dialog is
		// fetched; otherwise the latest dialog would be missing or an older one.
		ShadowLooper.idleMainLooper();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling after the click lets any work the click posted run before the asserts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void alertViewShowsTitleAndMessageAndStoresTheButton() {
		// The message comes first and the title second, which is why "Quit" is read back as the
		// title.
		game.showAlertView("Are you sure?", "Quit", "Yes", "No");
		AlertDialog dialog = shown();
		assertEquals("Quit", shadowOf(dialog).getTitle());
		assertEquals("Are you sure?", shadowOf(dialog).getMessage());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, game.myDialogButtonPressedIndex);

		game.showAlertView("Are you sure?", "Quit", "Yes", "No");
		click(shown(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, game.myDialogButtonPressedIndex);
	}

	@Test
	public void textFieldIsCappedAndOkTellsTheGame() {
		game.showAlertViewWithTextField("Your name", "Entry", "OK", "Cancel", "name");
		AlertDialog dialog = shown();
		assertEquals("Entry", shadowOf(dialog).getTitle());
		assertEquals("Your name", shadowOf(dialog).getMessage());
		EditText input = (EditText) shadowOf(dialog).getView();
		// Ten characters are typed, but the callback below carries only the first six, "ABCDEF",
		// so the field holds at most six.
		input.setText("ABCDEFGHIJ");
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("[javaNativeCallback(IsolatedAlert, clickButton, true, 0, ABCDEF)]", NativeGame.calls.toString());
	}

	@Test
	public void emptyTextSendsThePlaceholderAndCancelSendsNothing() {
		game.showAlertViewWithTextField("Your name", "Entry", "OK", "Cancel", "name");
		click(shown(), DialogInterface.BUTTON_POSITIVE);
		// An empty field sends a fixed placeholder text instead of an empty string.
		assertEquals("[javaNativeCallback(IsolatedAlert, clickButton, true, 0, no text in alertview textfield)]", NativeGame.calls.toString());

		NativeGame.calls.clear();
		game.showAlertViewWithTextField("Your name", "Entry", "OK", "Cancel", "name");
		click(shown(), DialogInterface.BUTTON_NEGATIVE);
		// Cancel still stores index 1 but sends no callback, so only OK reaches the game.
		assertEquals(1, game.myDialogButtonPressedIndex);
		assertTrue(NativeGame.calls.isEmpty());
	}

	@Test
	public void dialogAdsShowsTitleMessageMoreGamesAndOk() {
		// The arguments are message, title, OK, "More games" and Cancel; the asserts show the
		// title and message swapped into place, "More games" on the positive button and OK on the
		// negative.
		CommonFunction.showDialogAds("Try our games", "More fun", "OK", "More games", "Cancel");
		AlertDialog dialog = shown();
		assertEquals("More fun", shadowOf(dialog).getTitle());
		assertEquals("Try our games", shadowOf(dialog).getMessage());
		assertEquals("More games", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void loadingDialogShowsTheNoticeFromTheResources() {
		CommonFunction.showAdsLoadingDialog();
		AlertDialog dialog = shown();
		assertEquals("Notice", shadowOf(dialog).getTitle());
		// The title and message come from string resources, so changing those strings breaks these
		// asserts.
		assertEquals("The video ad is still loading. Please try again in a moment.", shadowOf(dialog).getMessage());
	}
}
