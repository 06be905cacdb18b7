package com.ads.overlay.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.WindowManager;

import com.ads.core.AdConfig;
import com.ads.overlay.AdActivity;
import com.ads.overlay.DisplayUtils;
import com.ads.overlay.util.Logger;
import com.lorvira.util.Browser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Talks to the ad server (Config.serverUrl): fetches the configuration, starts the full-screen ad
 * and reports what is shown.
 */
public class AdController {
    private static AdController instance;

    public static synchronized AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    // Asks for the configuration (ConfigRequest), trying `attempts` times, `delay` ms apart.
    public void request(Activity act, String lead, String group, String tag, String join, int cycle, int attempts, int width, int height, int delay) {
        StringBuilder url = new StringBuilder(Config.serverUrl).append("/config?");
        param(url, "key", Config.appKey);
        param(url, "lead", lead);
        param(url, "group", group);
        param(url, "tag", tag);
        param(url, "join", join);
        param(url, "cycle", cycle);
        param(url, "w", width);
        param(url, "h", height);
        new ConfigRequest(url.toString(), attempts, delay).run();
    }

    // Starts the full-screen ad, fitted to the host's window.
    public void show(Activity host) {
        Intent intent = new Intent(host, AdActivity.class);
        intent.putExtra("isFull", (host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        intent.putExtra("isPortrait", host.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        intent.putExtra("titlebar", DisplayUtils.getTitleBarHeight(host));
        host.startActivity(intent);
    }

    public void reportResult(boolean shown, int type) {
        reportEvent(shown, Logger.params("type", Integer.valueOf(type)));
    }

    // Keeps the shown type in AdConfig.displayState (0 when hidden) and pings the server's report.
    public void reportEvent(boolean shown, Map<String, Object> extras) {
        AdConfig.displayState = shown ? ((Integer) extras.get("type")).intValue() : 0;
        StringBuilder url = new StringBuilder(Config.serverUrl).append("/report?");
        param(url, "key", Config.appKey);
        param(url, "shown", Boolean.valueOf(shown));
        for (Map.Entry<String, Object> entry : extras.entrySet()) {
            param(url, entry.getKey(), entry.getValue());
        }
        Browser.openUrl(url.toString());
    }

    // Appends name=value to a query; a null value is left out.
    static void param(StringBuilder url, String name, Object value) {
        if (value == null) {
            return;
        }
        if (url.charAt(url.length() - 1) != '?') {
            url.append('&');
        }
        try {
            url.append(name).append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
