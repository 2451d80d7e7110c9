// Stand-in for the simulation library's AbstractModel, written from this program's calls.
package org.colos.ejs.library;

/**
 * The base of a model: what a model must do for its simulation, and the actions that it hands on
 * to the simulation.
 */
public abstract class AbstractModel {

  /**
   * The arguments the model was started with.
   */
  protected String[] __theArguments;

  /**
   * The applet that launched the model, if any.
   */
  protected LauncherApplet __theApplet;

  public abstract Simulation getSimulation();

  /**
   * Sets every variable to its default.
   */
  public abstract void reset();

  /**
   * Runs the model's initialisation.
   */
  public abstract void initialize();

  /**
   * Advances the model by one step.
   */
  public abstract void step();

  /**
   * Evaluates the model's constraints after a change.
   */
  public abstract void update();

  public abstract void _freeMemory();

  /**
   * @return how many steps the simulation's loop makes before each display
   */
  public abstract int _getStepsPerDisplay();

  public void _reset() {
    getSimulation().reset();
  }

  public void _initialize() {
    getSimulation().initialize();
  }

  public void _play() {
    getSimulation().play();
  }

  public void _pause() {
    getSimulation().pause();
  }

  /**
   * Stops the loop and frees the model, as the model's window closes.
   */
  public void _onExit() {
    getSimulation().pause();
    _freeMemory();
  }
}
