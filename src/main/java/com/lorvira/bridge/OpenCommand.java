/*
 * Command that hands its "url" parameter to the view's navigator through openInAppBrowser; a
 * missing key passes null.
 */
package com.lorvira.bridge;

import java.util.Map;

final class OpenCommand extends BridgeCommand {
  OpenCommand(Map<String, String> params, MraidWebView webView) {
    super(params, webView);
  }

  /**
   * Execute command open.
   */
  @Override
  public final void execute() {
    String url = getString("url");
    webView.getNavigator().openInAppBrowser(url);
  }
}
