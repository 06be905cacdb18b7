/*
 * Reads the shouldUseCustomClose parameter through getBoolean and passes that value to the
 * placement of the command's web view.
 */
package com.lorvira.bridge;

import java.util.Map;

final class UseCustomCloseCommand extends BridgeCommand {
  UseCustomCloseCommand(Map<String, String> params, MraidWebView webView) {
    super(params, webView);
  }

  /**
   * Execute command use custom close.
   */
  @Override
  public final void execute() {
    webView.getPlacement().useCustomClose(getBoolean("shouldUseCustomClose"));
  }
}
