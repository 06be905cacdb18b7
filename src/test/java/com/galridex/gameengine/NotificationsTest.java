/*
 * Schedules local notifications through CommonFunction and checks the alarms set, the list saved
 * in default preferences under "NotifList", and what NotificationCenter does when an alarm fires.
 * The saved list holds "tag,id:" pairs, and getScheduledNotifications reports the same entries as
 * "tag id" lines. Ids start at 0 and each new one must differ from every id still on the list.
 * Cancelling drops both the alarm and the list entry.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.galridex.demonreturn.AppActivity;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
	private AppActivity activity;
	private ShadowAlarmManager alarms;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// The shadow alarm manager records every alarm set or cancelled, so the tests can read the
		// scheduled alarms directly.
		alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
	}

	private String saved() {
		return PreferenceManager.getDefaultSharedPreferences(activity).getString("NotifList", null);
	}

	private Intent alarmIntent(int index) {
		// The alarm's PendingIntent wraps the intent that will reach NotificationCenter, and its
		// saved intent is read from it.
		return shadowOf(alarms.getScheduledAlarms().get(index).operation).getSavedIntent();
	}

	@Test
	public void scheduleSetsOneShotAndRepeatingAlarmsAndSavesTheList() {
		long now = ShadowSystem.currentTimeMillis();
		// The expected trigger below, now + 90000, fits the third and fourth arguments being
		// minutes and seconds: 1*60000 + 30*1000 = 90000 ms.
		CommonFunction.scheduleNotification("Come back", "daily", 1, 30, false, 0);
		CommonFunction.scheduleNotification("Energy full", "energy", 2, 0, true, 30);

		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(2, scheduled.size());
		// The alarms are not relied on to come in any order, so the one-shot alarm is picked out
		// by its zero interval.
		ShadowAlarmManager.ScheduledAlarm once = scheduled.get(0).interval == 0 ? scheduled.get(0) : scheduled.get(1);
		ShadowAlarmManager.ScheduledAlarm repeating = once == scheduled.get(0) ? scheduled.get(1) : scheduled.get(0);
		assertEquals(now + 90000, once.triggerAtTime);
		// A repeating alarm set with 30 repeats every 30 minutes, 1,800,000 ms.
		assertEquals(30 * 60000L, repeating.interval);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(repeating.triggerAtTime);
		// The repeating alarm's first trigger lands on a whole minute, with the seconds field at
		// 0.
		assertEquals(0, at.get(Calendar.SECOND));

		Intent intent = shadowOf(once.operation).getSavedIntent();
		assertEquals(NotificationCenter.class.getName(), intent.getComponent().getClassName());
		// NotifID is sent as a string; the second notification scheduled gets id 1.
		assertEquals("0", intent.getStringExtra("NotifID"));
		assertEquals("Come back", intent.getStringExtra("NotifMsg"));
		assertEquals("daily", intent.getStringExtra("NotifTag"));
		// Both entries are saved in the order they were scheduled, with ids 0 and 1.
		assertEquals("daily,0:energy,1:", saved());
		assertEquals("daily 0\nenergy 1\n", CommonFunction.getScheduledNotifications());
		assertTrue(CommonFunction.isNotificationScheduled("energy"));
		assertFalse(CommonFunction.isNotificationScheduled("weekly"));
	}

	@Test
	public void cancelRemovesOnlyTheFirstMatch() {
		CommonFunction.scheduleNotification("a", "eventA", 5, 0, false, 0);
		CommonFunction.scheduleNotification("b", "eventB", 5, 0, false, 0);
		// "event" matches both tags, yet only eventA, the first on the list, is removed along with
		// its alarm.
		CommonFunction.cancelNotification("event");
		assertEquals("eventB,1:", saved());
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals("eventB", alarmIntent(0).getStringExtra("NotifTag"));
	}

	@Test
	public void cancelAllKeepsAbsoluteTagsAndLaterIdsStepPastThem() {
		CommonFunction.scheduleNotification("a", "ABSOLUTE_login", 5, 0, false, 0);
		CommonFunction.scheduleNotification("b", "daily", 5, 0, false, 0);
		// Tags starting with ABSOLUTE_ survive cancelAllNotifications; every other tag loses both
		// its entry and its alarm.
		CommonFunction.cancelAllNotifications();
		assertEquals("ABSOLUTE_login,0:", saved());
		assertEquals(1, alarms.getScheduledAlarms().size());

		CommonFunction.scheduleNotification("c", "weekly", 5, 0, false, 0);
		// The new id is 1 and not 0, because id 0 is still taken by the kept entry.
		assertEquals("ABSOLUTE_login,0:weekly,1:", saved());
	}

	@Test
	public void newIdsStepPastEveryIdOnTheListWhateverItsOrder() {
		CommonFunction.scheduleNotification("Your crops are ready", "harvest", 3, 0, false, 0);
		CommonFunction.scheduleNotification("Daily bonus awaits", "ABSOLUTE_bonus", 30, 0, true, 0);
		CommonFunction.scheduleNotification("The raid boss returns", "raid_weekly", 10, 0, false, 200);
		// Only ABSOLUTE_bonus survives here, holding id 1; the two notifications scheduled next
		// must not reuse it.
		CommonFunction.cancelAllNotifications();
		CommonFunction.scheduleNotification("The tavern has new rumours", "tavern", 5, 0, false, 0);
		CommonFunction.scheduleNotification("Your sword is forged", "forge", 8, 0, false, 0);

		Set<String> ids = new HashSet<>();
		for (String entry : CommonFunction.getScheduledNotifications().split("\n")) {
			// ids.add returns false for a repeated id, so the assert fails on any duplicate id
			// across the listed entries.
			assertTrue(entry, ids.add(entry.split(" ")[1]));
		}
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		// Three alarms remain: the kept bonus alarm and the two scheduled after the cancel.
		assertEquals(3, scheduled.size());
		boolean bonusAlarm = false;
		for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
			bonusAlarm |= "ABSOLUTE_bonus".equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("NotifTag"));
		}
		assertTrue(bonusAlarm);
	}

	@Test
	public void aSecondInitReloadsTheSavedList() {
		CommonFunction.scheduleNotification("a", "daily", 5, 0, false, 0);
		// Calling init again reloads the list from preferences instead of leaving it empty.
		CommonFunction.init(activity);
		assertEquals("daily 0\n", CommonFunction.getScheduledNotifications());
	}

	@Test
	public void firedAlarmPostsANotificationThatOpensTheGameAndDropsItsTag() {
		CommonFunction.scheduleNotification("Come back", "daily", 5, 0, false, 0);
		CommonFunction.scheduleNotification("Energy full", "energy", 5, 0, false, 0);
		Intent fired = alarmIntent(0);
		// Receiving the fired intent directly stands for the alarm going off.
		new NotificationCenter().onReceive(activity, fired);

		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is posted under the id carried in NotifID, so it can be looked up by
		// that number.
		Notification posted = shadowOf(manager).getNotification(Integer.parseInt(fired.getStringExtra("NotifID")));
		assertEquals(fired.getStringExtra("NotifMsg"), shadowOf(posted).getContentText());
		assertEquals("Demon Return", shadowOf(posted).getContentTitle());
		// Tapping the posted notification opens AppActivity.
		assertEquals(AppActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
		// Once fired, a one-shot notification's tag is removed from the saved list.
		assertFalse(saved().contains(fired.getStringExtra("NotifTag")));
	}

	@Test
	public void firedAlarmDropsItsTagInAProcessWhereInitNeverRan() {
		CommonFunction.scheduleNotification("Come back", "daily", 5, 0, false, 0);
		CommonFunction.scheduleNotification("Energy full", "energy", 5, 0, false, 0);
		Intent fired = alarmIntent(0);
		// Clearing _notifList reproduces a process where init never ran, so the receiver must load
		// the list from preferences itself before dropping the tag.
		CommonFunction._notifList = null;
		new NotificationCenter().onReceive(activity.getApplicationContext(), fired);

		assertEquals(1, shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		// alarmIntent(0) may be either alarm, so the entry left behind depends on which tag fired:
		// "daily,0:" or "energy,1:".
		assertEquals(fired.getStringExtra("NotifTag").equals("daily") ? "energy,1:" : "daily,0:", saved());
	}
}
