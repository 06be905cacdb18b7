/*
 * Runs an ad's page and carries calls both ways between the page and its placement. loadCreative
 * fetches the page off the main thread and hands the answer to a UrlLoadListener. handleMraidUri
 * turns a uri from the page into a command name and decoded parameters for CommandFactory. The
 * view answers by injecting javascript that fires change events on window.mraidbridge. viewState
 * starts at LOADING and updateViewState moves it to DEFAULT, telling the page.
 */
package com.lorvira.bridge;

import android.content.Context;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import com.ads.overlay.core.AdCallback;
import com.ads.overlay.core.AdPresenter;
import com.ads.overlay.core.Scheduler;
import com.lorvira.request.UrlRequest;

/**
 * The web view an ad's page runs in, and the page's bridge to its placement.
 */
public class MraidWebView extends WebView {
  public Map<String, String> callbacks = new HashMap<String, String>();
  /**
   * Clicks counted since the last handleClick; a positive count makes handleClick call the
   * callback's onShow.
   */
  int clickCount = 0;
  int moveCount = 0;
  long firstClickTime = 0;
  long secondClickTime = 0;
  boolean doubleClickPending = false;
  boolean destroyed = false;
  boolean initialized = false;
  boolean loaded = false;
  ViewState viewState = ViewState.LOADING;
  WebViewUrlHandler navigator;
  AdPresenter placement;
  /**
   * Hears finishLoading's result; it starts as the placement itself.
   */
  AdPresenter resultListener;

  public MraidWebView(Context context, AdPresenter placement) {
    super(context);
    this.placement = placement;
    this.resultListener = placement;
    navigator = new WebViewUrlHandler(this);
    // Javascript must be on, since the view reaches the page only by injecting javascript urls.
    getSettings().setJavaScriptEnabled(true);
    setWebViewClient(new BridgeWebViewClient(this));
    setWebChromeClient(new BridgeChromeClient(this));
    setClickable(true);
    setOnTouchListener(new WebViewTouchListener(this));
  }

  public AdPresenter getPlacement() {
    return placement;
  }

  WebViewUrlHandler getNavigator() {
    return navigator;
  }

  /**
   * Fetches the ad's page and shows it.
   */
  public void loadCreative(String url) {
    new UrlRequest(url, new UrlLoadListener(this)).start();
  }

  void loadContent(String html) {
    Scheduler.post(new LoadUrlTask(this, html));
  }

  void setLoaded(boolean loaded) {
    this.loaded = loaded;
  }

  void initialize() {
    initialized = true;
    // Two tasks are posted in this order: the default properties, then the screen size.
    Scheduler.post(new DefaultPropertiesTask(this));
    Scheduler.post(new ScreenSizeTask(this));
  }

  void injectJavaScript(String js) {
    // A javascript: url runs the script in the page already loaded.
    loadUrl("javascript:" + js);
  }

  void fireChangeEvent(BridgeProperty... properties) {
    // All properties go into one object literal: a ScreenSize(320, 50, 0, 0) and a ReadyEvent for
    // a 320 by 50 placement give fireChangeEvent({screenSize: {width: 320, height: 50, x: 0, y:
    // 0}, ready: true, width: 320, height: 50}); with no properties the page gets {}.
    StringBuilder js = new StringBuilder("window.mraidbridge.fireChangeEvent({");
    for (int i = 0; i < properties.length; i++) {
      if (i > 0) {
        js.append(", ");
      }
      js.append(properties[i].toJsString());
    }
    injectJavaScript(js.append("});").toString());
  }

  void notifyStateChanged() {
    fireChangeEvent(StateProperty.of(viewState));
  }

  /**
   * The page is ready: the view leaves the loading state.
   */
  void updateViewState() {
    // Only a call made in LOADING changes the state and notifies; in any other state the call does
    // nothing.
    if (viewState == ViewState.LOADING) {
      viewState = ViewState.DEFAULT;
      notifyStateChanged();
    }
  }

  void finishLoading() {
    // With no result listener nothing is reported; otherwise it hears success with the placement's
    // default size.
    if (resultListener != null) {
      Map<String, Object> result = new HashMap<String, Object>();
      result.put("result", true);
      result.put("w", placement.defaultWidth);
      result.put("h", placement.defaultHeight);
      result.put("type", "default");
      resultListener.onResult(result);
    }
  }

  /**
   * The command is the uri's host, its parameters the uri's query.
   */
  void handleMraidUri(URI uri) {
    Map<String, String> params = new HashMap<String, String>();
    String query = uri.getRawQuery();
    if (query != null) {
      try {
        for (String pair : query.split("&")) {
          int eq = pair.indexOf('=');
          if (eq > 0) {
            params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
          }
        }
      } catch (UnsupportedEncodingException ignored) {
      }
    }
    // When the factory gives no command, the call is dropped.
    BridgeCommand command = CommandFactory.create(uri.getHost(), params, this);
    if (command != null) {
      command.execute();
    }
  }

  /**
   * The page was left for another app.
   */
  void onExternalOpened() {
    pauseWebView();
  }

  void pauseWebView() {
    onPause();
  }

  /**
   * Counts a click: the click count starts over and the placement hears of it.
   */
  void handleClick() {
    // With no counted click the callback is not told; either way the count returns to zero.
    if (clickCount > 0) {
      AdCallback callback = placement.getCallback();
      if (callback != null) {
        callback.onShow();
      }
    }
    clickCount = 0;
  }

  void onTouchFinished() {
    moveCount = 0;
  }

  @Override
  public void destroy() {
    // The flag is set before the WebView itself is torn down.
    destroyed = true;
    super.destroy();
  }
}
