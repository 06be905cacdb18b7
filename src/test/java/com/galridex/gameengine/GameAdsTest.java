/*
 * Drives the ad calls the native game makes through CommonFunction's statics and checks their
 * effects: banner views, dialogs and started activities, and the callbacks recorded in
 * NativeGame.calls. Most ad work is posted to the main looper, so each test idles it before
 * asserting. Several calls do nothing until their init has run, and the tests check that those
 * early calls are dropped.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ads.overlay.AdActivity;
import com.ads.overlay.core.Config;
import com.galridex.demonreturn.AppActivity;
import com.galridex.demonreturn.R;
import com.playhaven.android.view.FullScreen;

import java.util.Arrays;

import org.cocos2dx.lib.NativeGame;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The game-side ad jobs, driven through CommonFunction's statics as the native game calls them.
 * The managers are process-wide singletons: each is initialised by one test only.
 */
@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {
	private AppActivity activity;

	@Before
	public void setUp() {
		// The activity is rebuilt for each test, but the ad managers are static and keep their
		// state from one test to the next.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// NativeGame.calls is static, so clearing it after setup leaves only this test's
		// callbacks.
		NativeGame.calls.clear();
	}

	private static View banner(int index) {
		// Banners are children of the banner manager's layout, read by index in the order they
		// were created.
		return AdGenerationBannerManager.getInstance().layout.getChildAt(index);
	}

	private static com.f.a.a.a_2 adView(View banner) {
		return (com.f.a.a.a_2) ((ViewGroup) banner).getChildAt(0);
	}

	@Test
	public void bannersArePlacedHiddenAndShownOrHiddenBySpotId() {
		CommonFunction.initAdstirBanner("media");
		CommonFunction.initAdGenerationBanner("media");
		// The layout may already hold children before any banner is made, so new banners are found
		// at n and n + 1 instead of 0 and 1.
		int n = AdGenerationBannerManager.getInstance().layout.getChildCount();
		CommonFunction.createAdstirBanner(11, 0, 0, 320, 50, 640, 960, 1080, 1920, "bottom");
		CommonFunction.createAdGenerationBanner(12, 0, 0, 320, 50, 640, 960, 1080, 1920, null);
		assertEquals(n + 2, AdGenerationBannerManager.getInstance().layout.getChildCount());
		View adstir = banner(n), adGeneration = banner(n + 1);
		// Banners start hidden and only become visible through a show call.
		assertEquals(View.INVISIBLE, adstir.getVisibility());
		assertEquals(View.INVISIBLE, adGeneration.getVisibility());
		int[] rules = ((RelativeLayout.LayoutParams) adstir.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		rules = ((RelativeLayout.LayoutParams) adGeneration.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		// 320 dp at mdpi, tall screen: (320*2/640)*1080/320 = 3.375, 1080 px wide
		assertEquals(3.375f, adView(adstir).getScaleX(), 1e-4f);
		// The banner view is laid out at the full 1080 px screen width.
		assertEquals(1080, adView(adstir).getLayoutParams().width);

		CommonFunction.showAdstirBanner(11);
		// Spot 99 was never created, so this call changes nothing; spot 11 is shown although it
		// came from createAdstirBanner, so show and hide find a banner by spot id alone.
		CommonFunction.showAdGenerationBanner(99);
		assertEquals(View.VISIBLE, adstir.getVisibility());
		assertEquals(View.INVISIBLE, adGeneration.getVisibility());
		// Hiding spot 11 through the other banner kind's call still hides it, so both kinds share
		// one set of spot ids.
		CommonFunction.hideAdGenerationBanner(11);
		assertEquals(View.INVISIBLE, adstir.getVisibility());
	}

	@Test
	public void failedBannerLoadReloadsUnlessOverLimitOrOffline() {
		CommonFunction.initAdGenerationBanner("media");
		com.f.a.a.z[] reasons = {com.f.a.a.z.NO_AD, com.f.a.a.z.EXCEED_LIMIT, com.f.a.a.z.NEED_CONNECTION};
		int[] loads = {2, 1, 1};
		for (int i = 0; i < reasons.length; i++) {
			// failNext makes the next load fail with the given reason; loads then shows that the
			// first reason triggers one reload, giving 2, while the other two give up after the
			// single attempt.
			com.f.a.a.a_2.failNext = reasons[i];
			CommonFunction.createAdGenerationBanner(20 + i, 0, 0, 320, 50, 640, 960, 1080, 1920, "top");
			// The failed load and any reload run on the main looper, so it is idled before loads
			// is read.
			ShadowLooper.idleMainLooper();
			// The banner just created is always the last child of the layout.
			int last = AdGenerationBannerManager.getInstance().layout.getChildCount() - 1;
			assertEquals(reasons[i].name(), loads[i], adView(banner(last)).loads);
		}
	}

	@Test
	public void adstirInterstitialShowsOnlyLoadedSpots() {
		CommonFunction.initAdstirInterstitial("media", new int[] {1, 2});
		CommonFunction.initAdstirInterstitial("other", new int[] {3});
		// The second init is ignored: only spots 1 and 2 from the first call are registered.
		assertEquals(2, InterstitialAdManager.spots.size());
		// Spot 1 has not been created yet, so this show does nothing.
		CommonFunction.showAdstirInterstitial(1);
		CommonFunction.createAdstirInterstitial(1);
		ShadowLooper.idleMainLooper();
		CommonFunction.showAdstirInterstitial(2);
		// Spot 2 was registered but never loaded, and spot 9 was never registered; neither may
		// show a dialog.
		CommonFunction.showAdstirInterstitial(9);
		assertNull(ShadowDialog.getLatestDialog());
		CommonFunction.showAdstirInterstitial(1);
		// Only after createAdstirInterstitial(1) and a looper idle has spot 1 loaded, so only now
		// does its dialog appear.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void adfurikunVideoPlaysWhenReadyAndRewardsOnce() {
		CommonFunction.initAdfurikunVideo("app");
		assertFalse(CommonFunction.isAdfurikunVideoReady());
		// Showing before the video is ready puts up the loading notice dialog instead of playing.
		CommonFunction.showAdfurikunVideo();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.ads_video_loading), shadowOf(notice).getMessage().toString());
		ShadowLooper.idleMainLooper();
		// Idling the looper finishes the load, which marks the video ready and sends
		// onAdsVideoReady.
		assertTrue(CommonFunction.isAdfurikunVideoReady());
		assertEquals(Arrays.asList("onAdsVideoReady"), NativeGame.calls);
		NativeGame.calls.clear();
		CommonFunction.showAdfurikunVideo();
		ShadowLooper.idleMainLooper();
		// One play sends started, reward and closed, each once, and then onAdsVideoReady again as
		// the next video loads.
		assertEquals(Arrays.asList("onAdsVideoStarted", "onAdsVideoReward", "onAdsVideoClosed", "onAdsVideoReady"),
				NativeGame.calls);
	}

	@Test
	public void smaadVideoIsReadyAfterLoadAndRewards() {
		CommonFunction.initSmaadVideo("publisher", "media");
		assertFalse(CommonFunction.isSmaadVideoReady());
		ShadowLooper.idleMainLooper();
		// The video becomes ready only once the load posted by init has run on the main looper.
		assertTrue(CommonFunction.isSmaadVideoReady());
		CommonFunction.showSmaadVideo();
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("onAdsVideoStarted", "onAdsVideoReward", "onAdsVideoClosed"), NativeGame.calls);
	}

	@Test
	public void aidCallsReachTheControllerOnlyAfterInit() {
		// Both calls come before initAID, so they are dropped and no dialog appears.
		CommonFunction.startAIDLoading();
		CommonFunction.showAIDDialog();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		CommonFunction.initAID("aid");
		jp.b.a.b_2 aid = CommonFunction._aidSdkController;
		assertNotNull(aid);
		CommonFunction.initAID("aid");
		// A second initAID keeps the first controller instead of replacing it.
		assertSame(aid, CommonFunction._aidSdkController);
		CommonFunction.startAIDLoading();
		assertTrue(aid.loading);
		CommonFunction.stopAIDLoading();
		assertFalse(aid.loading);
		CommonFunction.showAIDDialog();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		CommonFunction.showAIDDialog();
		// A second showAIDDialog call while the dialog is up does not create a new one.
		assertSame(exit, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void playhavenOpensItsFullScreenAndItsRefusalIsCaught() {
		CommonFunction.showPlayhavenInterstitial("token", "secret", "placement");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FullScreen.class.getName(), started.getComponent().getClassName());
		// An empty token makes the ad refuse to open; the call must catch that failure and start
		// nothing.
		CommonFunction.showPlayhavenInterstitial("", "secret", "placement");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void imobileShowsItsAdOnlyAfterInit() {
		CommonFunction.showImobileInterstitial();
		// Before init there is nothing to show, so no dialog appears.
		assertNull(ShadowDialog.getLatestDialog());
		CommonFunction.initImobileInterstitial("publisher", "media", "spot");
		ShadowLooper.idleMainLooper();
		CommonFunction.showImobileInterstitial();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void moreGamesOpenTheOverlayOnlyAfterInitAppFlood() {
		// Config.initialized is static and may still be true from an earlier test, so it is reset
		// to check that showing before initAppFlood starts nothing.
		Config.initialized = false;
		CommonFunction.showAppFloodFullScreen();
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(activity).getNextStartedActivity());
		CommonFunction.initAppFlood("app", "secret");
		CommonFunction.showAppFloodFullScreen();
		ShadowLooper.idleMainLooper();
		assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		CommonFunction.showDialogAds("message", "title", "OK", "More games", "Cancel");
		// The "More games" button of the dialog ads opens the same overlay activity as
		// showAppFloodFullScreen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
