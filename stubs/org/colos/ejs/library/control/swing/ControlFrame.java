// Stand-in for the simulation library's ControlFrame, written from this program's calls.
package org.colos.ejs.library.control.swing;

import java.awt.Container;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

/**
 * A window. With waitForReset it first appears when the view is reset. Closing it runs its
 * onExit method, then ends the program when exit is true, or else only disposes of it.
 */
public class ControlFrame extends ControlElement {

  private final JFrame frame = new JFrame();
  private boolean waiting = false;

  public ControlFrame() {
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        run("onExit");
        if (toBoolean(value("exit"))) System.exit(0);
        frame.dispose();
      }
    });
  }

  public Object getObject() {
    return frame;
  }

  protected Container getContainer() {
    return frame.getContentPane();
  }

  protected void propertyChanged(String property) {
    super.propertyChanged(property);
    switch (property) {
      case "waitForReset": waiting = toBoolean(value(property)); break;
      case "title": frame.setTitle(toText(value(property))); break;
      case "background": frame.getContentPane().setBackground(toColor(value(property))); break;
      case "size": int[] size = toPair(value(property)); frame.setSize(size[0], size[1]); break;
      case "location": setLocation(toPair(value(property))); break;
      case "visible": if (!waiting) frame.setVisible(toBoolean(value(property))); break;
      default:
    }
  }

  public void reset() {
    waiting = false;
    frame.setVisible(toBoolean(value("visible")));
  }

  /**
   * The location is taken on the default screen, when that screen exists.
   */
  private void setLocation(int[] location) {
    GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    int screen = EjsControl.getDefaultScreen();
    Rectangle bounds = screen >= 0 && screen < screens.length
        ? screens[screen].getDefaultConfiguration().getBounds() : new Rectangle();
    frame.setLocation(bounds.x + location[0], bounds.y + location[1]);
  }
}
