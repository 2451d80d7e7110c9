// Stand-in for the simulation library's JSliderDouble, written from this program's calls.
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

/**
 * The slider of a ControlSlider: a JSlider whose whole values are those of the double variable.
 */
public class JSliderDouble extends JSlider {
}
