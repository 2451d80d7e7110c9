// Stand-in for the simulation library's ControlButton, written from this program's calls.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/**
 * A button that runs its action, then its second action.
 */
public class ControlButton extends ControlElement {

  private final JButton button = new JButton();

  public ControlButton() {
    button.addActionListener(event -> act("action"));
  }

  public Object getObject() {
    return button;
  }

  public void update() {
    button.setText(toText(value("text")));
    button.setEnabled(!has("enabled") || toBoolean(value("enabled")));
  }
}
