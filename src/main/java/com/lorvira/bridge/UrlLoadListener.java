/*
 * Receives the outcome of a UrlRequest for the MraidWebView. On success the response body is
 * loaded as the view's content; on error the view is marked not loaded.
 */
package com.lorvira.bridge;

import com.lorvira.request.UrlRequest;
import com.lorvira.request.UrlListener;
import com.ads.overlay.util.Logger;

final class UrlLoadListener implements UrlListener {
  private MraidWebView webView;

  UrlLoadListener(MraidWebView webView) {
    this.webView = webView;
  }

  @Override
  public final void onLoaded(UrlRequest request) {
    String retUrl = request.getResponse();
    String message = " is a url url = " +
        request.getUrl() + "   " + retUrl;
    Logger.log();
    webView.loadContent(retUrl);
  }

  @Override
  public final void onError(UrlRequest request, int error) {
    webView.setLoaded(false);
  }
}
