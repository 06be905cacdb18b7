package com.ad_stir.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for the AdStir interstitial SDK, which is not rebuilt: one spot of a media. load()
 * reports a loaded ad on the main looper; show() puts up a plain full-screen dialog and reports
 * its showing and, when the user closes it, its closing.
 */
public class AdstirInterstitial {
	private final Activity activity;
	private final int spot;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdstirInterstitialListener listener;

	public AdstirInterstitial(Activity activity, String media, int spot) {
		this.activity = activity;
		this.spot = spot;
	}

	public void setListener(AdstirInterstitialListener listener) {
		this.listener = listener;
	}

	public void load() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onLoad();
				}
			}
		});
	}

	public void show() {
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView text = new TextView(activity);
		text.setText("Interstitial ad (spot " + spot + ")");
		dialog.setContentView(text);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (listener != null) {
					listener.onClose();
				}
			}
		});
		dialog.show();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onShow();
				}
			}
		});
	}
}
