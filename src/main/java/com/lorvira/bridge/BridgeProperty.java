package com.lorvira.bridge;

/**
 * A value handed to the page in a change event.
 */
abstract class BridgeProperty {
  public abstract String toJsString();
}
