/*
 * Resizes the placement to the page's w and h, with the placement's defaults for sizes not given.
 */
package com.lorvira.bridge;

import java.util.Map;

final class ResizeCommand extends BridgeCommand {
  ResizeCommand(Map<String, String> params, MraidWebView webView) {
    super(params, webView);
  }

  /**
   * Execute command resize.
   */
  @Override
  public final void execute() {
    int width = getInt("w");
    int height = getInt("h");

    // Each side falls back on its own when zero or less: w=200 and h=0 resize to 200 by
    // defaultHeight.
    width = width > 0 ? width : webView.getPlacement().defaultWidth;
    height = height > 0 ? height : webView.getPlacement().defaultHeight;
    webView.getPlacement().resize(width, height);
  }
}
