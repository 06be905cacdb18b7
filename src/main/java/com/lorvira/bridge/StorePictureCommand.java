package com.lorvira.bridge;

import java.util.Map;

final class StorePictureCommand extends BridgeCommand {
  StorePictureCommand(Map<String, String> params, MraidWebView webView) {
    super(params, webView);
  }

  /**
   * Execute command store picture: the picture is fetched and saved off the main thread.
   */
  @Override
  public final void execute() {
    new Thread(new StorePictureTask(this)).start();
  }

  final String getPictureUrl() {
    String url = getString("uri");
    return url != null ? url : getString("url");
  }
}
