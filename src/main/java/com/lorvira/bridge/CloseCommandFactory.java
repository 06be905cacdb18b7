/*
 * Creator mapped to "close" that builds a CloseCommand from the parameters and web view.
 */
package com.lorvira.bridge;

import java.util.Map;

final class CloseCommandFactory implements CommandCreator {
  @Override
  public final BridgeCommand create(Map<String, String> params,
      MraidWebView webView) {
    return new CloseCommand(params, webView);
  }
}
