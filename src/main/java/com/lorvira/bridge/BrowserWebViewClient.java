package com.lorvira.bridge;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ads.overlay.DisplayUtils;

/**
 * Keeps web links in the in-app browser and hands other links (tel:, market:, ...) to their apps.
 */
final class BrowserWebViewClient extends WebViewClient {
  private BrowserActivity activity;

  BrowserWebViewClient(BrowserActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    String scheme = Uri.parse(url).getScheme();
    if ("http".equals(scheme) || "https".equals(scheme)) {
      return false;
    }
    DisplayUtils.startActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    return true;
  }
}
