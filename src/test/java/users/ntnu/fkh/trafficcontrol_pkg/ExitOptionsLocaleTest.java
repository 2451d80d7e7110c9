/*
 * Tests main's command-line options, the zh_tw button labels, and what closing a model's window
 * does. One test runs main three times. Each time startMain checks that only the window titled
 * Frame is showing, at x 9, and disposes of it, so the next run starts with none showing. The
 * @After step puts back the cross-platform look, the default decoration and an unset screen
 * property, so later tests see the defaults.
 */
package users.ntnu.fkh.trafficcontrol_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.Frame;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

public class ExitOptionsLocaleTest extends WindowTest {

  @After
  public void restoreTheLook() throws Exception {    UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
    JFrame.setDefaultLookAndFeelDecorated(false);
    System.clearProperty("screen");
  }

  /**
   * Runs main, then checks that it opened the window "Frame" at its place, and disposes of it.
   */
  private static void startMain(String... args) {
    trafficcontrol.main(args);
    onEdt(() -> {
      // Frames that exist but are not showing are skipped; exactly one must be showing.
      int shown = 0;
      for (Frame frame : Frame.getFrames()) {
        if (!frame.isShowing()) continue;
        assertEquals("Frame", frame.getTitle());
        assertEquals(9, frame.getX());
        shown++;
        frame.dispose();
      }
      assertEquals(1, shown);
    });
  }

  @Test
  public void mainTakesTheLookAndFeelAndTheScreen() {
    // -_lookAndFeel takes a look-and-feel name, and -_doNotDecorateWindows leaves window
    // decoration off.
    startMain("-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows");
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    assertFalse(JFrame.isDefaultLookAndFeelDecorated());

    String look = UIManager.getLookAndFeel().getName();
    // An unknown look name must leave the current look in place, and main must still open its
    // window.
    startMain("-_lookAndFeel", "NoSuchLook");
    assertEquals(look, UIManager.getLookAndFeel().getName());

    // A screen property of "x" must not stop main from opening the window at its usual place.
    System.setProperty("screen", "x");
    startMain();
  }

  @Test
  public void localeZhTwRelabelsTheButtons() throws InterruptedException {
    model = new trafficcontrol();
    trafficcontrolView view = model._view;
    // A locale such as fr keeps the English label.
    model.locale("fr");
    onEdt(() -> assertEquals("reset", view.reset.getText()));
    model.locale("zh_tw");
    onEdt(() -> {
      assertEquals("\u91CD\u8A2D", view.reset.getText());
      assertEquals("\u521D\u59CB\u5316", view.initialize.getText());
      assertEquals("\u64AD\u653E", view.playpause.getText());
    });
    // While playing, the button must show the zh_tw pause label, and t must pass half a second,
    // which shows that the loop runs.
    click(view.playpause);
    waitUntil(() -> "\u66AB\u505C".equals(view.playpause.getText()) && model.t > 0.5);
    click(view.playpause);
    onEdt(() -> {
      assertEquals("\u64AD\u653E", view.playpause.getText());
      assertFalse(model._simulation.isPlaying());
    });
  }

  /**
   * Had the window ended the program, the test run itself would have ended here.
   */
  @Test
  public void closingTheWindowOfAModelFreesItAndTheProgramGoesOn() throws InterruptedException {
    model = new trafficcontrol();
    JFrame frame = (JFrame) model._view.Frame;
    click(model._view.playpause);
    waitUntil(() -> model.t > 0.2);
    // A WINDOW_CLOSING event, as the close box sends, must dispose of the frame, stop the loop and
    // free the model, which leaves x and clr null.
    onEdt(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
    onEdt(() -> {
      assertFalse(frame.isDisplayable());
      assertFalse(model._simulation.isPlaying());
      assertNull(model.x);
      assertNull(model.clr);
    });
  }
}
