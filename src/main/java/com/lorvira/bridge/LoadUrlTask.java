package com.lorvira.bridge;

import com.ads.overlay.util.Logger;

/**
 * task,load the html content into the web view unless it was destroyed
 *
 */

final class LoadUrlTask implements Runnable {
  private MraidWebView webView;
  private String url;

  LoadUrlTask(MraidWebView webView, String url) {
    this.webView = webView;
    this.url = url;
  }

  @Override
  public final void run() {
    try {
      if (!webView.destroyed) {
        webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
      }
    } catch (Exception e) {
      Logger.logException(e, "load url error");
    }
  }
}
