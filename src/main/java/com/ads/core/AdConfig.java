package com.ads.core;

import com.ads.overlay.core.ReadyCallback;

public class AdConfig {
    // The layout the ad server asks for: 0 two ads, 1 three, 2 six, 3 full screen.
    public static int showType;
    // The type of the ad shown now, 0 when none is.
    public static int displayState;
    private static ReadyCallback listener;

    public static void setListener(ReadyCallback callback) {
        listener = callback;
    }

    public static ReadyCallback getListener() {
        return listener;
    }
}
