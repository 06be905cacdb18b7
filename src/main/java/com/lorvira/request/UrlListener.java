package com.lorvira.request;

/**
 * Hears the end of a UrlRequest, on the main thread.
 */
public interface UrlListener {
  void onLoaded(UrlRequest request);

  /**
   * @param error the HTTP status, or -1 when no answer came.
   */
  void onError(UrlRequest request, int error);
}
