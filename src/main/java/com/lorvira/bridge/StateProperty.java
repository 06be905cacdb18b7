package com.lorvira.bridge;

/**
 * State indicates the current ad state of this web view.
 */
final class StateProperty extends BridgeProperty {
  private final ViewState state;

  private StateProperty(ViewState state) {
    this.state = state;
  }

  public static StateProperty of(ViewState state) {
    return new StateProperty(state);
  }

  @Override
  public final String toJsString() {
    return "state: '" + state.toString().toLowerCase() + "'";
  }
}
