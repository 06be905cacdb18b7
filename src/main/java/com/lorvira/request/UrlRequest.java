/*
 * Performs one GET on its own thread and keeps the status and, for a 200 answer, the body as UTF-8
 * text. When done, a task posted to the scheduler gives the listener the outcome: onLoaded when
 * there is a body, otherwise onError with the status.
 */
package com.lorvira.request;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.ads.overlay.core.Scheduler;
import com.ads.overlay.util.Logger;

/**
 * A GET of a url off the main thread; its listener hears the answer on the main thread.
 */
public final class UrlRequest implements Runnable {
  private final String url;
  final UrlListener listener;
  private String response;
  /**
   * Stays -1 when no answer comes, so a failed connection reports -1.
   */
  int status = -1;

  public UrlRequest(String url, UrlListener listener) {
    this.url = url;
    this.listener = listener;
  }

  public void start() {
    // Each start runs the request on a new thread; starting twice sends it twice.
    new Thread(this).start();
  }

  public String getUrl() {
    return url;
  }

  /**
   * @return the body of the answer, or null when the request failed.
   */
  public String getResponse() {
    return response;
  }

  @Override
  public void run() {
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();
      // Up to 15 seconds to connect and up to 15 seconds for each read.
      connection.setConnectTimeout(15000);
      connection.setReadTimeout(15000);
      status = connection.getResponseCode();
      // Only a 200 keeps a body: a 404 leaves response null, so the listener hears onError with
      // 404.
      if (status == HttpURLConnection.HTTP_OK) {
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
          body.write(buffer, 0, n);
        }
        in.close();
        // If reading fails after a 200, response stays null and onError reports status 200.
        response = body.toString("UTF-8");
      }
    } catch (Exception e) {
      Logger.logException(e, "url request " + url);
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
    // A null listener, as Browser's pings use, means no result is posted.
    if (listener != null) {
      Scheduler.post(new UrlResultTask(this));
    }
  }
}
