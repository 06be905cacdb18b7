/*
 * Logging under one tag through android.util.Log, plus a one-entry map builder for report
 * parameters and a video-player launcher.
 */
package com.ads.overlay.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.ads.overlay.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

public class Logger {
    private static final String TAG = "ads";

    // Debug trace point without a message: nothing is written.
    public static void log() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(Throwable error, String message) {
        Log.e(TAG, message, error);
    }

    /**
     * Same output as logError: error level with the stack trace attached.
     */
    public static void logException(Throwable error, String message) {
        Log.e(TAG, message, error);
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    /**
     * Returns a new mutable HashMap, so callers may add more entries; AdController.reportResult
     * builds its type map here.
     */
    public static Map<String, Object> params(String key, Object value) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(key, value);
        return map;
    }

    // Plays params' "url" in the device's video player.
    public static void playVideo(Context context, Map<String, String> params) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(params.get("url")), "video/*");
        // NEW_TASK is set even for an Activity context, where DisplayUtils.startActivity would not
        // add it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DisplayUtils.startActivity(context, intent);
    }
}
