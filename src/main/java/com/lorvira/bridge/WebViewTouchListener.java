/*
 * Touch listener that turns raw touch events on the MraidWebView into clicks, using counters and
 * timestamps stored on the view itself. Downs are counted and time-stamped, and moves are counted
 * up to 10. On each up, it either handles a click at once after ten or more moves, or posts a
 * DelayedClickTask to settle the click 500 ms later.
 */
package com.lorvira.bridge;

import android.view.MotionEvent;
import android.view.View;

import com.ads.overlay.core.Scheduler;
import com.ads.overlay.util.Logger;

/**
 * used by webview with javaobject,record first click and second click time
 */
final class WebViewTouchListener implements View.OnTouchListener {

  final MraidWebView webView;

  WebViewTouchListener(MraidWebView webView) {
    this.webView = webView;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    boolean handled = false;
    // Returning true while the view is not clickable consumes every event, so none reaches the
    // WebView.
    if (!webView.isClickable()) {
      return true;
    }
    if (event.getAction() == MotionEvent.ACTION_MOVE) {

      String message = "xxxxxxxxx " + webView.moveCount;
      Logger.log();
      // The move count caps at 10, so the later check for more than 9 means ten or more moves.
      if (webView.moveCount < 10) {
        webView.moveCount += 1;
      }
      handled = true;

    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      if (webView.moveCount > 9) {
        Logger.log();
        webView.handleClick();
        webView.firstClickTime = 0;
        webView.secondClickTime = 0;

      } else {
        // While a double click is pending, no further delayed click is posted for this up.
        if (!webView.doubleClickPending) {
          Scheduler.postDelayed(new DelayedClickTask(this), 500L);
        }
      }
      webView.onTouchFinished();
      handled = false;
    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
      webView.clickCount += 1;

      String message = "click clickCount " + webView.clickCount;
      Logger.log();
      if (webView.clickCount == 1) {
        webView.firstClickTime = System.currentTimeMillis();
      } else if (webView.clickCount == 2) {
        webView.secondClickTime = System.currentTimeMillis();
        long interval = webView.secondClickTime - webView.firstClickTime;

        String secondMessage = "clickCount is second "
            + (webView.secondClickTime - webView.firstClickTime);
        Logger.log();
        webView.handleClick();

        webView.firstClickTime = 0;
        webView.secondClickTime = 0;

        // A second down within 500 ms of the first, for example 320 ms later, sets the pending
        // flag and returns true. This consumes the event and skips onTouchFinished.
        if (interval < 500) {
          webView.doubleClickPending = true;
          return true;
        }
      }
      webView.onTouchFinished();
      handled = false;
    } else {
      webView.onTouchFinished();
      handled = false;
    }
    return handled;
  }

}
