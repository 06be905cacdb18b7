/*
 * Enumerates the four ad layouts in a fixed declaration order.
 */
package com.ads.overlay;

enum AdLayout {
    SMALL_TWO_AD,
    LARGE_THREE_AD,
    LARGE_SIX_AD,
    LARGE_FULLSCREEN_AD;

    /**
     * Returns a fresh array of the constants, which AdTypeMapping uses to size its table.
     */
    public static AdLayout[] copyOfValues() {
        return values().clone();
    }
}
