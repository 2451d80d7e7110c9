/*
 * Tests that the view's controls write into the model. The four sliders set the light times and
 * the top speed. The show V box shows and hides both rows of speed markers. Presses on the + and -
 * texts shift the upper lights' times. Each test builds its own model, and WindowTest disposes of
 * its window afterwards. Widget changes run on the event thread through onEdt, while direct model
 * calls such as step and updatelight run on the test thread.
 */
package users.ntnu.fkh.trafficcontrol_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;


import org.junit.Test;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

public class ControlsTest extends WindowTest {

  @Test
  public void slidersSetTheLightTimesAndTheTopSpeed() {
    model = new trafficcontrol();
    trafficcontrolView view = model._view;
    // Setting a slider's value runs its change at once on the event thread, so the model field and
    // the border title can be checked in the same block.
    onEdt(() -> {
      view.Slidergreen.setValue(25);
      view.Slideryellow.setValue(7);
      view.Sliderred.setValue(12);
      view.Slidervmax.setValue(30);
      assertEquals(25, model.tgreen, 0);
      assertEquals(7, model.tyellow, 0);
      assertEquals(12, model.tred, 0);
      assertEquals(30, model.vmax, 0);
      assertEquals("green=25 s", title(view.Slidergreen));
      assertEquals("yellow=7 s", title(view.Slideryellow));
      assertEquals("red=12 s", title(view.Sliderred));
      assertEquals("vmax=30.0", title(view.Slidervmax));
    });
    // updatelight starts here with every light at 1 s and the colours red, green, yellow. It turns
    // each light to its next colour and takes the new slider time: red to green gives 25, green to
    // yellow 7, and yellow to red 12.
    double[] tlight = {1, 1, 1};
    Object[] clr = {model.red, model.green, model.yellow};
    model.updatelight(tlight, clr, new String[3]);
    assertEquals(25, tlight[0], 0);
    assertEquals(7, tlight[1], 0);
    assertEquals(12, tlight[2], 0);
    // Four simulated seconds of steps and updates let the leading car, index hid, reach the new
    // vmax of 30.
    while (model.t < 4) {
      model.step();
      model.update();
    }
    assertEquals(30, model.vx[model.hid], 1e-9);
  }

  @Test
  public void showVShowsAndHidesTheSpeedMarkersOfBothRows() {
    model = new trafficcontrol();
    trafficcontrolView view = model._view;
    // The first click shows the markers and the second hides them again. Marker 3 must sit at the
    // model's y[3].
    click(view.CheckBoxshowv);
    onEdt(() -> {
      assertTrue(view.ParticleSetVx.isVisible());
      assertTrue(view.ParticleSetVx2.isVisible());
      assertEquals(model.y[3], view.ParticleSetVx.getY(3), 0);
    });
    click(view.CheckBoxshowv);
    onEdt(() -> {
      assertFalse(view.ParticleSetVx.isVisible());
      assertFalse(view.ParticleSetVx2.isVisible());
    });
  }

  /**
   * Sends a left-button press at model point (x, y), turned into pixels by the panel and rounded,
   * as a user's click on the drawing would.
   */
  private void press(double x, double y) {
    DrawingPanel2D panel = model._view.DrawingPanel;
    onEdt(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
        0, (int) Math.round(panel.xToPix(x)), (int) Math.round(panel.yToPix(y)), 1, false, MouseEvent.BUTTON1)));
  }

  @Test
  public void plusAndMinusTextsShiftTheUpperLights() {
    model = new trafficcontrol();
    trafficcontrolView view = model._view;
    // One + press raises the second and third upper lights from 10 s to 11 s and leaves the first
    // upper light and the lower row at 10 s.
    press(model._method_for_Texta2_x(), model._method_for_Texta2_y());
    onEdt(() -> {
      assertEquals(10, model.tlight[0], 0);
      assertEquals(11, model.tlight[1], 0);
      assertEquals(11, model.tlight[2], 0);
      assertEquals("11s", view.TextSetLight.getText(1));
      assertEquals("11s", view.TextSetLight.getText(2));
      assertEquals("10s", view.TextSetLight2.getText(1));
    });
    // After one - press and one press on light 1's own text at xl[1], light 1 still reads 11 s and
    // light 2 is back at 10 s.
    press(model._method_for_Textb3_x(), model._method_for_Textb3_y());
    press(model.xl[1], model._method_for_TextSetLight_y());
    onEdt(() -> {
      assertEquals("a light's own text takes no press", 11, model.tlight[1], 0);
      assertEquals(10, model.tlight[2], 0);
      assertEquals("10s", view.TextSetLight.getText(2));
    });
  }
}
