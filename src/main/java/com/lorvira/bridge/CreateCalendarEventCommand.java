package com.lorvira.bridge;

import android.content.Intent;
import android.provider.CalendarContract;

import java.util.Map;

import com.ads.overlay.DisplayUtils;

final class CreateCalendarEventCommand extends BridgeCommand {
  CreateCalendarEventCommand(Map<String, String> params, MraidWebView webView) {
    super(params, webView);
  }

  /**
   * Execute command create calendar event: the calendar's insert screen, filled in with the
   * description, location and start and end (milliseconds since the epoch) that are given.
   */
  @Override
  public final void execute() {
    Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
    intent.putExtra(CalendarContract.Events.DESCRIPTION, getString("description"));
    intent.putExtra(CalendarContract.Events.EVENT_LOCATION, getString("location"));
    putTime(intent, CalendarContract.EXTRA_EVENT_BEGIN_TIME, getString("start"));
    putTime(intent, CalendarContract.EXTRA_EVENT_END_TIME, getString("end"));
    DisplayUtils.startActivity(webView.getContext(), intent);
  }

  private static void putTime(Intent intent, String key, String millis) {
    try {
      intent.putExtra(key, Long.parseLong(millis));
    } catch (NumberFormatException ignored) {
    }
  }
}
