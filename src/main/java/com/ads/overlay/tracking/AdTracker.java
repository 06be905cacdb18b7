package com.ads.overlay.tracking;

/**
 * AdActivity's tracker field has this type; nothing is tracked through it.
 */
public class AdTracker {
}
