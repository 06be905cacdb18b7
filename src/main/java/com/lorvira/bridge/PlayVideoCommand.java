/*
 * Command that passes the view's context and its whole raw parameter map to Logger.playVideo,
 * without reading any single key.
 */
package com.lorvira.bridge;

import java.util.Map;

import com.ads.overlay.util.Logger;

final class PlayVideoCommand extends BridgeCommand {
  PlayVideoCommand(Map<String, String> params, MraidWebView webView) {
    super(params, webView);
  }

  /**
   * Execute command play video.
   */
  @Override
  public final void execute() {
    Logger.playVideo(webView.getContext(), params);
  }
}
