package com.ads.overlay;

/**
 * Whether the ad server's configuration has arrived and allows ads.
 */
public class AdState {
    private static volatile boolean ready;

    static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean value) {
        ready = value;
    }
}
