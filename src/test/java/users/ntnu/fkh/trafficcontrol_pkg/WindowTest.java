package users.ntnu.fkh.trafficcontrol_pkg;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.After;

/**
 * Drives the program's window as a user does, on Swing's event thread.
 */
abstract class WindowTest {

  /**
   * The model under test, paused and its windows disposed of after each test.
   */
  protected trafficcontrol model;

  @After
  public void closeAll() {
    onEdt(() -> {
      // The pause stops the loop before the windows go, so no frame steps a model whose windows
      // are disposed of.
      if (model != null) model._simulation.pause();
      for (Frame frame : Frame.getFrames()) frame.dispose();
    });
  }

  static void onEdt(Runnable work) {
    try {
      SwingUtilities.invokeAndWait(work);
    } catch (InvocationTargetException exc) {
      // An assertion failure inside the work is rethrown as itself. Other causes are wrapped in an
      // AssertionError.
      if (exc.getCause() instanceof Error) throw (Error) exc.getCause();
      throw new AssertionError(exc.getCause());
    } catch (InterruptedException exc) {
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
    // That is 200 tries 50 ms apart, about 10 s in all.
    for (int i = 0; i < 200; i++) {
      // The condition is read on the event thread, where the view's values change.
      onEdt(() -> holds[0] = condition.getAsBoolean());
      if (holds[0]) return;
      Thread.sleep(50);
    }
    throw new AssertionError("condition not reached in 10 s");
  }

  /**
   * @return the slider's title
   */
  static String title(JSlider slider) {
    // This expects the slider to carry a TitledBorder, and fails with a cast error otherwise.
    return ((TitledBorder) slider.getBorder()).getTitle();
  }
}
