package com.lorvira.bridge;

/**
 * The web view's size and place on the screen, in dp.
 */
final class ScreenSize extends BridgeProperty {
  private final int width;
  private final int height;
  private final int x;
  private final int y;

  ScreenSize(int width, int height, int x, int y) {
    this.width = width;
    this.height = height;
    this.x = x;
    this.y = y;
  }

  @Override
  public final String toJsString() {
    return "screenSize: {width: " + width + ", height: " + height
        + ", x: " + x + ", y: " + y + "}";
  }
}
