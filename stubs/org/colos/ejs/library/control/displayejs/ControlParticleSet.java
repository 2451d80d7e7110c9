// Stand-in for the simulation library's ControlParticleSet, written from this program's calls.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * A set of elementnumber shapes, or texts where text is set, in a drawing panel. An array
 * property gives one value per element, a scalar one value for all. A press on an enabled
 * element runs pressaction, then the second action.
 */
public class ControlParticleSet extends ControlElement {

  private final ElementSet set;

  public ControlParticleSet() {
    this(new ElementSet());
  }

  protected ControlParticleSet(ElementSet set) {
    this.set = set;
    set.setPressAction(() -> act("pressaction"));
  }

  public Object getObject() {
    return set;
  }

  protected void addTo(ControlElement parent) {
    ((DrawingPanel2D) parent.getObject()).addElement(set);
  }

  public void update() {
    int number = has("elementnumber") ? (int) toDouble(value("elementnumber")) : 1;
    Object x = value("x"), y = value("y"), sizeX = value("sizex"), sizeY = value("sizey");
    Object color = value("color"), text = value("text");
    set.setNumber(number);
    for (int i = 0; i < number; i++) {
      set.setElement(i, toDouble(at(x, i)), toDouble(at(y, i)), toDouble(at(sizeX, i)), toDouble(at(sizeY, i)),
          toColor(at(color, i)), has("text") ? toText(at(text, i)) : null);
    }
    set.setLook("RECTANGLE".equals(raw("style")), raw("elementposition"),
        !has("visible") || toBoolean(value("visible")), toBoolean(value("enabled")));
  }
}
