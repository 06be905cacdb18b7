package com.lorvira.util;

import com.lorvira.request.UrlRequest;

/**
 * Pings urls (click callbacks) without waiting for their answer.
 */
public final class Browser {
  private Browser() {
  }

  public static void openUrl(String url) {
    if (url != null) {
      new UrlRequest(url, null).start();
    }
  }
}
