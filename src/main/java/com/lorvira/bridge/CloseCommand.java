/*
 * Command that asks the view's placement to close; it reads no parameters.
 */
package com.lorvira.bridge;

import java.util.Map;

final class CloseCommand extends BridgeCommand {
  CloseCommand(Map<String, String> params, MraidWebView webView) {
    super(params, webView);
  }

  /**
   * Execute command close.
   */
  @Override
  public final void execute() {
    this.webView.getPlacement().close();
  }

}
