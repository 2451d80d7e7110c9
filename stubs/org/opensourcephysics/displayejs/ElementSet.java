// Stand-in for the simulation library's ElementSet, written from this program's calls.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * A set of elements drawn on a DrawingPanel2D: texts, or, where an element has no text, filled
 * rectangles or ellipses of a size given in world units. The position says where the element's
 * point sits on its box: "CENTERED", or a compass point such as "EAST" (the middle of the right
 * edge) or "SOUTH_WEST" (the lower left corner).
 */
public class ElementSet {

  private int number = 0;
  private double[] x = {}, y = {}, sizeX = {}, sizeY = {};
  private Color[] color = {};
  private String[] text = {};
  private boolean rectangle = false;
  private String position = "CENTERED";
  private boolean visible = true;
  private boolean enabled = false;
  private Runnable pressAction = null;

  /**
   * Sets how many elements there are; each then needs setElement.
   */
  public void setNumber(int number) {
    if (number == this.number) return;
    this.number = number;
    x = new double[number];
    y = new double[number];
    sizeX = new double[number];
    sizeY = new double[number];
    color = new Color[number];
    text = new String[number];
  }

  /**
   * @param text the element's text, or null for a shape
   */
  public void setElement(int i, double x, double y, double sizeX, double sizeY, Color color, String text) {
    this.x[i] = x;
    this.y[i] = y;
    this.sizeX[i] = sizeX;
    this.sizeY[i] = sizeY;
    this.color[i] = color;
    this.text[i] = text;
  }

  /**
   * @param enabled whether a press on an element runs the press action
   */
  public void setLook(boolean rectangle, String position, boolean visible, boolean enabled) {
    this.rectangle = rectangle;
    this.position = position == null ? "CENTERED" : position;
    this.visible = visible;
    this.enabled = enabled;
  }

  public void setPressAction(Runnable pressAction) {
    this.pressAction = pressAction;
  }

  public int getNumber() {
    return number;
  }

  public double getX(int i) {
    return x[i];
  }

  public double getY(int i) {
    return y[i];
  }

  public Color getColor(int i) {
    return color[i];
  }

  public String getText(int i) {
    return text[i];
  }

  public boolean isVisible() {
    return visible;
  }

  /**
   * @return element i's box in pixels
   */
  private Rectangle2D box(DrawingPanel2D panel, int i) {
    double width, height;
    if (text[i] != null) {
      FontMetrics metrics = panel.getFontMetrics(panel.getFont());
      width = metrics.stringWidth(text[i]);
      height = metrics.getAscent() + metrics.getDescent();
    }
    else {
      width = Math.abs(panel.xToPix(sizeX[i]) - panel.xToPix(0));
      height = Math.abs(panel.yToPix(sizeY[i]) - panel.yToPix(0));
    }
    double right = position.contains("EAST") ? 1 : position.contains("WEST") ? 0 : 0.5;
    double below = position.contains("SOUTH") ? 1 : position.contains("NORTH") ? 0 : 0.5;
    return new Rectangle2D.Double(panel.xToPix(x[i]) - right*width, panel.yToPix(y[i]) - below*height, width, height);
  }

  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible) return;
    g.setFont(panel.getFont());
    for (int i = 0; i < number; i++) {
      Rectangle2D box = box(panel, i);
      if (text[i] != null) {
        g.setColor(Color.black);
        g.drawString(text[i], (float) box.getX(), (float) box.getY() + g.getFontMetrics().getAscent());
      }
      else {
        g.setColor(color[i]);
        g.fill(rectangle ? box : new Ellipse2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight()));
      }
    }
  }

  /**
   * Runs the press action when the set is visible and enabled and an element's box holds the
   * point.
   * @return whether it ran
   */
  public boolean press(DrawingPanel2D panel, int px, int py) {
    if (!visible || !enabled || pressAction == null) return false;
    for (int i = 0; i < number; i++) {
      if (box(panel, i).contains(px, py)) {
        pressAction.run();
        return true;
      }
    }
    return false;
  }
}
