/*
 * Creator for the calendar command; each call makes a new command.
 */
package com.lorvira.bridge;

import java.util.Map;

final class CreateCalendarEventCommandFactory implements CommandCreator {
  @Override
  public final BridgeCommand create(Map<String, String> params,
      MraidWebView webView) {
    return new CreateCalendarEventCommand(params, webView);
  }
}
