/*
 * Told after ConfigRequest has applied the ad server's configuration answer.
 */
package com.ads.overlay.core;

public interface ReadyCallback {
    void onReady();
}
