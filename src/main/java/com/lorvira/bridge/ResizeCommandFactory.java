/*
 * Creator for the resize command; each call makes a new ResizeCommand.
 */
package com.lorvira.bridge;

import java.util.Map;

final class ResizeCommandFactory implements CommandCreator {
  @Override
  public final BridgeCommand create(Map<String, String> params,
      MraidWebView webView) {
    return new ResizeCommand(params, webView);
  }
}
