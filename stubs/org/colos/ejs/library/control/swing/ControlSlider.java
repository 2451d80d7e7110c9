// Stand-in for the simulation library's ControlSlider, written from this program's calls.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.control.ControlElement;

/**
 * A slider that sets its double variable between minimum and maximum, and shows the value as its
 * title through format, a DecimalFormat pattern.
 */
public class ControlSlider extends ControlElement {

  private final JSliderDouble slider = new JSliderDouble();
  private final TitledBorder title = BorderFactory.createTitledBorder("");
  private boolean showing = false;

  public ControlSlider() {
    slider.setBorder(title);
    slider.addChangeListener(event -> {
      if (!showing) userChanged((double) slider.getValue());
    });
  }

  public Object getObject() {
    return slider;
  }

  /**
   * Shows the variable's value; the slider's own listener ignores it.
   */
  public void update() {
    Object variable = control.getObject(raw("variable"));
    double value = variable == null ? slider.getValue() : toDouble(variable);
    showing = true;
    slider.setMinimum((int) Math.round(toDouble(value("minimum"))));
    slider.setMaximum((int) Math.round(toDouble(value("maximum"))));
    slider.setValue((int) Math.round(value));
    showing = false;
    if (has("format")) title.setTitle(new DecimalFormat(toText(value("format"))).format(value));
    slider.repaint();
  }
}
