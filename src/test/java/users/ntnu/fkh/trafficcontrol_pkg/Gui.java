package users.ntnu.fkh.trafficcontrol_pkg;

import java.awt.Frame;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Drives the program's window as a user does, on Swing's event thread.
 */
final class Gui {

  private Gui() {
  }

  static void onEdt(Runnable work) {
    try {
      SwingUtilities.invokeAndWait(work);
    } catch (Exception exc) {
      throw new AssertionError(exc);
    }
  }

  static void click(AbstractButton button) {
    onEdt(button::doClick);
  }

  /**
   * Waits until the condition, read on the event thread, holds.
   */
  static void waitUntil(BooleanSupplier condition) throws InterruptedException {
    boolean[] holds = new boolean[1];
    for (int i = 0; i < 200; i++) {
      onEdt(() -> holds[0] = condition.getAsBoolean());
      if (holds[0]) return;
      Thread.sleep(50);
    }
    throw new AssertionError("condition not reached in 10 s");
  }

  /**
   * Presses play and pauses again once the simulated time has passed seconds.
   */
  static void play(trafficcontrol model, double seconds) throws InterruptedException {
    click(model._view.playpause);
    waitUntil(() -> model.t >= seconds);
    click(model._view.playpause);
  }

  /**
   * Pauses the loop and disposes of every window, without running the window's exit.
   */
  static void closeAll(trafficcontrol model) {
    onEdt(() -> {
      if (model != null) model._simulation.pause();
      for (Frame frame : Frame.getFrames()) frame.dispose();
    });
  }
}
