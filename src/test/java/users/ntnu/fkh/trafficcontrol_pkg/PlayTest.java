/*
 * Tests the play loop and the model's traffic rules. These cover play and pause, cars stopping at
 * red lights, the accelerations getA picks, the light cycle in updatelight, recycling and speed
 * clamping in updatecar, and dvalue's truncation. Some tests click the window and wait on the
 * event thread. Others call step and update directly, as each frame of the loop does. Tests of
 * getA pass their own position, speed, time and colour arrays, so only vmax, gu and the light
 * edges xb come from the model.
 */
package users.ntnu.fkh.trafficcontrol_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayTest extends WindowTest {

  private trafficcontrol start() {
    model = new trafficcontrol();
    return model;
  }

  @Test
  public void playRunsTheSimulationUntilPause() throws InterruptedException {
    trafficcontrolView view = start()._view;
    double start = model.x[0];
    click(view.playpause);
    // The wait holds only once play has turned the button to pause, disabled reset and initialize,
    // and run four simulated seconds.
    waitUntil(() -> "pause".equals(view.playpause.getText()) && !view.reset.isEnabled()
        && !view.initialize.isEnabled() && model.t >= 4);
    click(view.playpause);
    onEdt(() -> {
      assertEquals("play", view.playpause.getText());
      assertTrue(view.reset.isEnabled());
      assertTrue(view.initialize.isEnabled());
      // Time moves in whole steps of dt, so t must be a whole multiple of dt.
      long frames = Math.round(model.t/model.dt);
      assertEquals(frames*model.dt, model.t, 1e-9);
      assertEquals("t=" + model.dvalue(model.t, 1) + "s", view.Texttime.getText(0));
      assertTrue(model.x[0] > start);
      assertEquals(model.vmax, model.vx[model.hid], 1e-9);
      for (double v : model.vx) assertTrue(v <= model.vmax);
      // The start's reset evaluated the constraints once, so the clock is one frame ahead.
      String seconds = (10 - (frames + 1)/20) + "s";
      // Lights tick once every 20 updates. If 85 frames ran, there were 86 updates, and 86/20
      // gives 4 ticks in integer division, so the first light reads 10-4 = 6s.
      assertEquals(seconds, model.slight[0]);
      assertEquals(seconds, view.TextSetLight.getText(0));
    });
    // After the pause, 300 ms must pass with t unchanged, so no frame steps a paused model.
    double paused = model.t;
    Thread.sleep(300);
    onEdt(() -> assertEquals(paused, model.t, 0));
  }

  /**
   * Steps the model as the loop does, for the given simulated seconds, and checks on every step
   * that no car crosses a light that is red.
   * @return how many steps a car waited, stopped, short of a red light
   */
  private int run(double seconds) {
    int waits = 0;
    // Colours are copied before step and read again after update. A light counts as red only when
    // it was red on both sides of the step, and then no car may cross from below its edge xb[k+1]
    // to the edge or beyond.
    while (model.t < seconds) {
      double[] before = model.x.clone();
      Object[] lights = model.clr.clone();
      model.step();
      model.update();
      for (int i = 0; i < model.n; i++) {
        assertTrue(model.vx[i] <= model.vmax);
        for (int k = 0; k < 3; k++) {
          double edge = model.xb[k+1];
          boolean red = lights[k] == model.red && model.clr[k] == model.red;
          assertFalse(red && before[i] < edge && model.x[i] >= edge);
          // A car counts as waiting when it stands still less than 20 units short of a red light;
          // one step can add several waits.
          if (red && model.vx[i] == 0 && model.x[i] < edge && model.x[i] > edge - 20) waits++;
        }
      }
    }
    return waits;
  }

  @Test
  public void carsStopAtRedLightsAndAreRecycledAndCounted() {
    start();
    // Sixty simulated seconds must bring at least one wait at a red light and at least one counted
    // car in each row.
    assertTrue(run(60) > 0);
    assertTrue(model.count > 0);
    assertTrue(model.count2 > 0);
    // rmsg joins the first row's count and its rate per second, truncated to two decimals: 12 cars
    // in 60 s give "12:0.2".
    assertEquals(model.count + ":" + model.dvalue(model.count/model.t, 2), model.rmsg);
    // Textrate2 shows rmsg2 only after the view's update copies it in.
    model._view.update();
    onEdt(() -> assertEquals(model.rmsg2, model._view.Textrate2.getText(0)));
  }

  @Test
  public void getABrakesForLightsThatAreNotGreen() {
    start();
    // A car 15 units short of the first edge at speed 10 brakes at -gu for red. At 40 units it is
    // past braking distance and speeds up at gu. A yellow with 5 s left lets it coast at 0, but
    // one with 1 s left makes it brake.
    double edge = model.xb[1];
    double[] x = {edge - 15};
    double[] vx = {10};
    double[] tlight = {5, 5, 5};
    Object[] clr = {model.red, model.green, model.green};
    assertEquals(-model.gu, model.getA(0, 0, x, vx, tlight, clr), 0);
    x[0] = edge - 40;
    assertEquals("beyond the braking distance", model.gu, model.getA(0, 0, x, vx, tlight, clr), 0);
    x[0] = edge - 15;
    clr[0] = model.yellow;
    assertEquals("yellow that can be passed", 0, model.getA(0, 0, x, vx, tlight, clr), 0);
    tlight[0] = 1;
    assertEquals("yellow that cannot be passed", -model.gu, model.getA(0, 0, x, vx, tlight, clr), 0);
  }

  @Test
  public void getAMovesTheLeaderAndTheFollowers() {
    start();
    double[] x = new double[model.n];
    double[] vx = new double[model.n];
    Object[] clr = {model.green, model.green, model.green};
    double[] tlight = {5, 5, 5};
    // With every light green, only the car ahead matters: car 0 leads at 190 and car 1 follows at
    // 150.
    x[0] = 190;
    x[1] = 150;
    vx[0] = 10;
    vx[1] = 10;
    assertEquals("leader below vmax", model.gu, model.getA(0, 0, x, vx, tlight, clr), 0);
    assertEquals("gap too wide", model.gu, model.getA(0, 1, x, vx, tlight, clr), 0);
    vx[1] = model.vmax;
    assertEquals("gap too wide at vmax", 0, model.getA(0, 1, x, vx, tlight, clr), 0);
    // A leader above vmax is cut back to vmax in vx itself and gets no acceleration.
    vx[0] = model.vmax + 1;
    assertEquals(0, model.getA(0, 0, x, vx, tlight, clr), 0);
    assertEquals("leader held at vmax", model.vmax, vx[0], 0);

    // At a gap of 20 the follower speeds up behind a faster leader and holds at equal speed. At a
    // gap of 10, when faster than the leader, it brakes.
    x[0] = 170;
    vx[0] = 20;
    vx[1] = 0;
    assertEquals("faster leader far enough", model.gu, model.getA(0, 1, x, vx, tlight, clr), 0);
    vx[0] = 10;
    vx[1] = 10;
    assertEquals("same speed holds", 0, model.getA(0, 1, x, vx, tlight, clr), 0);
    x[0] = 160;
    vx[1] = 20;
    assertEquals("closing in", -model.gu, model.getA(0, 1, x, vx, tlight, clr), 0);

    // The car ahead of car 0 is the last car, n-1, standing 5 units ahead, so car 0 must brake.
    x[model.n-1] = 155;
    vx[model.n-1] = 0;
    x[0] = 150;
    vx[0] = 10;
    assertEquals("car 0 follows the last car", -model.gu, model.getA(5, 0, x, vx, tlight, clr), 0);
  }

  @Test
  public void updatelightCyclesGreenYellowRed() {
    start();
    double[] tlight = {1, 1, 1};
    Object[] clr = {model.red, model.green, model.yellow};
    String[] slight = new String[3];
    model.updatelight(tlight, clr, slight);
    assertSame(model.green, clr[0]);
    assertSame(model.yellow, clr[1]);
    assertSame(model.red, clr[2]);
    assertEquals("20s", slight[0]);
    assertEquals("5s", slight[1]);
    assertEquals("15s", slight[2]);
    // A second call only counts down: each light keeps its colour and loses a second, so 20
    // becomes 19 and 5 becomes 4.
    model.updatelight(tlight, clr, slight);
    assertSame(model.green, clr[0]);
    assertEquals(19, tlight[0], 0);
    assertEquals("4s", slight[1]);
  }

  @Test
  public void updatecarRequeuesCarsPastTheRightEdge() {
    start();
    // A car more than carLength past xmax has left the road.
    double past = model.xmax + model.carLength + 1;
    model.x[3] = past;
    model.vx[3] = 20;
    model.hid = 3;
    model.id = 2;
    double tail = model.x[2];
    // updatecar counts the car and puts it at rest, dmin behind the tail car id. It then moves the
    // leader index hid and the tail index id on by one, 3 to 4 and 2 to 3.
    model.updatecar(0, model.x, model.vx, model.ax, model.y, model.color);
    assertEquals(1, model.count);
    assertEquals(tail - model.dmin, model.x[3], 1e-9);
    assertEquals(0, model.vx[3], 0);
    assertEquals(4, model.hid);
    assertEquals(3, model.id);

    int last = model.n - 1;
    model.x2[last] = past;
    model.hid2 = last;
    // In the second row the leader is car n-1, so the next leader index wraps to 0 and the
    // recycled car becomes the tail. Only count2 grows.
    model.updatecar(4, model.x2, model.vx2, model.ax2, model.y2, model.color2);
    assertEquals(1, model.count2);
    assertEquals("the leader wraps to 0", 0, model.hid2);
    assertEquals(last, model.id2);
    assertEquals(1, model.count);
  }

  @Test
  public void updatecarClampsTheSpeedAndColoursTheCars() {
    start();
    // Speeds are clamped into 0..vmax, and colour follows the acceleration's sign: zero is green,
    // positive yellow, negative red.
    model.vx[1] = -1;
    model.vx[2] = model.vmax + 5;
    model.ax[1] = 0;
    model.ax[2] = 1;
    model.ax[3] = -1;
    model.updatecar(0, model.x, model.vx, model.ax, model.y, model.color);
    assertEquals(0, model.vx[1], 0);
    assertEquals(model.vmax, model.vx[2], 0);
    assertSame(model.green, model.color[1]);
    assertSame(model.yellow, model.color[2]);
    assertSame(model.red, model.color[3]);
    // y[0] is yb[0] plus the speed, but y[2] is held dmin below y[1].
    assertEquals(model.yb[0] + model.vx[0], model.y[0], 1e-9);
    assertEquals("kept dmin below the car before", model.y[1] - model.dmin, model.y[2], 1e-9);
  }

  @Test
  public void dvalueTruncatesTowardZero() {
    start();
    // dvalue cuts digits instead of rounding, toward zero for negatives: -1.27 gives -1.2, not
    // -1.3.
    assertEquals(3.45, model.dvalue(3.456, 2), 1e-12);
    assertEquals(-1.2, model.dvalue(-1.27, 1), 1e-12);
  }

  @Test
  public void lightsTickOnceASimulatedSecond() {
    start();
    while (model.tlight[0] == 10) model.update();
    // Nineteen more updates leave light 0 at 9 and the twentieth ticks it to 8, so a tick comes
    // every twenty updates, in both rows.
    for (int i = 0; i < 19; i++) model.update();
    assertEquals(9, model.tlight[0], 0);
    model.update();
    assertEquals(8, model.tlight[0], 0);
    assertEquals(8, model.tlight2[2], 0);
    assertEquals("8s", model.slight[0]);
  }
}
