/*
 * Broadcast receiver for the alarms set by CommonFunction.scheduleNotification. It reads the id,
 * message and tag extras, posts a notification that opens AppActivity, then removes the fired
 * entry from the saved notification list. If CommonFunction.init has run in this process, its
 * static list is edited and saved; otherwise the list is rebuilt from preferences, edited and
 * written back. Both paths use the same 'tag,id:' format that init reads.
 */
package com.galridex.gameengine;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Pair;

import com.galridex.demonreturn.AppActivity;
import com.galridex.demonreturn.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationCenter extends BroadcastReceiver {
	/**
	 * Written from each received intent and by scheduleNotification, so it holds the last id seen
	 * in this process.
	 */
	static int notifId = 0;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("NotificationCenter", "Received");
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Parses the id string that scheduleNotification put in the intent; using it as the
		// notification id means a later alarm with the same id replaces this notification.
		notifId = Integer.valueOf(intent.getStringExtra("NotifID"));
		Log.d("NotificationCenter", "NotifID " + notifId);

		String notifText = intent.getStringExtra("NotifMsg");
		Log.d("NotificationCenter", "NotifMsg " + notifText);
		String tag = intent.getStringExtra("NotifTag");
		Log.d("NotificationCenter", "NotifTag " + tag);

		Intent i = new Intent(context, AppActivity.class);
		PendingIntent pendingIntent =
				PendingIntent.getActivity(context, NotificationCenter.notifId, i, PendingIntent.FLAG_CANCEL_CURRENT);

		Notification notification;
		notification = new Notification.Builder(context)
			.setSmallIcon(R.mipmap.ic_launcher)
			.setContentTitle(context.getString(R.string.app_name))
			.setContentText(notifText)
			.setContentIntent(pendingIntent)
			.setWhen(System.currentTimeMillis())
			.setAutoCancel(true)
			.build();
		notificationManager.notify(notifId, notification);

		if (CommonFunction._notifList != null) {
			for (Pair<String, String> notif : CommonFunction._notifList) {
				// Same substring rule as cancelNotification: only the first entry whose tag
				// contains the received tag is removed, and the break ends iteration over the
				// changed list.
				if (notif.first.contains(tag)) {
					CommonFunction._notifList.remove(notif);
					break;
				}
			}
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
			StringBuilder saveList = new StringBuilder();
			for (Pair<String, String> notif : CommonFunction._notifList) {
				saveList.append(notif.first).append(",").append(notif.second).append(":");
			}
			pref.edit().putString("NotifList", saveList.toString()).apply();
		} else {
			// A local list used only to rewrite the saved string; CommonFunction's static list
			// stays null on this path.
			List<Pair<String, String>> _notifList = new ArrayList<>();
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
			String saveList = pref.getString("NotifList", "");
			if (!saveList.isEmpty()) {
				String[] saveListArr = saveList.split(":");
				for (String s : saveListArr) {
					String[] notif = s.split(",");
					_notifList.add(new Pair<>(notif[0], notif[1]));
				}
			}
			for (Pair<String, String> notif : _notifList) {
				if (notif.first.contains(tag)) {
					_notifList.remove(notif);
					break;
				}
			}
			StringBuilder saveListBuilder = new StringBuilder();
			for (Pair<String, String> notif : _notifList) {
				saveListBuilder.append(notif.first).append(",").append(notif.second).append(":");
			}
			pref.edit().putString("NotifList", saveListBuilder.toString()).apply();
		}
	}
	 
}
