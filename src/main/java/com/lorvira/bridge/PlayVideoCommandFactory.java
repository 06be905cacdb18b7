/*
 * Creator for the play video command; each call builds a new PlayVideoCommand.
 */
package com.lorvira.bridge;

import java.util.Map;

final class PlayVideoCommandFactory implements CommandCreator {
  @Override
  public final BridgeCommand create(Map<String, String> params,
      MraidWebView webView) {
    return new PlayVideoCommand(params, webView);
  }
}
