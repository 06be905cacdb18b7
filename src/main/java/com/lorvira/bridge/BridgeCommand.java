/*
 * Base for commands run against an MraidWebView. It holds the command's string parameters and
 * offers typed lookups over them; subclasses implement execute.
 */
package com.lorvira.bridge;

import java.util.Map;

public abstract class BridgeCommand {
  protected Map<String, String> params = null;
  protected MraidWebView webView;

  BridgeCommand(Map<String, String> params, MraidWebView webView) {
    this.params = params;
    this.webView = webView;
  }

  public abstract void execute();

  /**
   * Returns -1 when the key is missing or its value is not a base-10 integer, so "12" gives 12 but
   * "12px" gives -1.
   */
  protected final int getInt(String key) {
    int value = -1;
    String s = params.get(key);
    if (s != null) {
      try {
        value = Integer.parseInt(s, 10);
      } catch (NumberFormatException ignored) {
        value = -1;
      }
    }
    return value;
  }

  protected final String getString(String key) {
    return params.get(key);
  }

  /**
   * Only the exact string "true" counts as true; a missing key or "TRUE" gives false.
   */
  protected final boolean getBoolean(String key) {
    return "true".equals(params.get(key));
  }
}
