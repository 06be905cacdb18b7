/*
 * Chrome client for an MraidWebView. It logs JavaScript alerts and then leaves them to the default
 * handling. When loading reaches 100 percent, it marks the view loaded and, while the view is not
 * yet initialized, runs its startup sequence.
 */
package com.lorvira.bridge;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ads.overlay.util.Logger;

final class BridgeChromeClient extends WebChromeClient {

  private MraidWebView webView;

  BridgeChromeClient(MraidWebView webView) {
    this.webView = webView;
  }

  @Override
  public final boolean onJsAlert(WebView view, String url, String message,
      final JsResult result) {

    String logMessage = "jsAlert url "
        + url + " message " + message;
    Logger.log();
    return super.onJsAlert(view, url, message, result);
  }

  @Override
  public final void onProgressChanged(WebView view, int newProgress) {

    String message = " webView loading Progress " + newProgress;
    Logger.log();
    if (newProgress == 100) {
      webView.setLoaded(true);
      // The initialized check gates the startup steps, since progress can report 100 more than
      // once. The steps run in this order: navigator page-loaded callback, initialize, ready
      // event, state and view-state updates, then finishLoading.
      if (!webView.initialized) {
        webView.navigator.onPageLoaded();
        webView.initialize();
        webView.fireChangeEvent(new ReadyEvent(webView.placement));
        webView.notifyStateChanged();
        webView.updateViewState();
        webView.finishLoading();
      }
    }
  }
}
