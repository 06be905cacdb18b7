/*
 * Checks that game-center calls from the native game reach the Play Games manager only after
 * initGameCenter, and that sign-in follows the activity lifecycle. It reads the rank from the
 * "playservices" preferences and sends it to NativeGame as a javaNativeCallback string.
 */
package com.galridex.demonreturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galridex.gameengine.CommonFunction;

import java.util.Collections;

import org.cocos2dx.lib.NativeGame;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
	ActivityController<AppActivity> controller;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		NativeGame.calls.clear();
	}

	@Test
	public void signsInOnTheUiThreadAndSendsTheRank() throws Exception {
		// The rank is stored under "LEADERBOARD_ID/0" in the "playservices" preferences;
		// updateRank is expected to read it back and send 3.
		controller.get().getSharedPreferences("playservices", 0).edit().putInt("LEADERBOARD_ID/0", 3).commit();
		// Before initGameCenter no manager exists, so the rank reads 0 and the player is not
		// signed in.
		assertEquals(0, CommonFunction.getRank());
		assertFalse(CommonFunction.isSignedInGooglePlayServices());
		// initGameCenter is called from a thread other than the main thread, as the native game
		// would call it.
		Thread game = new Thread(new Runnable() {
			@Override
			public void run() {
				CommonFunction.initGameCenter();
			}
		});
		game.start();
		game.join();
		// Sign-in has only been posted to the main looper at this point, so it is still false
		// until the looper is idled on the next line.
		assertFalse(CommonFunction.isSignedInGooglePlayServices());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(CommonFunction.isSignedInGooglePlayServices());
		CommonFunction.updateRank();
		assertEquals(Collections.singletonList("javaNativeCallback(GameCenter, rankUpdated, true, 3, )"), NativeGame.calls);
	}

	@Test
	public void lifecycleAndResultsReachTheManagerOnceItExists() {
		// With no manager yet, the activity result (request code 9001) and updateRank are dropped,
		// and the empty call list confirms nothing reached the game.
		CommonFunction.onActivityResult(9001, Activity.RESULT_OK, null);
		CommonFunction.updateRank();
		assertEquals(Collections.emptyList(), NativeGame.calls);
		CommonFunction.initGameCenter();
		// After init, stopping the activity leaves the player signed out, and start signs them in
		// again.
		controller.pause().stop();
		assertFalse(CommonFunction.isSignedInGooglePlayServices());
		controller.start();
		assertTrue(CommonFunction.isSignedInGooglePlayServices());
		// A RESULT_CANCELED activity result for request code 9001 leaves the player signed out.
		CommonFunction.onActivityResult(9001, Activity.RESULT_CANCELED, null);
		assertFalse(CommonFunction.isSignedInGooglePlayServices());
	}
}
