/*
 * Told when an ad tile closes; the view passed is the tile itself.
 */
package com.ads.core;

import android.view.View;

public interface AdViewListener {
    void onAdViewClosed(View view);
}
