package com.lorvira.request;

/**
 * task,hand the end of a url request to its listener on the main thread
 */
final class UrlResultTask implements Runnable {
  private UrlRequest request;

  UrlResultTask(UrlRequest request) {
    this.request = request;
  }

  @Override
  public final void run() {
    if (request.getResponse() != null) {
      request.listener.onLoaded(request);
    } else {
      request.listener.onError(request, request.status);
    }
  }
}
