package com.ads.overlay.core;

import com.ads.core.AdConfig;
import com.ads.overlay.AdState;
import com.ads.overlay.util.Logger;
import com.lorvira.request.UrlListener;
import com.lorvira.request.UrlRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One ask for the ad server's configuration. A failed try is run again after `delay` ms until
 * `attempts` tries are spent; the answer is applied and AdConfig's listener told, on the main
 * thread.
 */
final class ConfigRequest implements Runnable, UrlListener {
    private final String url;
    private final int delay;
    private int attemptsLeft;

    ConfigRequest(String configUrl, int attempts, int delayMillis) {
        url = configUrl;
        attemptsLeft = attempts;
        delay = delayMillis;
    }

    @Override
    public final void run() {
        attemptsLeft--;
        new UrlRequest(url, this).start();
    }

    @Override
    public final void onLoaded(UrlRequest request) {
        try {
            JSONObject json = new JSONObject(request.getResponse());
            Config.enabled = json.optBoolean("enabled");
            AdConfig.showType = json.optInt("showType");
            AdState.setReady(Config.enabled);
        } catch (JSONException e) {
            Logger.logError(e, "config answer unreadable");
            onError(request, -1);
            return;
        }
        ReadyCallback listener = AdConfig.getListener();
        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public final void onError(UrlRequest request, int error) {
        if (attemptsLeft > 0) {
            Scheduler.postDelayed(this, delay);
        }
    }
}
