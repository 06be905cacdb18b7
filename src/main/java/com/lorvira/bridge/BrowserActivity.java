/*
 * Activity that shows the URL from the "url" intent extra in a new WebView with JavaScript and a
 * wide viewport enabled. It closes on the back key and destroys the WebView in onDestroy.
 */
package com.lorvira.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;

import com.ads.overlay.util.Logger;

public class BrowserActivity extends Activity {
  private WebView webView;

  private String url;

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    url = getIntent().getStringExtra("url");
    try {
      byte bytes[] = url.getBytes("utf-8");
      url = new String(bytes, "utf-8");

    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    webView = new WebView(this);
    WebSettings set = webView.getSettings();
    set.setJavaScriptEnabled(true);
    set.setSupportZoom(true);
    // Pinch zoom stays allowed, but the on-screen zoom buttons are not shown.
    set.setBuiltInZoomControls(false);
    set.setUseWideViewPort(true);
    setContentView(webView);

    // The clients are set before loadUrl, so the first load already goes through them.
    webView.setWebViewClient(new BrowserWebViewClient(this));
    webView.setWebChromeClient(new BrowserChromeClient(this));

    webView.loadUrl(url);

  }

  public void onDestroy() {
    Logger.log();
    super.onDestroy();
    // removeAllViews and destroy release the WebView, and clearing the field drops the reference
    // to the destroyed view.
    if (webView != null) {
      webView.removeAllViews();
      webView.destroy();
      webView = null;

    }
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = true;
    // Back always finishes the activity instead of going back in the WebView's history; other keys
    // get the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      handled = true;

    } else {
      handled = super.onKeyDown(keyCode, event);
    }

    return handled;
  }
}
