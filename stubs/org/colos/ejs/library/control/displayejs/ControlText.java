// Stand-in for the simulation library's ControlText, written from this program's calls.
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.InteractiveText;

/**
 * A single text in a drawing panel.
 */
public class ControlText extends ControlParticleSet {

  public ControlText() {
    super(new InteractiveText());
  }
}
