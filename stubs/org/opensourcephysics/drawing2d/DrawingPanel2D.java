// Stand-in for the simulation library's DrawingPanel2D, written from this program's calls.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.opensourcephysics.displayejs.ElementSet;

/**
 * A panel that draws its elements, in the order added, over fixed world bounds. With square the
 * two axes share one scale, and the world is centred. A mouse press goes to the topmost enabled
 * element under it.
 */
public class DrawingPanel2D extends JPanel {

  private final List<ElementSet> elements = new ArrayList<>();
  private double xmin = -1, xmax = 1, ymin = -1, ymax = 1;
  private boolean square = false;

  public DrawingPanel2D() {
    setBackground(Color.white);
    addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent event) {
        for (int i = elements.size()-1; i >= 0; i--) {
          if (elements.get(i).press(DrawingPanel2D.this, event.getX(), event.getY())) return;
        }
      }
    });
  }

  public void addElement(ElementSet element) {
    elements.add(element);
    repaint();
  }

  public void setWorld(double xmin, double xmax, double ymin, double ymax, boolean square) {
    this.xmin = xmin;
    this.xmax = xmax;
    this.ymin = ymin;
    this.ymax = ymax;
    this.square = square;
    repaint();
  }

  /**
   * @return pixels per world unit along x
   */
  private double scaleX() {
    double scale = getWidth()/(xmax-xmin);
    return square ? Math.min(scale, getHeight()/(ymax-ymin)) : scale;
  }

  private double scaleY() {
    double scale = getHeight()/(ymax-ymin);
    return square ? Math.min(scale, getWidth()/(xmax-xmin)) : scale;
  }

  public double xToPix(double x) {
    return getWidth()/2.0 + (x - (xmin+xmax)/2)*scaleX();
  }

  public double yToPix(double y) {
    return getHeight()/2.0 - (y - (ymin+ymax)/2)*scaleY();
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (ElementSet element : elements) element.draw(this, g2);
  }
}
