// Stand-in for the simulation library's Simulation, written from this program's calls.
package org.colos.ejs.library;

import javax.swing.Timer;

/**
 * Joins a model and its view, and runs the loop that steps the model and shows it.
 */
public abstract class Simulation {

  /**
   * Milliseconds between two frames of the loop: about 20 frames a second.
   */
  private static final int FRAME_DELAY = 50;

  private static String pathToLibrary;

  private AbstractModel model;
  private View view;
  private boolean loopEnabled = true;
  private final Timer timer = new Timer(FRAME_DELAY, event -> frame());

  /**
   * Plain: the library's path is kept, as nothing is loaded from it.
   */
  public static void setPathToLibrary(String path) {
    pathToLibrary = path;
  }

  protected void setModel(AbstractModel model) {
    this.model = model;
  }

  protected void setView(View view) {
    this.view = view;
  }

  public AbstractModel getModel() {
    return model;
  }

  public View getView() {
    return view;
  }

  /**
   * Plain: main reads its own options, and the program defines no others.
   */
  public void processArguments(String[] args) {
  }

  /**
   * No translation ships, so the text is the default.
   */
  public String translateString(String key, String defaultText) {
    return defaultText;
  }

  public void reset() {
    model.reset();
    model.initialize();
    model.update();
    view.reset();
    view.update();
  }

  public void initialize() {
    model.initialize();
    model.update();
    view.update();
  }

  public void play() {
    timer.start();
  }

  public void pause() {
    timer.stop();
  }

  public boolean isPlaying() {
    return timer.isRunning();
  }

  public boolean isPaused() {
    return !isPlaying();
  }

  /**
   * Waits for a running frame, then keeps the loop from stepping until enableLoop.
   */
  public synchronized void disableLoop() {
    loopEnabled = false;
  }

  public synchronized void enableLoop() {
    loopEnabled = true;
  }

  /**
   * After a user action, while paused, the view shows the model's new values. While playing the
   * next frame shows them.
   */
  public void updateAfterModelAction() {
    if (isPaused()) view.update();
  }

  /**
   * The view reads the named variable into the model.
   */
  public void apply(String name) {
    view.read(name);
  }

  private synchronized void frame() {
    if (!loopEnabled || !isPlaying()) return;
    for (int i = 0; i < model._getStepsPerDisplay(); i++) {
      model.step();
    }
    model.update();
    view.update();
  }
}
