// Stand-in for the simulation library's ExternalAppsHandler, written from this program's calls.
package org.colos.ejs.library.external;

import org.colos.ejs.library.AbstractModel;

/**
 * Plain stand-in: the program links no external application, so there is nothing to hand on.
 */
public class ExternalAppsHandler {

  public ExternalAppsHandler(AbstractModel model) {
  }

  /**
   * Would reset the initial conditions of the linked applications; there are none.
   */
  public void resetIC() {
  }
}
