package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the i-mobile SDK, which is not rebuilt. registerSpot and setListener keep a
 * full-screen spot and its listener; start(spot) readies its ad on the main looper; showAd of a
 * ready spot puts up a plain full-screen dialog and reports its showing and, when the user closes
 * it, its closing. Unknown or unready spots show nothing.
 */
public final class ImobileSdkAd {
	private static final Map<String, ImobileSdkAdListener> listeners = new HashMap<>();
	private static final Map<String, Boolean> ready = new HashMap<>();

	private ImobileSdkAd() {
	}

	public static void registerSpot(Activity activity, String publisherId, String mediaId, String spotId) {
		listeners.put(spotId, new ImobileSdkAdListener());
		ready.put(spotId, false);
	}

	public static void setListener(String spotId, ImobileSdkAdListener listener) {
		if (listeners.containsKey(spotId)) {
			listeners.put(spotId, listener);
		}
	}

	public static void start(final String spotId) {
		if (!listeners.containsKey(spotId)) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ready.put(spotId, true);
				listeners.get(spotId).onAdReadyCompleted();
			}
		});
	}

	public static void showAd(Activity activity, String spotId) {
		if (!Boolean.TRUE.equals(ready.get(spotId))) {
			return;
		}
		final ImobileSdkAdListener listener = listeners.get(spotId);
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView text = new TextView(activity);
		text.setText("Interstitial ad (spot " + spotId + ")");
		dialog.setContentView(text);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				listener.onAdCloseCompleted();
			}
		});
		dialog.show();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onAdShowCompleted();
			}
		});
	}
}
