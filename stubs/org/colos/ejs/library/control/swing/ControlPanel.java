// Stand-in for the simulation library's ControlPanel, written from this program's calls.
package org.colos.ejs.library.control.swing;

import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

/**
 * A panel; its parent, position and layout are handled as for every element.
 */
public class ControlPanel extends ControlElement {

  private final JPanel panel = new JPanel();

  public Object getObject() {
    return panel;
  }
}
