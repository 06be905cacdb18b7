package com.ads.util;

import android.content.Context;

import java.util.Map;

public class Logger {

    // Debug trace point; the callers build their messages but do not pass them, so nothing is written.
    public static void debug() {
    }

    public static void error(Throwable error, String message) {
        com.ads.overlay.util.Logger.logError(error, message);
    }

    public static int scaleSize(int size, float scale) {
        return (int) (size * scale);
    }

    public static Map<String, Object> mapOf(String key, Object value) {
        return com.ads.overlay.util.Logger.params(key, value);
    }

    // The app's icon and name, as its manifest gives them.
    public static int getIconResource(Context context) {
        return context.getApplicationInfo().icon;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
