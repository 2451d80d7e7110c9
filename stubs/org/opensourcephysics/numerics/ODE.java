// Stand-in for the simulation library's ODE, written from this program's calls.
package org.opensourcephysics.numerics;

/**
 * A system of first order differential equations.
 */
public interface ODE {

  /**
   * @return the state, which a solver advances in place
   */
  double[] getState();

  /**
   * Fills rate with the derivatives at the given state.
   */
  void getRate(double[] state, double[] rate);
}
