/*
 * Hosts an ad inside a transparent full-screen activity over a dimmed, initially hidden container.
 * onCreate reads the launch extras, locks the orientation, measures the display and opens an
 * AdPresenter sized to the usable screen. The presenter reports back through the AdCallback
 * methods: a successful result posts a ResultTask, a first failure reloads and a second
 * consecutive failure closes. Back key, onClose and repeated failure all go through requestClose,
 * which runs finishAd directly on the main thread and otherwise posts it.
 */
package com.ads.overlay;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.ads.overlay.core.AdCallback;
import com.ads.overlay.core.AdController;
import com.ads.overlay.core.AdPresenter;
import com.ads.overlay.core.Scheduler;
import com.ads.overlay.tracking.AdTracker;
import com.ads.overlay.util.Device;
import com.ads.overlay.util.Logger;

import java.util.HashMap;

public class AdActivity extends Activity implements AdCallback {
    /**
     * Owned by this activity; finishAd and onDestroy both release it and null it so it is released
     * once.
     */
    AdPresenter mraidController;
    RelativeLayout container = null;
    View overlay;
    /**
     * Placeholder size until onCreate replaces it with the measured display.
     */
    float screenWidth = 480F;
    float screenHeight = 800F;
    private boolean portrait = false;
    private int titleBarHeight = 0;
    int widthPx = 0;
    int heightPx = 0;
    /**
     * 3 dp converted to pixels in onCreate.
     */
    int margin = 0;
    AdTracker tracker;
    /**
     * Consecutive failed results; a success resets it to 0.
     */
    private int closeCount = 0;

    /**
     * Clears the container and releases the presenter before reporting the close event and
     * finishing.
     */
    final void finishAd() {
        if (container != null) {
            container.removeAllViews();
        }
        if (mraidController != null) {
            mraidController.release();
            mraidController = null;
        }
        AdController.getInstance().reportEvent(false, Logger.params("type", Integer.valueOf(4)));
        finish();
    }


    /**
     * Off the main thread it hands a CloseTask to Scheduler.post instead of calling finishAd here.
     */
    private void requestClose() {
        if (Scheduler.isMainThread()) {
            finishAd();
        } else {
            Scheduler.post(new CloseTask(this));
        }
    }

    // Fades and scales the container in
    static void animateContainerIn(AdActivity activity) {
        // Passing true makes both animations share the set's accelerate interpolator over the same
        // 500 ms.
        AnimationSet set = new AnimationSet(true);
        // Pivoted at its own centre, the container scales from 10% to full size.
        ScaleAnimation animation = new ScaleAnimation(0.1F, 1.0F, 0.1F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        set.addAnimation(new AlphaAnimation(0.0F, 1.0F));
        set.addAnimation(animation);
        set.setStartOffset(0L);
        set.setDuration(500L);
        set.setInterpolator(new AccelerateInterpolator());
        activity.container.startAnimation(set);
        // The container is created INVISIBLE, so this call is what makes it appear.
        activity.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String s) {
    }

    @Override
    public void onResult(HashMap<String, Object> hashmap) {
        String message = "result = " + hashmap + "w " + screenWidth + " h " + screenHeight;
        Logger.log();
        // "result", "w" and "h" must be present with these types; a missing one fails on unboxing.
        boolean success = ((Boolean) hashmap.get("result")).booleanValue();
        int w = ((Integer) hashmap.get("w")).intValue();
        int h = ((Integer) hashmap.get("h")).intValue();
        String type = (String) hashmap.get("type");
        // "resize" is optional and defaults to false.
        boolean resize = ((Boolean) (hashmap.containsKey("resize") ? hashmap.get("resize") : Boolean.valueOf(false))).booleanValue();
        if (success) {
            closeCount = 0;
            Scheduler.post(new ResultTask(this, resize, w, h, type));
        } else {
            // A failure flagged as a video error returns early, so it neither counts toward
            // closing nor reports a result.
            if (hashmap.containsKey("video_error")) {
                return;
            }
            // Failure, then failure: the count goes 1 (reload), then 2 (close). A success in
            // between restarts it.
            closeCount = closeCount + 1;
            if (closeCount > 1) {
                requestClose();
            } else {
                mraidController.reload();
            }
        }
        AdController.getInstance().reportResult(success, 4);
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onClose() {
        requestClose();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Stays true when the intent has no extras, so the status bar is hidden by default.
        boolean isFull = true;
        super.onCreate(bundle);
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                isFull = extras.getBoolean("isFull");
                portrait = extras.getBoolean("isPortrait");
                titleBarHeight = extras.getInt("titlebar");
            }
            if (portrait) {
                // From API 9, sensor portrait or sensor landscape is used. Earlier versions get
                // fixed portrait or landscape.
                if (Device.sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            } else if (Device.sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            // Window features must be requested before setContentView adds content.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (isFull) {
                // The fullscreen flag hides the status bar.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            screenWidth = displaymetrics.widthPixels;
            // An 800 px tall display with a titlebar extra of 50 leaves 750 px for the ad.
            screenHeight = displaymetrics.heightPixels - titleBarHeight;
            margin = DisplayUtils.dpToPx(this, 3);
            if (container == null) {
                container = new RelativeLayout(this);
                // ARGB black with alpha 0xc8 (200 of 255) dims whatever lies beneath.
                container.setBackgroundColor(0xc8000000);
                container.setVisibility(View.INVISIBLE);
            }
            setContentView(container);
            widthPx = (int) screenWidth;
            heightPx = (int) screenHeight;
            mraidController = new AdPresenter(this);
            mraidController.setTimeout(15);
            // The callback is set before open so every result from the presenter reaches this
            // activity.
            mraidController.setCallback(this);
            mraidController.open(widthPx, heightPx, 7);
        } catch (Throwable e) {
            Logger.logException(e, "onCreate");
        }
    }

    @Override
    public void onDestroy() {
        if (mraidController != null) {
            mraidController.release();
            mraidController = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Keys other than back go to the default handling; back is always reported as handled,
        // even if closing throws.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            handled = super.onKeyDown(keyCode, event);
        } else {
            try {
                requestClose();
            } catch (Throwable ignored) {
            }
        }
        return handled;
    }
}
