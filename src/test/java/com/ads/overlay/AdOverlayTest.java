/*
 * Robolectric tests of the ad overlay against a local AdServer that records each request path and
 * whose failures, enabled and showType fields the tests set. Every test starts a fresh server, and
 * setUp resets the static config, ready state and listener. Work on other threads is awaited by
 * polling, which also drains the main looper so posted results run. Pages never run here, so tests
 * play load progress, load errors and bridge calls by calling the web view's clients directly.
 */
package com.ads.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.ads.core.AdConfig;
import com.ads.core.AdViewListener;
import com.ads.overlay.core.Config;
import com.ads.overlay.core.ReadyCallback;
import com.ads.server.AdServer;
import com.lorvira.bridge.MraidWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ad overlay's jobs against the ad server stand-in. Robolectric's WebView runs no page: the
 * tests play the page's load, errors and bridge calls through the view's clients.
 */
@RunWith(RobolectricTestRunner.class)
public class AdOverlayTest {
    AdServer server;
    /**
     * Counts ReadyCallback calls in the test that installs one.
     */
    int ready;

    /**
     * The shared static state is reset so one test's settings cannot carry into the next.
     */
    @Before
    public void setUp() throws Exception {
        server = AdServer.start();
        Config.appKey = "app";
        Config.enabled = false;
        AdState.setReady(false);
        AdConfig.setListener(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 200 times, 20 ms apart, running queued main-looper tasks each time; after about
     * 4 s the final assertTrue fails the test.
     */
    void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * Counts recorded requests whose path starts with prefix: "/ad?w=280&h=200&" matches each ad
     * fetch for a 280 by 200 tile.
     */
    int count(String prefix) {
        int n = 0;
        for (String request : server.requests()) {
            n += request.startsWith(prefix) ? 1 : 0;
        }
        return n;
    }

    /**
     * Waits for at least n such requests, not exactly n.
     */
    void awaitCount(final String prefix, final int n) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return count(prefix) >= n;
            }
        });
    }

    /**
     * A page counts as delivered once loadDataWithBaseURL has been called on the view, which the
     * shadow records.
     */
    void awaitPage(final WebView view) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(view).getLastLoadDataWithBaseURL() != null;
            }
        });
    }

    static boolean bridge(WebView view, String command) {
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "mraid://" + command);
    }

    /**
     * Plays a failed page load, error code -2, through the view's client.
     */
    static void fail(WebView view) {
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "down", "");
    }

    /**
     * Starts AdActivity in portrait through its full lifecycle and waits until its web view has
     * received the ad page.
     */
    AdActivity fullScreenAd() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class).putExtra("isPortrait", true);
        AdActivity activity = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        awaitPage(activity.mraidController.getView());
        return activity;
    }

    /**
     * Builds a full splash in the given orientation with header colour 0xff112233, which the first
     * splash test reads back.
     */
    static AdSplashActivity splash(boolean portrait) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdSplashActivity.class)
                .putExtra("isFull", true).putExtra("isPortrait", portrait).putExtra("top_color", 0xff112233);
        return Robolectric.buildActivity(AdSplashActivity.class, intent).setup().get();
    }

    /**
     * With FLAG_FULLSCREEN on the host window, initialising with 3 starts nothing and the first
     * log under the ads tag is a warning, while 4 starts AdActivity with isFull and isPortrait
     * set.
     */
    @Test
    public void showAdNeedsTheFullScreenBitAndPassesOnTheHostWindow() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdManager.initialize(host, "app", "secret", 3);
        AdManager.showAd(host);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("ads").get(0).type);
        AdManager.initialize(host, "app", "secret", 4);
        AdManager.showAd(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isFull", false));
        assertTrue(started.getBooleanExtra("isPortrait", false));
    }

    @Test
    public void requestAndLoadAskTheServerAsOftenAsAskedAndTellTheListener() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig.setListener(new ReadyCallback() {
            public void onReady() {
                ready++;
            }
        });
        // With one failure set, requestAd's config request is sent twice before the listener hears
        // ready once.
        server.failures = 1;
        server.showType = 2;
        AdManager.requestAd(host, "lead", "group", "tag", "join", 3, 2, 320, 50, 0);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ready == 1;
            }
        });
        // The query repeats the arguments: lead, group, tag, join, cycle 3 and the 320 by 50 size.
        assertEquals(2, count("/config?key=app&lead=lead&group=group&tag=tag&join=join&cycle=3&w=320&h=50"));
        assertTrue(AdManager.isEnabled());
        // The show type comes from the server's answer.
        assertEquals(2, AdConfig.showType);
        // loadAd tries once: a failure is not retried, and a later "disabled" is heard
        server.enabled = false;
        server.failures = 1;
        AdManager.loadAd(host, "g", "t", 5);
        AdManager.loadAd(host, "g", "t", 5);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ready == 2;
            }
        });
        // loadAd gives no size, so w and h go as 0; two calls made exactly two requests.
        assertEquals(2, count("/config?key=app&group=g&tag=t&cycle=5&w=0&h=0"));
        // The answer with enabled false turns the manager off, and the listener still hears ready.
        assertFalse(AdManager.isEnabled());
    }

    /**
     * The full-screen ad asks for the activity's pixel size with align=7, stays hidden until the
     * page finishes, then shows the view at full width, and closes on the bridge's close.
     */
    @Test
    public void theFullScreenAdIsPlacedResizedAndClosedByTheBridge() throws Exception {
        AdActivity activity = fullScreenAd();
        MraidWebView view = activity.mraidController.getView();
        assertTrue(server.requests().contains("/ad?w=" + activity.widthPx + "&h=" + activity.heightPx + "&align=7&key=app"));
        assertEquals(View.INVISIBLE, activity.container.getVisibility());
        // Progress 100 plays a finished page load, after which the view sits in the container.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        ShadowLooper.idleMainLooper();
        assertSame(activity.container, view.getParent());
        assertEquals(View.VISIBLE, activity.container.getVisibility());
        // -1 is MATCH_PARENT: the view fills the container's width.
        assertEquals(-1, view.getLayoutParams().width);
        // A bridge resize sets the view's width to 200 without adding a second child.
        bridge(view, "resize?w=200&h=100");
        ShadowLooper.idleMainLooper();
        assertEquals(200, view.getLayoutParams().width);
        assertEquals(1, activity.container.getChildCount());
        // close finishes the activity at once; the report with shown=false and type 4 arrives
        // later from another thread.
        bridge(view, "close");
        assertTrue(activity.isFinishing());
        awaitCount("/report?key=app&shown=false&type=4", 1);
    }

    /**
     * After a video-error result, a load error fetches the ad again; after a resize, another error
     * fetches again; an error straight after that closes the activity.
     */
    @Test
    public void aFailedAdReloadsOnceAndASecondFailureInARowCloses() throws Exception {
        AdActivity activity = fullScreenAd();
        MraidWebView view = activity.mraidController.getView();
        HashMap<String, Object> videoError = new HashMap<String, Object>();
        videoError.put("result", false);
        videoError.put("w", 0);
        videoError.put("h", 0);
        videoError.put("video_error", true);
        activity.onResult(videoError);
        // Matches every ad fetch of this activity, whatever its height and other parameters.
        String ad = "/ad?w=" + activity.widthPx + "&";
        fail(view);
        awaitCount(ad, 2);
        bridge(view, "resize?w=200&h=100");
        fail(view);
        awaitCount(ad, 3);
        assertFalse(activity.isFinishing());
        fail(view);
        assertTrue(activity.isFinishing());
        // The closing error made no fourth fetch.
        assertEquals(3, count(ad));
    }

    /**
     * Back is consumed, returning true, and finishes the full-screen ad.
     */
    @Test
    public void theBackKeyClosesTheFullScreenAd() throws Exception {
        AdActivity activity = fullScreenAd();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    /**
     * With ads enabled and ready and show type 2 on a 480 by 800 dp screen, the splash shows its
     * tiles only after its loading run, then slides the header to the top and shows the slider.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
    public void theSplashRevealsItsAdsAtSixtyPercentAndTheSliderPastTheEnd() throws Exception {
        Config.enabled = true;
        AdState.setReady(true);
        AdConfig.showType = 2;
        final AdSplashActivity splash = splash(true);
        assertEquals(0xff112233, ((ColorDrawable) splash.headerLayout.getBackground()).getColor());
        // After 200 ms of main-looper time, the loading progress stands at 200.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(200, splash.loadingProgress);
        // At 2.2 s the tiles are not yet built and the slider is still hidden.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertNull(splash.adContainer);
        assertEquals(View.GONE, splash.slideLayout.getVisibility());
        // Robolectric plays the animations through: the splash fades, the tiles slide in and the
        // ticks run on past 100 %
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // a small screen gets two tiles whatever the show type
        assertEquals(2, splash.adContainer.getChildCount());
        // The display state once the tiles show.
        assertEquals(257, AdConfig.displayState);
        assertEquals(View.GONE, splash.splashImage.getVisibility());
        assertEquals(View.VISIBLE, splash.adContainer.getVisibility());
        // The header's top margin reaches 0 when its slide-in ends; only then are the slider shown
        // and the loading view gone.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ((RelativeLayout.LayoutParams) splash.headerLayout.getLayoutParams()).topMargin == 0;
            }
        });
        assertEquals(View.VISIBLE, splash.slideLayout.getVisibility());
        assertEquals(View.GONE, splash.loadingView.getVisibility());
        // Back does not close the splash while its tiles show.
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertFalse(splash.isFinishing());
        // a tile whose ad closes gives way to a new tile with its id, which loads an ad and takes clicks
        AdContainerView tile = (AdContainerView) splash.adContainer.getChildAt(0);
        bridge(tile.sizeListener.getView(), "close");
        AdContainerView next = (AdContainerView) splash.adContainer.getChildAt(0);
        assertNotSame(tile, next);
        // 8765 is the first tile's id, which the new tile takes over.
        assertEquals(8765, next.getId());
        assertSame(next, next.sizeListener.getView().getParent());
        assertTrue(next.hasOnClickListeners());
    }

    /**
     * A 100 px slide ending in ACTION_UP scrolls the root's parent back to 0 and keeps the splash;
     * a move past half the screen width closes it at once, before the finger lifts.
     */
    @Test
    public void aShortSlideScrollsBackAndOnePastHalfTheWidthCloses() throws Exception {
        final AdSplashActivity splash = splash(true);
        final ViewGroup parent = (ViewGroup) splash.rootLayout.getParent();
        slide(splash, 100, MotionEvent.ACTION_UP);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return parent.getScrollX() == 0;
            }
        });
        assertFalse(splash.isFinishing());
        slide(splash, splash.screenWidth / 2 + 10, MotionEvent.ACTION_MOVE);
        assertTrue(splash.isFinishing());
    }

    /**
     * Sends a down at x 0, a move to x to, then the given end event at to, all to the splash's
     * touch handler for the slide layout.
     */
    static void slide(AdSplashActivity splash, float to, int end) {
        splash.onTouch(splash.slideLayout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        splash.onTouch(splash.slideLayout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to, 0, 0));
        splash.onTouch(splash.slideLayout, MotionEvent.obtain(0, 0, end, to, 0, 0));
    }

    /**
     * The splash starts with no config, so after 2.4 s it has no tiles; once loadAd's answer
     * arrives it builds two tiles, and at least two 300 by 250 ad fetches follow.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
    public void aConfigurationThatArrivesLaterRevealsTheAds() throws Exception {
        final AdSplashActivity splash = splash(true);
        ShadowLooper.idleMainLooper(2400, TimeUnit.MILLISECONDS);
        assertNull(splash.adContainer);
        AdManager.loadAd(splash, "g", "t", 1);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return splash.adContainer != null;
            }
        });
        assertEquals(2, splash.adContainer.getChildCount());
        awaitCount("/ad?w=300&h=250&", 2);
    }

    /**
     * With ads on and the default screen, topHeight comes out negative, yet the header still
     * slides to top margin 0.
     */
    @Test
    public void onAScreenTooShortForTheAdsTheHeaderStillSlidesInToTheTop() throws Exception {
        Config.enabled = true;
        AdState.setReady(true);
        final AdSplashActivity splash = splash(true);
        ShadowLooper.idleMainLooper(2400, TimeUnit.MILLISECONDS);
        assertTrue(splash.topHeight < 0);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ((RelativeLayout.LayoutParams) splash.headerLayout.getLayoutParams()).topMargin == 0;
            }
        });
    }

    /**
     * On 800 by 1280 dp, show type 2 gives six tiles; show type 3 gives three tiles in landscape
     * and the large full-screen ad in portrait, where back closes the splash.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w800dp-h1280dp")
    public void largeScreensGetSixTilesOrTheFullScreenWhichLandscapeTurnsIntoThree() {
        AdState.setReady(true);
        AdConfig.showType = 2;
        AdSplashActivity splash = splash(true);
        AdSplashActivity.initAdViews(splash, splash);
        assertEquals(6, splash.adContainer.getChildCount());
        AdConfig.showType = 3;
        splash = splash(false);
        AdSplashActivity.initAdViews(splash, splash);
        assertEquals(3, splash.adContainer.getChildCount());
        splash = splash(true);
        AdSplashActivity.initAdViews(splash, splash);
        assertEquals(AdLayout.LARGE_FULLSCREEN_AD, splash.adType);
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(splash.isFinishing());
    }

    /**
     * A tile laid out at 280 by 200 fetches an ad of that size, and a finished load brings its
     * title and icon. A load error swaps in a new web view within 400 ms, keeps the title in the
     * tile and fetches again; a bridge close tells the listener once, passing the tile.
     */
    @Test
    public void aTileShowsAnAdOfItsSizeWithTitleAndIconSwapsAFailedAdAndReportsItsClose() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final AdContainerView tile = new AdContainerView(host, 23);
        final List<View> closed = new ArrayList<View>();
        tile.setAdViewListener(new AdViewListener() {
            public void onAdViewClosed(View view) {
                closed.add(view);
            }
        });
        // load comes before the tile is laid out, yet the single fetch carries the 280 by 200 size
        // it is given.
        tile.load();
        host.setContentView(tile, new ViewGroup.LayoutParams(280, 200));
        MraidWebView first = tile.sizeListener.getView();
        awaitPage(first);
        assertEquals(1, count("/ad?w=280&h=200&"));
        shadowOf(first).getWebChromeClient().onProgressChanged(first, 100);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return tile.imageView.getDrawable() != null;
            }
        });
        assertEquals("Ad 1", tile.titleView.getText().toString());
        fail(first);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        MraidWebView second = tile.sizeListener.getView();
        assertNotSame(first, second);
        // The new web view becomes the tile's current child.
        assertSame(second, tile.currentChild);
        assertSame(tile, tile.titleView.getParent());
        awaitPage(second);
        // The swap made exactly one more fetch of the same size.
        assertEquals(2, count("/ad?w=280&h=200&"));
        bridge(second, "close");
        assertEquals(1, closed.size());
        assertSame(tile, closed.get(0));
    }
}
