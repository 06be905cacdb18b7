/*
 * Tests the ad web view bridge against a local AdServer: it opens a 320x50 placement, lets the
 * page load and then feeds the view's WebViewClient and WebChromeClient the events a page would
 * cause. Each AdCallback event is recorded as a string in heard, and the JavaScript the bridge
 * injects is read from the urls the recording shadow kept. Work that involves the server runs off
 * the main thread, so the tests poll and idle the main looper until the expected request or file
 * appears.
 */
package com.lorvira.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.ads.overlay.core.AdCallback;
import com.ads.overlay.core.AdPresenter;
import com.ads.server.AdServer;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BridgeTest.RecordingWebView.class)
public class BridgeTest {
  /**
   * Keeps every url the bridge loads, so all the JavaScript it injects can be read, and takes the
   * size it is laid out at, as a real WebView does.
   */
  @Implements(WebView.class)
  public static class RecordingWebView extends ShadowWebView {
    /**
     * Every url passed to loadUrl is kept in order, including the javascript: urls the bridge
     * injects.
     */
    final List<String> urls = new ArrayList<String>();
    @RealObject
    View real;

    @ForType(View.class)
    interface ViewFrame {
      @Direct
      boolean setFrame(int left, int top, int right, int bottom);
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
      // The call goes through reflector to View's own setFrame, so the view keeps the size it is
      // laid out at.
      return reflector(ViewFrame.class, real).setFrame(left, top, right, bottom);
    }

    @Implementation
    protected void loadUrl(String url) {
      urls.add(url);
      // Calling super keeps the ShadowWebView's own bookkeeping of loaded urls.
      super.loadUrl(url);
    }
  }

  /**
   * Each callback adds one string: onShow is recorded as "click" and onResult as "result <result>
   * <type> <w>x<h>".
   */
  final List<String> heard = new ArrayList<String>();
  AdServer server;
  Activity activity;
  AdPresenter presenter;
  MraidWebView view;

  @Before
  public void setUp() throws Exception {
    // A fresh server is started for each test and stopped in tearDown.
    server = AdServer.start();
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    presenter = new AdPresenter(activity);
    presenter.setCallback(new AdCallback() {
      public void onError(String s) {
        heard.add("error");
      }

      public void onResult(HashMap<String, Object> r) {
        heard.add("result " + r.get("result") + " " + r.get("type") + " " + r.get("w") + "x" + r.get("h"));
      }

      public void onLoad() {
        heard.add("load");
      }

      public void onClose() {
        heard.add("close");
      }

      public void onShow() {
        heard.add("click");
      }
    });
    view = presenter.createView();
    // The content arrives through loadDataWithBaseURL after the server answers off the main
    // thread, so setup polls until that call has happened.
    presenter.open(320, 50, 7);
    idleUntil(new Callable<Boolean>() {
      public Boolean call() {
        return shadowOf(view).getLastLoadDataWithBaseURL() != null;
      }
    });
    // The view is attached only once its content is loaded, and the looper is idled so layout
    // finishes before any test runs.
    activity.setContentView(view);
    shadowOf(Looper.getMainLooper()).idle();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  void idleUntil(Callable<Boolean> done) throws Exception {
    // Polls at most 100 times with 50 ms sleeps, about five seconds, idling the main looper each
    // round so posted results can arrive.
    for (int i = 0; i < 100 && !done.call(); i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Checking done again means a timeout fails the test instead of passing silently.
    assertTrue(done.call());
  }

  void mraid(String command) {
    assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "mraid://" + command));
  }

  Intent started() {
    return shadowOf(activity).getNextStartedActivity();
  }

  void idleUntilRequested(final String path) throws Exception {
    idleUntil(new Callable<Boolean>() {
      public Boolean call() {
        // Matches on the string form of the whole request log, so any request whose path contains
        // the given text counts.
        return server.requests().toString().contains(path);
      }
    });
  }

  @Test
  public void pageReadyInitialisesTheBridgeOnce() {
    shadowOf(view).getWebChromeClient().onProgressChanged(view, 60);
    // Progress below 100 does nothing.
    assertEquals(Collections.emptyList(), heard);
    shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
    // A second 100 must not set up the bridge again.
    shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
    shadowOf(Looper.getMainLooper()).idle();
    String js = ((RecordingWebView) shadowOf(view)).urls.toString();
    // Splitting with limit -1 keeps a trailing empty piece, so the number of pieces minus one
    // counts every "ready: true", even one at the very end.
    assertEquals(1, js.split("ready: true", -1).length - 1);
    assertTrue(js.contains("javascript:window.mraidbridge.fireChangeEvent({state: 'default'});"));
    assertTrue(js.contains("javascript:window.mraidbridge.defaultProperties={\"width\":"));
    assertTrue(js.contains("screenSize: {width: "));
    // Page ready sends load and then a default-state result at the presenter's default size.
    assertEquals("[load, result true default " + presenter.defaultWidth + "x" + presenter.defaultHeight + "]",
        heard.toString());
  }

  @Test
  public void commandsActThroughThePlacement() throws Exception {
    // An unknown command and usecustomclose produce no callback and start no activity.
    mraid("nosuch?w=1");
    mraid("usecustomclose?shouldUseCustomClose=true");
    assertEquals(Collections.emptyList(), heard);
    assertNull(started());
    // An expand without a size uses the default size, as the first result below shows.
    mraid("expand");
    mraid("expand?w=200&h=100&url=" + URLEncoder.encode(server.url() + "/creative?id=77", "UTF-8"));
    mraid("resize?w=300&h=250");
    mraid("close");
    assertEquals("[result true expanded " + presenter.defaultWidth + "x" + presenter.defaultHeight
        + ", result true expanded 200x100, result true resized 300x250, close]", heard.toString());
    idleUntilRequested("/creative?id=77");
  }

  @Test
  public void openAndDeviceCommandsStartTheirScreens() throws Exception {
    mraid("open?url=http%3A%2F%2Fexample.com%2Fp");
    Intent intent = started();
    assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("http://example.com/p", intent.getStringExtra("url"));
    mraid("open?url=tel%3A0123");
    assertEquals("tel:0123", started().getDataString());
    // The body is encoded twice, so once the url is decoded it reads see%20you, and the sms body
    // decodes again to "see you".
    mraid("open?url=sms%3A5551234%3Fbody%3Dsee%2520you");
    intent = started();
    assertEquals("smsto:5551234", intent.getDataString());
    assertEquals("see you", intent.getStringExtra("sms_body"));
    mraid("open?url=sms%3A5551234%3Fbody%3D");
    // An empty body gives an empty sms_body extra instead of none.
    assertEquals("", started().getStringExtra("sms_body"));
    mraid("playVideo?url=http%3A%2F%2Fexample.com%2Fv.mp4");
    intent = started();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertTrue(intent.getType().startsWith("video/"));
    mraid("createCalendarEvent?description=Raid&location=Keep&start=1000&end=2000");
    intent = started();
    assertEquals(Intent.ACTION_INSERT, intent.getAction());
    assertEquals(CalendarContract.Events.CONTENT_URI, intent.getData());
    assertEquals("Raid", intent.getStringExtra(CalendarContract.Events.DESCRIPTION));
    assertEquals("Keep", intent.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
    assertEquals(2000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    final File picture = new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES), "creative");
    // storePicture downloads the creative into the public Pictures folder as "creative"; the test
    // waits until the file has content.
    mraid("storePicture?uri=" + URLEncoder.encode(server.url() + "/creative?id=5", "UTF-8"));
    idleUntil(new Callable<Boolean>() {
      public Boolean call() {
        return picture.length() > 0;
      }
    });
  }

  @Test
  public void linksFromThePageOpenTheirAppsUntilDestroyed() {
    // Links the page itself navigates to are caught as well; tel: opens the dialer.
    assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:0123"));
    assertEquals(Intent.ACTION_DIAL, started().getAction());
    shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "sms:555?body=yo");
    Intent intent = started();
    assertEquals("smsto:555", intent.getDataString());
    assertEquals("yo", intent.getStringExtra("sms_body"));
    shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "sms:555?body=");
    assertEquals("smsto:555", started().getDataString());
    shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.com/");
    intent = started();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("https://example.com/", intent.getDataString());
    // After destroy the url is still consumed, returning true, but nothing is started.
    view.destroy();
    assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:1"));
    assertNull(started());
  }

  void touch(int action) {
    // Every event lands at (5, 5) with the current uptime, inside the view.
    view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5, 5, 0));
  }

  @Test
  public void tapsAndDragsCountClicks() throws Exception {
    touch(MotionEvent.ACTION_DOWN);
    // A tap is not counted at once; the click comes only after the 500 ms window passes on the
    // looper, and it also pings /click on the server.
    touch(MotionEvent.ACTION_UP);
    assertEquals(Collections.emptyList(), heard);
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    assertEquals("[click]", heard.toString());
    idleUntilRequested("/click");
    int pings = server.requests().size();

    touch(MotionEvent.ACTION_DOWN);
    // Two taps inside one window count as a single click.
    touch(MotionEvent.ACTION_UP);
    touch(MotionEvent.ACTION_DOWN);
    touch(MotionEvent.ACTION_UP);
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    // The sleep gives any stray ping time to reach the server, so an unchanged request count shows
    // this click sent none.
    Thread.sleep(300);
    assertEquals("[click, click]", heard.toString());
    assertEquals(pings, server.requests().size());

    touch(MotionEvent.ACTION_DOWN);
    for (int i = 0; i < 10; i++) {
      touch(MotionEvent.ACTION_MOVE);
    }
    // A drag of ten moves counts a click at once, without waiting for the looper.
    touch(MotionEvent.ACTION_UP);
    assertEquals("[click, click, click]", heard.toString());
  }

  @Test
  public void pageErrorReportsAFailedResult() {
    // A page load error reports a failed result with no type and a 0x0 size.
    shadowOf(view).getWebViewClient().onReceivedError(view, -2, "host lookup", "http://x/");
    assertEquals("[result false null 0x0]", heard.toString());
  }
}
