/*
 * Holds a fixed MraidWebView reference that code in the same package reads directly.
 */
package com.lorvira.bridge;

public class WebViewHolder {

  final MraidWebView webView;

  public WebViewHolder(MraidWebView webView) {
    this.webView = webView;
  }
}
