/*
 * Receives an ad's outcome; AdPresenter calls onResult and onClose on it.
 */
package com.ads.overlay.core;

import java.util.HashMap;

public interface AdCallback {
    void onError(String message);

    void onResult(HashMap<String, Object> result);

    void onLoad();

    void onClose();

    void onShow();
}
