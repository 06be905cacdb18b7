/*
 * Maps each AdLayout ordinal to a case number from 1 to 4 in declaration order for switching on
 * layouts.
 */
package com.ads.overlay;

final class AdTypeMapping {
    static final int[] caseByOrdinal = new int[AdLayout.copyOfValues().length];

    static {
        try {
            caseByOrdinal[AdLayout.SMALL_TWO_AD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[AdLayout.LARGE_THREE_AD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[AdLayout.LARGE_SIX_AD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[AdLayout.LARGE_FULLSCREEN_AD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
