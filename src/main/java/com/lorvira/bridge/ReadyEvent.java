package com.lorvira.bridge;

import com.ads.overlay.core.AdPresenter;

/**
 * The page's ready event, with the size of the ad its placement shows.
 */
final class ReadyEvent extends BridgeProperty {
  private final AdPresenter placement;

  ReadyEvent(AdPresenter placement) {
    this.placement = placement;
  }

  @Override
  public final String toJsString() {
    return "ready: true, width: " + placement.defaultWidth
        + ", height: " + placement.defaultHeight;
  }
}
