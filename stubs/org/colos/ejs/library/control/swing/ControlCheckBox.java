// Stand-in for the simulation library's ControlCheckBox, written from this program's calls.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

/**
 * A check box that sets its boolean variable.
 */
public class ControlCheckBox extends ControlElement {

  private final JCheckBox checkBox = new JCheckBox();

  public ControlCheckBox() {
    checkBox.addActionListener(event -> userChanged(checkBox.isSelected()));
  }

  public Object getObject() {
    return checkBox;
  }

  public void update() {
    checkBox.setText(toText(value("text")));
    Object selected = control.getObject(raw("variable"));
    if (selected != null) checkBox.setSelected(toBoolean(selected));
  }
}
