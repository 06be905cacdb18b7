package com.ads.overlay.core;

public class Config {
    public static boolean enabled;
    public static boolean initialized;
    public static int adTypes;
    public static String appKey;
    public static String secretKey;
    // The ad server's address, a setting: it points at this machine unless set otherwise.
    public static String serverUrl = "http://127.0.0.1:8780";
}
