package jp.a.a.a.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Smaad video SDK, which is not rebuilt. a(activity, adId, mediaId, test,
 * listener) registers an ad id and prepares its video on the main looper; b(adId) tells whether
 * a video is ready; a(activity, adId) plays it (start, completion, close) and prepares the next.
 */
public final class a_2 {
	private static final Map<String, c_2> listeners = new HashMap<>();
	private static final Set<String> ready = new HashSet<>();

	private a_2() {
	}

	public static void a(Activity activity, String adId, String mediaId, boolean test, c_2 listener) {
		listeners.put(adId, listener);
		prepare(adId);
	}

	public static boolean b(String adId) {
		return ready.contains(adId);
	}

	public static void a(Activity activity, final String adId) {
		if (!ready.remove(adId)) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				c_2 listener = listeners.get(adId);
				listener.c();
				listener.a("stand-in-video");
				listener.e();
			}
		});
		prepare(adId);
	}

	private static void prepare(final String adId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ready.add(adId);
				listeners.get(adId).b();
			}
		});
	}
}
