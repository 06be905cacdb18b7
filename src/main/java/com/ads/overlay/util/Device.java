package com.ads.overlay.util;

import android.content.res.Resources;
import android.os.Build;

public class Device {
    public static int sdkVersion = Build.VERSION.SDK_INT;
    // In pixels, as the display reports it.
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
}
