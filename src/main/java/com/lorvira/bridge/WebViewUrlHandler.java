/*
 * Navigation helper bound to an MraidWebView through WebViewRef. It reports page load to the
 * placement's callback and routes URLs the page asks to open. tel links go to the dialer and sms
 * links to messaging with an optional body; any other URL opens in BrowserActivity after the web
 * view is paused.
 */
package com.lorvira.bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URLDecoder;

import com.ads.overlay.DisplayUtils;
import com.ads.overlay.core.AdCallback;
import com.ads.overlay.util.Logger;

/**
 *
 *url loading process
 */
public final class WebViewUrlHandler extends WebViewRef {
  public WebViewUrlHandler(MraidWebView webView) {
    super(webView);
  }

  /**
   * Tells the placement's callback that the page has loaded.
   */
  final void onPageLoaded() {
    AdCallback callback = super.getWebView().getPlacement().getCallback();
    // A placement without a callback is skipped.
    if (callback != null) {
      callback.onLoad();
    }
  }

  /**
   * Opens the url in the dialer, the sms app or the in-app browser.
   */
  protected final void openInAppBrowser(String url) {

    String message = "Opening in-app browser: " + url;
    Logger.log();
    super.getWebView().pauseWebView();
    Context context = super.getWebView().getContext();
    Uri uri = Uri.parse(url);
    String scheme = uri.getScheme();

    if ("tel".equals(scheme)) {
      String phoneNum = url.substring(scheme.length() + 1, url.length());
      DisplayUtils.dial(context, phoneNum);
    } else if ("sms".equals(scheme)) {
      // The whole URL is decoded first, so an encoded body such as "hi%20there" reaches sendSms as
      // "hi there".
      String sms = URLDecoder.decode(url);
      String phone = "";
      String body = "";
      if (sms.contains("?body=")) {
        String[] strs = sms.split("body=", 2);
        String temp = strs[0];
        phone = temp.substring(0, temp.length() - 1);
        body = strs[1];
      } else {
        phone = sms;
      }
      phone = phone.substring(scheme.length() + 1, phone.length());
      DisplayUtils.sendSms(context, phone, body);
    } else {
      // Other schemes, such as http and https, open in BrowserActivity with the URL as its "url"
      // extra.
      Intent intent = new Intent(context, BrowserActivity.class);
      intent.putExtra("url", url);
      context.startActivity(intent);
    }
  }
}
