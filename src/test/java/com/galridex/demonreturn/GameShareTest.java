/*
 * Drives the share calls the native game makes through CommonFunction's statics and checks the
 * intent each one starts. The test first sets the GameShareManager singleton back to null, so
 * every test begins with no manager and no share info. When an activity is started, the share
 * reports onShareSuccess to NativeGame. Missing info or no matching app starts nothing and reports
 * nothing.
 */
package com.galridex.demonreturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.galridex.gameengine.CommonFunction;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;

import org.cocos2dx.lib.NativeGame;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameShareTest {
	/**
	 * TEXT contains '#' and '&', and URL contains '&', so the asserts below fail unless each share
	 * URL encodes its query values instead of letting those characters split the query.
	 */
	static final String TEXT = "Beat me #demon & win", URL = "https://game.test/g?a=1&b=2";
	AppActivity activity;

	@Before
	public void setUp() throws Exception {
		// The private static instance field is cleared by reflection; without this, a manager made
		// in one test would carry its share info into the next.
		Field instance = GameShareManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		NativeGame.calls.clear();
	}

	/**
	 * Each call takes the next recorded intent off the queue, so asserts must read the intents in
	 * the order the shares started them.
	 */
	Intent next() {
		return shadowOf(activity).getNextStartedActivity();
	}

	static void showAll() {
		CommonFunction.showGameShare();
		CommonFunction.showGameShareMail();
		CommonFunction.showGameShareTwitter();
		CommonFunction.showGameShareFacebook();
		CommonFunction.showGameShareLine();
	}

	@Test
	public void eachShareStartsItsIntentAndTellsTheGame() throws Exception {
		File image = new File(activity.getFilesDir(), "shot.png");
		image.createNewFile();
		CommonFunction.initGameShare();
		CommonFunction.setGameShareInfo("SN42", TEXT, "shot.png", URL);
		String all = TEXT + " SN42 " + URL;
		CommonFunction.showGameShare();
		// The started intent is a chooser, so the real send intent is read from its EXTRA_INTENT.
		Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(all, send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM));
		CommonFunction.showGameShareMail();
		Intent mail = next();
		assertEquals(all, mail.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(image), mail.getParcelableExtra(Intent.EXTRA_STREAM));
		CommonFunction.showGameShareTwitter();
		Uri twitter = next().getData();
		assertEquals("twitter.com", twitter.getHost());
		// The web share hosts take the text and serial alone and carry the URL in its own
		// parameter, which is why TEXT + " SN42" is expected here without the URL.
		assertEquals(TEXT + " SN42", twitter.getQueryParameter("text"));
		assertEquals(URL, twitter.getQueryParameter("url"));
		CommonFunction.showGameShareFacebook();
		Uri facebook = next().getData();
		assertEquals("www.facebook.com", facebook.getHost());
		assertEquals(URL, facebook.getQueryParameter("u"));
		assertEquals(TEXT + " SN42", facebook.getQueryParameter("quote"));
		CommonFunction.showGameShareLine();
		Uri line = next().getData();
		assertEquals("line.me", line.getHost());
		// This share carries the whole string as the raw query, so it is decoded in one piece
		// instead of being read as named parameters.
		assertEquals(all, Uri.decode(line.getEncodedQuery()));
		// One callback is expected for each of the five shares, in the order they ran.
		assertEquals(Collections.nCopies(5, "onShareSuccess"), NativeGame.calls);
	}

	@Test
	public void aMissingImageIsNotAttached() {
		CommonFunction.initGameShare();
		CommonFunction.setGameShareInfo("SN42", TEXT, "none.png", URL);
		CommonFunction.showGameShareMail();
		Intent mail = next();
		// With no image to attach, mail is sent as ACTION_SENDTO to a bare mailto: URI and carries
		// no EXTRA_STREAM.
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertFalse(mail.hasExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void noShareInfoOrNoAppTellsTheGameNothing() {
		// The first round runs before initGameShare and the second runs before setGameShareInfo;
		// neither may start an activity or call the game.
		showAll();
		CommonFunction.initGameShare();
		showAll();
		CommonFunction.setGameShareInfo("SN42", TEXT, "none.png", URL);
		// checkActivities(true) makes startActivity fail when no activity resolves the intent, so
		// this third round covers the case of no app installed; the empty call list shows the
		// failure is not reported as success.
		shadowOf(activity.getApplication()).checkActivities(true);
		showAll();
		assertNull(next());
		assertEquals(Collections.emptyList(), NativeGame.calls);
	}
}
