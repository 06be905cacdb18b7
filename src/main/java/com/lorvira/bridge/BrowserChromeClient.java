package com.lorvira.bridge;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's title and closes the in-app browser when the page closes its window.
 */
final class BrowserChromeClient extends WebChromeClient {
  private BrowserActivity activity;

  BrowserChromeClient(BrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onReceivedTitle(WebView view, String title) {
    activity.setTitle(title);
  }

  @Override
  public final void onCloseWindow(WebView window) {
    activity.finish();
  }
}
