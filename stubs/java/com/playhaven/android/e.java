package com.playhaven.android;

import android.app.Activity;

/**
 * Stand-in for the PlayHaven SDK's setup: a(activity, token, secret) configures it and refuses
 * (h) a missing token or secret.
 */
public final class e {
	private e() {
	}

	public static void a(Activity activity, String token, String secret) throws h {
		if (token == null || token.isEmpty() || secret == null || secret.isEmpty()) {
			throw new h("token and secret are required");
		}
	}
}
