package com.f.a.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Ad Generation SDK's banner view, which is not rebuilt. b() "loads" an ad:
 * the result reaches the listener on the main looper, and a loaded banner shows a plain filler.
 */
public class a_2 extends View {
	/** Test hook: the next load anywhere fails with this reason (then it is cleared). */
	public static z failNext;
	/** How many loads this view has started. */
	public int loads;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private ab listener;

	public a_2(Context context) {
		super(context);
	}

	/** The media id; the stand-in serves the same filler for every id. */
	public void a(String id) {
	}

	/** The ad size; the view's size is set by its layout. */
	public void a(p size) {
	}

	public void a(ab listener) {
		this.listener = listener;
	}

	public void setReloadWithVisibilityChanged(boolean reload) {
	}

	public void setFillerRetry(boolean retry) {
	}

	public void b() {
		loads++;
		final z reason = failNext;
		failNext = null;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (reason != null) {
					listener.a(reason);
				} else {
					setBackgroundColor(Color.LTGRAY);
					listener.a();
				}
			}
		});
	}
}
