// Stand-in for the simulation library's ControlDrawingPanel, written from this program's calls.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * A drawing panel over the world bounds minimumX..maximumX, minimumY..maximumY; autoscale is
 * always off.
 */
public class ControlDrawingPanel extends ControlElement {

  private final DrawingPanel2D panel = new DrawingPanel2D();

  public Object getObject() {
    return panel;
  }

  public void update() {
    panel.setWorld(toDouble(value("minimumX")), toDouble(value("maximumX")),
        toDouble(value("minimumY")), toDouble(value("maximumY")), toBoolean(value("square")));
  }
}
