package jp.b.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the AID SDK's controller, which is not rebuilt. a() and b() start and stop its ad
 * loading; a(ON_EXIT) puts up a plain exit dialog whose positive button closes the activity; e()
 * tells whether that dialog is showing.
 */
public class b_2 {
	private final Activity activity;
	private AlertDialog dialog;
	/** Whether ad loading is on (read by tests). */
	public boolean loading;

	public b_2(String appId, Activity activity) {
		this.activity = activity;
	}

	public void a() {
		loading = true;
	}

	public void b() {
		loading = false;
	}

	public boolean e() {
		return dialog != null && dialog.isShowing();
	}

	public void a(l kind) {
		dialog = new AlertDialog.Builder(activity)
				.setMessage("Exit the app?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						activity.finish();
					}
				})
				.setNegativeButton("Cancel", null)
				.create();
		dialog.show();
	}
}
