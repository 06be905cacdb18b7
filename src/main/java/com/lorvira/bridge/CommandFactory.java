package com.lorvira.bridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory class for supported bridge commands.
 */
public final class  CommandFactory {
  private static Map<String, CommandCreator> commands =
      new HashMap<String, CommandCreator>();

  static {
    commands.put("close", new CloseCommandFactory());
    commands.put("expand", new ExpandCommandFactory());
    commands.put("resize", new ResizeCommandFactory());
    commands.put("usecustomclose", new UseCustomCloseCommandFactory());
    commands.put("open", new OpenCommandFactory());
    commands.put("playVideo", new PlayVideoCommandFactory());
    commands.put("storePicture", new StorePictureCommandFactory());
    commands.put("createCalendarEvent", new CreateCalendarEventCommandFactory());
  }

  /**
   * Builds specific bridge command with given parameters and webView.
   *
   * @param name String name of command to build.
   * @param params Map key-value command parameters.
   * @param webView MraidWebView where a command is planning to be executed.
   * @return BridgeCommand instance, or null for an unknown command.
   */
  public static BridgeCommand create(String name, Map<String, String> params,
      MraidWebView webView) {
    BridgeCommand result = null;
    CommandCreator creator = commands.get(name);
    if (creator != null) {
      result = creator.create(params, webView);
    }
    return result;
  }
}
