// Stand-in for the simulation library's EulerRichardson, written from this program's calls.
package org.opensourcephysics.numerics;

/**
 * The Euler-Richardson (midpoint) method: rates at the state, a half step with them, rates at
 * that midpoint, then the full step from the state with the midpoint rates.
 */
public class EulerRichardson {

  private final ODE ode;
  private double stepSize;
  private double[] rate;
  private double[] midState;

  public EulerRichardson(ODE ode) {
    this.ode = ode;
  }

  /**
   * Sizes the work arrays to the ODE's state and sets the step size.
   */
  public void initialize(double stepSize) {
    this.stepSize = stepSize;
    int length = ode.getState().length;
    rate = new double[length];
    midState = new double[length];
  }

  public double getStepSize() {
    return stepSize;
  }

  public void setStepSize(double stepSize) {
    this.stepSize = stepSize;
  }

  /**
   * Advances the ODE's state by one step.
   */
  public void step() {
    // This step returns nothing, unlike the library's EulerRichardson, whose step returns the step
    // size it took.
    double[] state = ode.getState();
    ode.getRate(state, rate);
    for (int i = 0; i < state.length; i++) {
      midState[i] = state[i] + rate[i]*stepSize/2;
    }
    ode.getRate(midState, rate);
    for (int i = 0; i < state.length; i++) {
      state[i] = state[i] + rate[i]*stepSize;
    }
  }
}
