/*
 * Tests how initialize and reset differ after a run. Both set the time to 0 and queue the cars
 * again. Initialize also zeroes the counts but keeps a moved slider, while reset restores the
 * slider defaults and leaves every car standing. The helper plays, pauses and then moves the green
 * slider, so each test starts from a changed, paused model.
 */
package users.ntnu.fkh.trafficcontrol_pkg;

import static org.junit.Assert.assertEquals;


import org.junit.Test;

public class ResetInitializeTest extends WindowTest {

  /**
   * Plays a while, with reset and initialize disabled while it plays, pauses, and moves the green
   * slider to 25.
   */
  private trafficcontrolView playThenSetGreen() throws InterruptedException {
    model = new trafficcontrol();
    trafficcontrolView view = model._view;
    click(view.playpause);
    waitUntil(() -> model.t >= 1 && !view.reset.isEnabled() && !view.initialize.isEnabled());
    click(view.playpause);
    onEdt(() -> view.Slidergreen.setValue(25));
    assertEquals(25, model.tgreen, 0);
    return view;
  }

  /**
   * In the queue, car 0 stands at xb[0]+wb[0] and each next car dmin behind it, with the second
   * row's cars at the same x.
   */
  private void assertQueued() {
    assertEquals(0, model.t, 0);
    assertEquals(model.xb[0] + model.wb[0], model.x[0], 1e-9);
    for (int i = 1; i < model.n; i++) {
      assertEquals(model.x[i-1] - model.dmin, model.x[i], 1e-9);
      assertEquals(model.x[i], model.x2[i], 0);
    }
  }

  @Test
  public void initializeRequeuesTheCarsAndKeepsTheSliders() throws InterruptedException {
    trafficcontrolView view = playThenSetGreen();
    click(view.initialize);
    onEdt(() -> {
      assertQueued();
      assertEquals(0, model.count);
      assertEquals(0, model.count2);
      assertEquals(25, model.tgreen, 0);
      assertEquals(25, view.Slidergreen.getValue());
      // Initialize resets the time text to t=0.0s while the slider keeps 25.
      assertEquals("t=0.0s", view.Texttime.getText(0));
    });
  }

  @Test
  public void resetRestoresTheDefaults() throws InterruptedException {
    trafficcontrolView view = playThenSetGreen();
    click(view.reset);
    onEdt(() -> {
      assertQueued();
      assertEquals(20, model.tgreen, 0);
      assertEquals(20, view.Slidergreen.getValue());
      assertEquals("green=20 s", title(view.Slidergreen));
      for (double v : model.vx) assertEquals(0, v, 0);
    });
  }
}
