// Stand-in for the simulation library's ToolForData, written from this program's calls.
package org.opensourcephysics.tools;

/**
 * Plain stand-in: the program opens no data tool, so the tool is only kept.
 */
public class ToolForData {

  private static ToolForData tool;

  public static void setTool(ToolForData newTool) {
    tool = newTool;
  }
}
