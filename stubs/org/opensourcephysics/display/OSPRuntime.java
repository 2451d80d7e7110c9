// Stand-in for the simulation library's OSPRuntime, written from this program's calls.
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Settings of the program's runtime.
 */
public class OSPRuntime {

  /**
   * Sets the Swing look and feel given by an installed look-and-feel name, such as "Nimbus", or a
   * class name; an unknown one keeps the current look. Frames and dialogs then get the look and
   * feel's decorations when decorateWindows is true.
   */
  public static void setLookAndFeel(boolean decorateWindows, String name) {
    JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
    } catch (Exception exc) {
      System.err.println("Unknown look and feel " + name + ": the default look is kept");
    }
  }
}
