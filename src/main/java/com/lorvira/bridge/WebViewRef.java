/*
 * Base that keeps a fixed MraidWebView reference for subclasses to read through getWebView.
 */
package com.lorvira.bridge;

class WebViewRef {
	private final MraidWebView webView;

	WebViewRef(MraidWebView webView) {
		this.webView = webView;
	}

	public MraidWebView getWebView() {
		return webView;
	}
}
