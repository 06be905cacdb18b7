/*
 * Waits until the MraidWebView has a positive width, retrying every 500 ms through the Scheduler.
 * It then fires a ScreenSize change event with the view's width, height and on-screen x and y in
 * density-independent units. The conversion matches DefaultPropertiesTask, with y again measured
 * from below the status bar.
 */
package com.lorvira.bridge;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.ads.overlay.DisplayUtils;
import com.ads.overlay.core.Scheduler;
import com.ads.overlay.util.Logger;

final class ScreenSizeTask implements Runnable {

  private MraidWebView webView;

  ScreenSizeTask(MraidWebView webView) {
    this.webView = webView;
  }

  @Override
  public final void run() {

    if (webView.getWidth() <= 0) {
      Scheduler.postDelayed(this, 500L);
    } else {
      DisplayMetrics metrics = new DisplayMetrics();
      WindowManager wm = (WindowManager) webView.getContext()
          .getSystemService(Context.WINDOW_SERVICE);
      wm.getDefaultDisplay().getMetrics(metrics);

      int[] location = new int[2];
      webView.getLocationOnScreen(location);
      String message = "location x " + location[0] + " y = " + location[1]
          + " getWidth() " + webView.getWidth() + " getHeight() "
          + webView.getHeight();
      Logger.log();
      // Each value is pixels times 160 over densityDpi, truncated by the int cast: at 420 dpi a
      // 1000 px width gives 380.95, sent as 380.
      webView.fireChangeEvent(new ScreenSize(
          (int) (webView.getWidth() * (DisplayMetrics.DENSITY_DEFAULT / (double) metrics.densityDpi)),
          (int) (webView.getHeight() * (DisplayMetrics.DENSITY_DEFAULT / (double) metrics.densityDpi)),
          (int) (location[0] * (DisplayMetrics.DENSITY_DEFAULT / (double) metrics.densityDpi)),
          (int) ((location[1] - DisplayUtils.getStatusBarHeight(webView.getContext()))
              * (DisplayMetrics.DENSITY_DEFAULT / (double) metrics.densityDpi))));
    }
  }
}
