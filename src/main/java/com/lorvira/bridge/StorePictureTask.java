/*
 * Downloads the picture named by a store picture command into the public pictures directory;
 * StorePictureCommand runs it on a thread of its own. Any failure, from the url to the last write,
 * is logged with the url and ends the task, and the connection is always disconnected.
 */
package com.lorvira.bridge;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.ads.overlay.util.Logger;

/**
 * task,download the picture of a store picture command into the device's pictures folder
 */
final class StorePictureTask implements Runnable {
  private StorePictureCommand command;

  StorePictureTask(StorePictureCommand command) {
    this.command = command;
  }

  @Override
  public final void run() {
    // The command's uri parameter, or its url parameter when uri is absent; a null here makes new
    // URL throw, which is logged.
    String url = command.getPictureUrl();
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();
      File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
      // If the directory cannot be made, opening the file below throws and the error is logged.
      dir.mkdirs();
      String name = Uri.parse(url).getLastPathSegment();
      // The file takes the url's last path segment, so .../img/cat.png is saved as cat.png and
      // replaces any file of that name; a url with no path gets picture followed by the current
      // milliseconds.
      File file = new File(dir, name != null ? name : "picture" + System.currentTimeMillis());
      InputStream in = connection.getInputStream();
      OutputStream out = new FileOutputStream(file);
      try {
        byte[] buffer = new byte[8192];
        int n;
        // The copy stops when read returns -1 at the end of the stream.
        while ((n = in.read(buffer)) > 0) {
          out.write(buffer, 0, n);
        }
      } finally {
        // Both streams are closed even when the copy throws, out before in.
        out.close();
        in.close();
      }
    } catch (Exception e) {
      Logger.logException(e, "store picture " + url);
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
