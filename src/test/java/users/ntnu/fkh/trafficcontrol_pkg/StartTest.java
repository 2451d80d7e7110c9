/*
 * Tests the window that the constructor with arguments opens: the frame's title, size and place,
 * and that _TOP_SECRET_ stays hidden. It also checks the road, cars, lights and their texts, and
 * the default labels of the sliders and buttons. Every read runs in one block on the event thread
 * after the constructor returns.
 */
package users.ntnu.fkh.trafficcontrol_pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.JFrame;

import org.junit.Test;
import org.opensourcephysics.displayejs.ElementSet;

public class StartTest extends WindowTest {

  @Test
  public void startShowsTheQueuedCarsLightsAndControls() {
    model = new trafficcontrol(new String[0]);
    trafficcontrolView view = model._view;
    onEdt(() -> {
      JFrame frame = (JFrame) view.Frame;
      assertTrue(frame.isShowing());
      assertEquals("Frame", frame.getTitle());
      assertEquals(655, frame.getWidth());
      assertEquals(387, frame.getHeight());
      assertEquals(9, frame.getX());
      assertEquals(292, frame.getY());
      assertFalse(((JFrame) view.getElement("_TOP_SECRET_").getObject()).isVisible());

      // There are eight base blocks, and the last one is light grey.
      assertEquals(8, view.ParticleSetbase.getNumber());
      assertEquals(Color.lightGray, view.ParticleSetbase.getColor(7));
      // Both rows hold 20 cars, queued back from xb[0]+wb[0] in steps of dmin, the first row at
      // height y0 and the second at y1.
      for (ElementSet cars : new ElementSet[] {view.ParticleSetcar, view.ParticleSetcar2}) {
        assertEquals(20, cars.getNumber());
        assertEquals(model.xb[0] + model.wb[0], cars.getX(0), 1e-9);
        for (int i = 1; i < 20; i++) assertEquals(cars.getX(i-1) - model.dmin, cars.getX(i), 1e-9);
      }
      assertEquals(model.y0, view.ParticleSetcar.getY(5), 1e-9);
      assertEquals(model.y1, view.ParticleSetcar2.getY(5), 1e-9);
      // Every light in both rows starts green, and its text reads 10s.
      for (ElementSet lights : new ElementSet[] {view.ParticleSetLIght, view.ParticleSetLIght2}) {
        assertEquals(3, lights.getNumber());
        for (int i = 0; i < 3; i++) assertSame(model.green, lights.getColor(i));
      }
      for (int i = 0; i < 3; i++) {
        assertEquals("10s", view.TextSetLight.getText(i));
        assertEquals("10s", view.TextSetLight2.getText(i));
      }
      assertEquals("+", view.Texta2.getText(0));
      assertEquals("-", view.Textb3.getText(0));
      assertEquals("t=0.0s", view.Texttime.getText(0));

      assertEquals("green=20 s", title(view.Slidergreen));
      assertEquals("yellow=5 s", title(view.Slideryellow));
      assertEquals("red=15 s", title(view.Sliderred));
      assertEquals("vmax=25.0", title(view.Slidervmax));
      assertEquals("reset", view.reset.getText());
      assertEquals("initialize", view.initialize.getText());
      assertEquals("show V", view.CheckBoxshowv.getText());
      assertEquals("play", view.playpause.getText());
      assertTrue(view.reset.isEnabled());
      assertTrue(view.initialize.isEnabled());
      // The speed markers start hidden until show V is checked.
      assertFalse(view.ParticleSetVx.isVisible());
    });
  }
}
