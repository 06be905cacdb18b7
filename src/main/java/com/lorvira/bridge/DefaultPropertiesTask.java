/*
 * Measures the MraidWebView's size and on-screen position, converts them from pixels to
 * density-independent units, and injects them into the page as
 * window.mraidbridge.defaultProperties. Until the view has a positive width, it re-posts itself
 * through the Scheduler every 500 ms instead.
 */
package com.lorvira.bridge;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import org.json.JSONException;
import org.json.JSONObject;

import com.ads.overlay.DisplayUtils;
import com.ads.overlay.core.Scheduler;
import com.ads.overlay.util.Logger;

final class DefaultPropertiesTask implements Runnable {

  private MraidWebView webView;

  DefaultPropertiesTask(MraidWebView webView) {
    this.webView = webView;
  }

  @Override
  public final void run() {
    // Width is 0 before layout, so measuring then would send zeros; there is no retry limit.
    if (webView.getWidth() <= 0) {
      Scheduler.postDelayed(this, 500L);
    } else {
      JSONObject obj = new JSONObject();
      try {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) webView.getContext()
            .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // Pixels times 160 over densityDpi gives dp: at 480 dpi, a 1080 px width becomes 360.
        obj.put("width",
            (int) (webView.getWidth() * (DisplayMetrics.DENSITY_DEFAULT / (double) metrics.densityDpi)));
        obj.put("height",
            (int) (webView.getHeight() * (DisplayMetrics.DENSITY_DEFAULT / (double) metrics.densityDpi)));
        int[] location = new int[2];
        webView.getLocationOnScreen(location);

        String message = "location x " + location[0] + " y = " + location[1];
        Logger.log();

        obj.put("x",
            (int) (location[0] * (DisplayMetrics.DENSITY_DEFAULT / (double) metrics.densityDpi)));
        // y is measured from below the status bar. At 480 dpi with a 75 px bar, a screen y of 300
        // px gives (300 - 75) * 160 / 480 = 75.
        obj.put("y", (int) ((location[1] - DisplayUtils
            .getStatusBarHeight(webView.getContext()))
            * (DisplayMetrics.DENSITY_DEFAULT / (double) metrics.densityDpi)));
      } catch (JSONException ignored) {

      }
      // A JSONException is ignored, so whatever fields were already put are still injected.
      webView.injectJavaScript(new StringBuilder()
          .append("window.mraidbridge.defaultProperties=").append(obj.toString())
          .append(';').toString());
    }
  }
}
