package com.ads.overlay.core;

import android.content.Context;

import com.ads.overlay.util.Logger;
import com.lorvira.bridge.MraidWebView;
import com.lorvira.request.UrlListener;
import com.lorvira.request.UrlRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one ad at a time in its MraidWebView: asks the ad server for an ad of a size, loads the
 * ad's page into the view and reports the outcome to its AdCallback.
 */
public class AdPresenter implements UrlListener {
    public int defaultWidth;
    public int defaultHeight;
    private final Context context;
    private AdCallback callback;
    private MraidWebView view;
    private int timeoutSeconds;
    private int align;
    private TimeoutTask timeout;
    private String title;
    private String icon;
    boolean customClose;

    public AdPresenter(Context context) {
        this.context = context;
    }

    public void setTimeout(int seconds) {
        timeoutSeconds = seconds;
    }

    public void setCallback(AdCallback adCallback) {
        callback = adCallback;
    }

    public AdCallback getCallback() {
        return callback;
    }

    public MraidWebView getView() {
        return view;
    }

    public MraidWebView createView() {
        view = new MraidWebView(context, this);
        return view;
    }

    // Main thread: makes the view when there is none, then asks for an ad of w x h.
    public void open(int w, int h, int align) {
        if (view == null) {
            createView();
        }
        onSize(w, h, align);
    }

    // Asks the ad server for an ad of w x h for the current view; may be called off the main thread.
    public void onSize(int w, int h, int align) {
        defaultWidth = w;
        defaultHeight = h;
        this.align = align;
        StringBuilder url = new StringBuilder(Config.serverUrl).append("/ad?");
        AdController.param(url, "w", Integer.valueOf(w));
        AdController.param(url, "h", Integer.valueOf(h));
        AdController.param(url, "align", Integer.valueOf(align));
        AdController.param(url, "key", Config.appKey);
        cancelTimeout();
        if (timeoutSeconds > 0) {
            timeout = new TimeoutTask(this);
            Scheduler.postDelayed(timeout, timeoutSeconds * 1000L);
        }
        new UrlRequest(url.toString(), this).start();
    }

    public void reload() {
        onSize(defaultWidth, defaultHeight, align);
    }

    public void release() {
        cancelTimeout();
        if (view != null) {
            view.destroy();
            view = null;
        }
    }

    // The ad server's answer: {"title", "icon", "url" (the ad's page), "click" (click ping), "type"}.
    @Override
    public void onLoaded(UrlRequest request) {
        if (view == null) {
            return;
        }
        try {
            JSONObject ad = new JSONObject(request.getResponse());
            title = ad.optString("title", null);
            icon = ad.optString("icon", null);
            view.callbacks.put("click_cb_url", ad.optString("click", null));
            view.loadCreative(ad.getString("url"));
        } catch (JSONException e) {
            Logger.logError(e, "ad answer unreadable");
            onError(request, -1);
        }
    }

    @Override
    public void onError(UrlRequest request, int error) {
        if (view != null) {
            onResult(result(false, 0, 0, null));
        }
    }

    // The bridge's commands.
    public void close() {
        if (callback != null) {
            callback.onClose();
        }
    }

    public void expand(String url, int w, int h, boolean customClose, boolean lockOrientation) {
        this.customClose = customClose;
        if (url != null) {
            view.loadCreative(url);
        }
        onResult(result(true, w, h, "expanded"));
    }

    public void resize(int w, int h) {
        onResult(result(true, w, h, "resized"));
    }

    public void useCustomClose(boolean custom) {
        customClose = custom;
    }

    // The view's result (loaded, expanded, resized or failed), handed on with the ad's title and icon.
    public void onResult(Map<String, Object> result) {
        cancelTimeout();
        HashMap<String, Object> copy = new HashMap<String, Object>(result);
        if (title != null) {
            copy.put("title", title);
        }
        if (icon != null) {
            copy.put("icon", icon);
        }
        if (callback != null) {
            callback.onResult(copy);
        }
    }

    static Map<String, Object> result(boolean ok, int w, int h, String type) {
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("result", Boolean.valueOf(ok));
        result.put("w", Integer.valueOf(w));
        result.put("h", Integer.valueOf(h));
        if (type != null) {
            result.put("type", type);
            result.put("resize", Boolean.TRUE);
        }
        return result;
    }

    private void cancelTimeout() {
        if (timeout != null) {
            timeout.cancelled = true;
            timeout = null;
        }
    }
}
