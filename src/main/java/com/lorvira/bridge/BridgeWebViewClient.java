/*
 * WebViewClient for an MraidWebView. It logs page start and finish, reports load errors to the
 * view's result listener, and takes over every link the page tries to follow. tel and sms links go
 * to the dialer or messaging helpers, mraid links go to the view's own handler, and every other
 * link opens as an external ACTION_VIEW intent.
 */
package com.lorvira.bridge;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import com.ads.overlay.DisplayUtils;
import com.ads.overlay.util.Logger;

final class BridgeWebViewClient extends WebViewClient {
  private MraidWebView webView;

  BridgeWebViewClient(MraidWebView webView) {
    this.webView = webView;
  }

  @Override
  public final void onPageFinished(WebView view, String url) {
    String message = "AF webview page Finished url= "
        + url;
    Logger.log();
  }

  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    String message = "AF webview page Started url= "
        + url;
    Logger.log();
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode,
      String description, String failingUrl) {
    Logger.logError(null, "AF webview page Finished code=  "
        + errorCode + " desc " + description);
    // A failed load is reported as a map with result false and zero width and height; nothing is
    // sent when no listener is set.
    if (webView.resultListener != null) {
      Map<String, Object> resultMap = new HashMap<String, Object>();
      resultMap.put("result", false);
      resultMap.put("w", 0);
      resultMap.put("h", 0);
      webView.resultListener.onResult(resultMap);
    }
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    String message = "AF webview shouldOverrideUrlLoading url= " + url;
    Logger.log();

    // Once the view is destroyed, links are swallowed: returning true stops the WebView from
    // loading them and nothing else runs.
    if (this.webView.destroyed) {
      return true;
    }
    Uri uri = Uri.parse(url);
    String scheme = uri.getScheme();

    if ("tel".equals(scheme)) {
      // Drops the scheme and its colon, so "tel:555" gives "555".
      String phoneNum = url.substring(scheme.length() + 1, url.length());
      DisplayUtils.dial(this.webView.getContext(), phoneNum);
      this.webView.onExternalOpened();
    } else if ("sms".equals(scheme)) {
      String sms = URLDecoder.decode(url);
      String phone = "";
      String body = "";
      // For "sms:555?body=hi", splitting on "body=" gives "sms:555?" and "hi". Dropping the last
      // character removes the '?', and the later substring strips "sms:" to leave "555".
      if (sms.contains("?body=")) {
        String[] strs = sms.split("body=", 2);
        String temp = strs[0];
        phone = temp.substring(0, temp.length() - 1);
        body = strs[1];
      } else {
        phone = sms;
      }
      phone = phone.substring(scheme.length() + 1, phone.length());
      DisplayUtils.sendSms(this.webView.getContext(), phone, body);
      this.webView.onExternalOpened();
    } else if ("mraid".equals(scheme)) {
      this.webView.handleMraidUri(URI.create(url));
    } else {
      // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the view's context is not an
      // Activity.
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      DisplayUtils.startActivity(this.webView.getContext(), intent);
      this.webView.onExternalOpened();
    }
    // Returning true on every path keeps the WebView itself from loading any of these URLs.
    return true;
  }
}
