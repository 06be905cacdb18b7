/*
 * Builds one bridge command from a call's parameters and its web view.
 */
package com.lorvira.bridge;

import java.util.Map;

interface CommandCreator {
  BridgeCommand create(Map<String, String> params, MraidWebView webView);
}
