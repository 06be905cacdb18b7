/*
 * Creator for the open command; each call makes a new OpenCommand.
 */
package com.lorvira.bridge;

import java.util.Map;

final class OpenCommandFactory implements CommandCreator {
  @Override
  public final BridgeCommand create(Map<String, String> params,
      MraidWebView webView) {
    return new OpenCommand(params, webView);
  }
}
