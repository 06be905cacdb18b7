package com.lorvira.bridge;

import android.view.View;

import com.lorvira.util.Browser;
import com.ads.overlay.util.Logger;

/**
 * js click event listener, execute url when click the webview without javaobject
 */
final class WebViewClickListener implements View.OnClickListener {
  private MraidWebView webView;

  WebViewClickListener(MraidWebView webView) {
    this.webView = webView;
  }

  @Override
  public final void onClick(View v) {
    Logger.log();
    Browser.openUrl(webView.callbacks.get("click_cb_url"));
  }
}
