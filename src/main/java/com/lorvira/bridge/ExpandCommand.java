/*
 * Command that expands the view's placement to the requested URL and size, passing the
 * custom-close and orientation-lock flags.
 */
package com.lorvira.bridge;

import java.util.Map;

final class ExpandCommand extends BridgeCommand {
  ExpandCommand(Map<String, String> params, MraidWebView webView) {
    super(params, webView);
  }

  /**
   * Execute command expand.
   */
  @Override
  public final void execute() {
    int width = getInt("w");
    int height = getInt("h");
    String url = getString("url");
    boolean shouldUseCustomClose = getBoolean("shouldUseCustomClose");
    boolean lockOrientation = getBoolean("lockOrientation");

    // getInt gives -1 for a missing or bad value, so any size of zero or below falls back to the
    // placement default; for example, w="abc" uses defaultWidth.
    width = width > 0 ? width : webView.getPlacement().defaultWidth;
    height = height > 0 ? height : webView.getPlacement().defaultHeight;
    webView.getPlacement().expand(url, width, height, shouldUseCustomClose, lockOrientation);
  }
}
