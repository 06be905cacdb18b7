/*
 * Static entry point that stores the app's keys into Config, forwards ad requests to the
 * AdController singleton and gates showing on initialization and the ad-type bits.
 */
package com.ads.overlay;

import android.app.Activity;

import com.ads.overlay.core.AdController;
import com.ads.overlay.core.Config;
import com.ads.overlay.util.Logger;

public class AdManager {

    // Keeps the app's keys and ad types; showAd works from then on.
    public static void initialize(Activity act, String appKey, String secretKey, int adTypes) {
        Config.appKey = appKey;
        Config.secretKey = secretKey;
        Config.adTypes = adTypes;
        Config.initialized = true;
    }

    public static boolean isEnabled() {
        return Config.enabled;
    }

    public static void loadAd(Activity act, String group, String tag, int cycle) {
        // No lead or join, one attempt, and zero width, height and delay.
        requestAd(act, null, group, tag, null, cycle, 1, 0, 0, 0);
    }

    public static void requestAd(Activity act, String lead, String group, String tag, String join, int cycle, int attempts, int width, int height, int delay) {
        AdController.getInstance().request(act, lead, group, tag, join, cycle, attempts, width, height, delay);
    }

    public static void showAd(Activity hostAct) {
        // Before initialize this does nothing, without any warning.
        if (Config.initialized) {
            // Bit 4 must be set in adTypes: 5 (binary 101) shows the ad, while 3 (binary 011) logs
            // the warning.
            if ((Config.adTypes & 4) > 0) {
                AdController.getInstance().show(hostAct);
            } else {
                Logger.logWarning("AD_TYPE not supported. Please initialize AppFlood with correct parameters.");
            }
        }
    }


}
