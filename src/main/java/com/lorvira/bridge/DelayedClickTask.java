/*
 * Runs 500 ms after a touch-up to settle a click on the MraidWebView. In both branches it calls
 * handleClick, then clears the first and second click times and the double-click flag, which it
 * shares with WebViewTouchListener.
 */
package com.lorvira.bridge;

import com.lorvira.util.Browser;
import com.ads.overlay.util.Logger;

/**
 * task,delayed execute click url,for the display time of right touch position
 */
final class DelayedClickTask implements Runnable {

  private WebViewTouchListener touchListener;

  DelayedClickTask(WebViewTouchListener touchListener) {
    this.touchListener = touchListener;
  }

  @Override
  public final void run() {
    // Only when no double click is pending does it also open the click callback URL through
    // Browser.openUrl.
    if (touchListener.webView.doubleClickPending == false) {
      Browser.openUrl(touchListener.webView.callbacks.get("click_cb_url"));

      String message = " tttture touch event like click "
          + touchListener.webView.clickCount;
      Logger.log();
      touchListener.webView.handleClick();

      touchListener.webView.firstClickTime = 0;
      touchListener.webView.secondClickTime = 0;
      touchListener.webView.doubleClickPending = false;
    } else {

      String message = " tttture touch event like doule click "
          + touchListener.webView.clickCount;
      Logger.log();
      touchListener.webView.handleClick();

      touchListener.webView.firstClickTime = 0;
      touchListener.webView.secondClickTime = 0;
      touchListener.webView.doubleClickPending = false;
    }

  }
}
