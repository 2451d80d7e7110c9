// Stand-in for the simulation library's View, written from this program's calls.
package org.colos.ejs.library;

/**
 * What the simulation asks of its view.
 */
public interface View {

  /**
   * Shows the view as it is after a reset.
   */
  void reset();

  /**
   * Shows the model's current values.
   */
  void update();

  /**
   * Reads the view's value of a variable into the model.
   * @param name the variable
   */
  void read(String name);
}
