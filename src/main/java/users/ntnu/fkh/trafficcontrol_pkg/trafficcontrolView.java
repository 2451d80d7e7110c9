/*
 * Builds the Swing window for a simulation that shows two rows of cars, three light markers per
 * row, sliders and buttons, and keeps the model's public fields in step with the view's named
 * variables. The constructor resets the model and builds every widget and drawing element on the
 * event dispatch thread. It then registers a listener for each model variable name.
 * propagateValues pushes the play and pause state and every model field out to the view by name,
 * and read(String) copies one named view variable back into its model field. reset restores the
 * fixed widget properties and then calls the base class.
 */
package users.ntnu.fkh.trafficcontrol_pkg;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlParticleSet;
import org.colos.ejs.library.control.displayejs.ControlText;
import org.colos.ejs.library.control.displayejs.ControlTextSet;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlSlider;
import org.colos.ejs.library.control.swing.JSliderDouble;
import org.opensourcephysics.displayejs.ElementSet;
import org.opensourcephysics.displayejs.InteractiveText;
import org.opensourcephysics.drawing2d.DrawingPanel2D;

/**
 * This class is the view of a simulation generated with EJS
 */
class trafficcontrolView extends EjsControl implements View {
/**
 * Simulation that owns this view. It supplies the play and pause flags and translates every
 * displayed string.
 */
private trafficcontrolSimulation _simulation = null;
/**
 * Model taken from the simulation and cast to trafficcontrol. read(String) writes its public
 * fields and propagateValues reads them, so every name handled there must exist on that class.
 */
private trafficcontrol _model = null;

	/**
	 * Main view
	 */
	public Component Frame;
	/**
	 * Strip at the south edge of the frame, laid out as a horizontal box. It holds the four
	 * sliders and the button grid.
	 */
	public JPanel Panel;
	/**
	 * Slider bound to tgreen over 0 to 30. Its value reaches the model only through
	 * read("tgreen").
	 */
	public JSliderDouble Slidergreen;
	/**
	 * Slider bound to tyellow over 0 to 10.
	 */
	public JSliderDouble Slideryellow;
	/**
	 * Slider bound to tred over 0 to 30.
	 */
	public JSliderDouble Sliderred;
	/**
	 * Slider bound to vmax over 10 to 40, the only slider whose minimum is not zero.
	 */
	public JSliderDouble Slidervmax;
	/**
	 * Two-column grid inside Panel holding the reset, initialize, show V and play/pause controls.
	 */
	public JPanel Panel2;
	public JButton reset;
	public JButton initialize;
	/**
	 * Bound to showv, which also sets the visible property of both velocity particle sets.
	 */
	public JCheckBox CheckBoxshowv;
	public JButton playpause;
	/**
	 * Drawing area with fixed bounds taken from the model's xmin, xmax, ymin and ymax.
	 */
	public DrawingPanel2D DrawingPanel;
	/**
	 * Eight fixed grey rectangles placed from the xb, yb and wb arrays.
	 */
	public ElementSet ParticleSetbase;
	/**
	 * One rectangle per car in the first row, n in all.
	 */
	public ElementSet ParticleSetcar;
	public ElementSet TextSetLight;
	/**
	 * Three light markers for the first row, coloured from clr.
	 */
	public ElementSet ParticleSetLIght;
	public InteractiveText Texttime;
	/**
	 * First-row velocity markers, hidden unless showv is true.
	 */
	public ElementSet ParticleSetVx;
	/**
	 * Texta2, Textb2, Texta3 and Textb3 are the only enabled elements in the drawing; each one
	 * calls its own model method when pressed.
	 */
	public InteractiveText Texta2;
	public InteractiveText Textb2;
	public InteractiveText Texta3;
	public InteractiveText Textb3;
	/**
	 * Second row of cars, drawn from x2 at the single height y1.
	 */
	public ElementSet ParticleSetcar2;
	/**
	 * Three light markers for the second row, coloured from clr2.
	 */
	public ElementSet ParticleSetLIght2;
	public ElementSet ParticleSetVx2;
	public ElementSet TextSetLight2;
	/**
	 * Texts showing rmsg and rmsg2, placed at the right bound xmax.
	 */
	public InteractiveText Textrate;
	public InteractiveText Textrate2;

	/**
	 * Constructor trafficcontrolView
	 */
	public trafficcontrolView(trafficcontrolSimulation simulation, String name, Frame _frame) {
		// The base class receives the simulation, the view name and the parent frame before any
		// field here is assigned.
		super(simulation, name, _frame);
		_simulation = simulation;
		// Set the pointers to the variables
		_model = (trafficcontrol) simulation.getModel();
		// Registers the simulation and the model under the names that action strings such as
		// "_model._method_for_reset_action()" use to reach them.
		addTarget("_simulation", _simulation); 
		addTarget("_model", _model); 
		// The model is reset before any control exists, so the first update pushes the model's
		// starting values.
		_model.reset();
		initialize();
		// Updating the simulation stays off while the view is assembled. It is switched back on
		// only after the controls have been built and updated below.
		setUpdateSimulation(false);
		try {
			// The codebase comes from the jnlp.codebase system property. When that property is
			// absent, new URL(null) throws MalformedURLException, the empty catch absorbs it, and
			// no codebase is set.
			setUserCodebase(new URL(System.getProperty("jnlp.codebase")));
		} catch (Exception exc) {
		} 
		// This first update runs before any control has been built.
		update();
		// Swing components are built on the event dispatch thread. createControl runs directly
		// when already on that thread. Otherwise invokeAndWait blocks this thread until building
		// ends, so every later step sees the finished controls. Failures in either path are only
		// printed.
		if(SwingUtilities.isEventDispatchThread()) createControl(); 
		else {
			try {SwingUtilities.invokeAndWait( new Runnable() {
				public void run() { createControl(); }});
			} catch(InvocationTargetException exc) {exc.printStackTrace(); 
			} catch(InterruptedException exc2){exc2.printStackTrace(); }
		}
		// Runs after createControl so that the menu entries refer to elements that now exist.
		addElementsMenuEntries();
		// The second update fills the newly built controls with the current values.
		update();
		// Updating the simulation resumes only now, with every control built and filled.
		setUpdateSimulation(true);
		// Registers one listener per model variable, each with the action apply("name"). The names
		// match those in read(String) and propagateValues. showv, _isPlaying and _isPaused get no
		// listener. A new model variable needs a line here as well as entries in both of those
		// methods.
		addListener("range","apply(\"range\")");
		addListener("xmin","apply(\"xmin\")");
		addListener("xmax","apply(\"xmax\")");
		addListener("ymin","apply(\"ymin\")");
		addListener("ymax","apply(\"ymax\")");
		addListener("t","apply(\"t\")");
		addListener("dt","apply(\"dt\")");
		addListener("delta","apply(\"delta\")");
		addListener("size","apply(\"size\")");
		addListener("size2","apply(\"size2\")");
		addListener("stroke","apply(\"stroke\")");
		addListener("gu","apply(\"gu\")");
		addListener("npt","apply(\"npt\")");
		addListener("nb","apply(\"nb\")");
		addListener("xb","apply(\"xb\")");
		addListener("yb","apply(\"yb\")");
		addListener("wb","apply(\"wb\")");
		addListener("hb","apply(\"hb\")");
		addListener("carWidth","apply(\"carWidth\")");
		addListener("carLength","apply(\"carLength\")");
		addListener("reactionTime","apply(\"reactionTime\")");
		addListener("dmin","apply(\"dmin\")");
		addListener("dmax","apply(\"dmax\")");
		addListener("dclose","apply(\"dclose\")");
		addListener("red","apply(\"red\")");
		addListener("green","apply(\"green\")");
		addListener("yellow","apply(\"yellow\")");
		addListener("tgreen","apply(\"tgreen\")");
		addListener("xl","apply(\"xl\")");
		addListener("clr","apply(\"clr\")");
		addListener("clr2","apply(\"clr2\")");
		addListener("tlight","apply(\"tlight\")");
		addListener("tlight2","apply(\"tlight2\")");
		addListener("slight","apply(\"slight\")");
		addListener("slight2","apply(\"slight2\")");
		addListener("tred","apply(\"tred\")");
		addListener("tyellow","apply(\"tyellow\")");
		addListener("tmsg","apply(\"tmsg\")");
		addListener("streewidth","apply(\"streewidth\")");
		// n is also the elementnumber of both car sets and both velocity sets.
		addListener("n","apply(\"n\")");
		addListener("x","apply(\"x\")");
		addListener("y","apply(\"y\")");
		addListener("vx","apply(\"vx\")");
		addListener("ax","apply(\"ax\")");
		addListener("color","apply(\"color\")");
		addListener("s","apply(\"s\")");
		addListener("x2","apply(\"x2\")");
		addListener("y2","apply(\"y2\")");
		addListener("vx2","apply(\"vx2\")");
		addListener("ax2","apply(\"ax2\")");
		addListener("color2","apply(\"color2\")");
		addListener("id","apply(\"id\")");
		addListener("id2","apply(\"id2\")");
		addListener("hid","apply(\"hid\")");
		addListener("hid2","apply(\"hid2\")");
		addListener("vmax","apply(\"vmax\")");
		addListener("lid","apply(\"lid\")");
		addListener("l_play","apply(\"l_play\")");
		addListener("l_pause","apply(\"l_pause\")");
		addListener("l_reset","apply(\"l_reset\")");
		addListener("l_init","apply(\"l_init\")");
		addListener("label","apply(\"label\")");
		addListener("l_step","apply(\"l_step\")");
		addListener("y0","apply(\"y0\")");
		addListener("y1","apply(\"y1\")");
		addListener("count","apply(\"count\")");
		addListener("count2","apply(\"count2\")");
		addListener("rate","apply(\"rate\")");
		addListener("rate2","apply(\"rate2\")");
		addListener("rmsg","apply(\"rmsg\")");
		addListener("rmsg2","apply(\"rmsg2\")");
	}

	/**
	 * Read values in the view.
	 */
	public void read() {}
	
	/**
	 * Read the changes in the given variable into the model
	 * @param name the var to be read
	 */
	public void read(String name) {
		// Each test is a separate if, not else-if, so every condition is checked. The names are
		// distinct, so at most one branch runs. A name not listed, such as showv, leaves the model
		// untouched. Each scalar is read with the getter that matches its field's type: getDouble,
		// getInt, getString or getObject.
		if("range".equals(name)) _model.range = getDouble("range");
		if("xmin".equals(name)) _model.xmin = getDouble("xmin");
		if("xmax".equals(name)) _model.xmax = getDouble("xmax");
		if("ymin".equals(name)) _model.ymin = getDouble("ymin");
		if("ymax".equals(name)) _model.ymax = getDouble("ymax");
		if("t".equals(name)) _model.t = getDouble("t");
		if("dt".equals(name)) _model.dt = getDouble("dt");
		if("delta".equals(name)) _model.delta = getDouble("delta");
		if("size".equals(name)) _model.size = getDouble("size");
		if("size2".equals(name)) _model.size2 = getDouble("size2");
		if("stroke".equals(name)) _model.stroke = getDouble("stroke");
		if("gu".equals(name)) _model.gu = getDouble("gu");
		// npt and nb are read as ints, so the view value is converted to a whole number for these
		// fields.
		if("npt".equals(name)) _model.npt = getInt("npt");
		if("nb".equals(name)) _model.nb = getInt("nb");
		// Array variables are copied element by element into the model's existing array, which is
		// never replaced, and only up to the shorter of the two lengths. Example: a view array of
		// 10 into a model xb of 8 gives length 8, so indices 0 to 7 are copied. A view array of 5
		// copies indices 0 to 4, and indices 5 to 7 keep their old values.
		if("xb".equals(name)) {
			double[] object = (double[]) getValue("xb").getObject();
			int length = object.length;
			// Clamping to the model's length stops the loop from indexing past the end of the
			// model array.
			if (length>_model.xb.length) length = _model.xb.length;
			for (int i = 0; i<length; i++) {
				_model.xb[i] = object[i];
			}
		} 
		// yb uses the same truncating copy as xb. Together with wb and hb it places the eight base
		// rectangles.
		if("yb".equals(name)) {
			double[] object = (double[]) getValue("yb").getObject();
			int length = object.length;
			if (length>_model.yb.length) length = _model.yb.length;
			for (int i = 0; i<length; i++) {
				_model.yb[i] = object[i];
			}
		} 
		if("wb".equals(name)) {
			double[] object = (double[]) getValue("wb").getObject();
			int length = object.length;
			if (length>_model.wb.length) length = _model.wb.length;
			for (int i = 0; i<length; i++) {
				_model.wb[i] = object[i];
			}
		} 
		// hb is a single double, so all eight base rectangles share one height while their widths
		// come from the wb array.
		if("hb".equals(name)) _model.hb = getDouble("hb");
		if("carWidth".equals(name)) _model.carWidth = getDouble("carWidth");
		if("carLength".equals(name)) _model.carLength = getDouble("carLength");
		if("reactionTime".equals(name)) _model.reactionTime = getDouble("reactionTime");
		if("dmin".equals(name)) _model.dmin = getDouble("dmin");
		if("dmax".equals(name)) _model.dmax = getDouble("dmax");
		if("dclose".equals(name)) _model.dclose = getDouble("dclose");
		// Colours are stored as plain Objects, so whatever object the view holds goes into the
		// model without conversion.
		if("red".equals(name)) _model.red = getObject("red");
		if("green".equals(name)) _model.green = getObject("green");
		if("yellow".equals(name)) _model.yellow = getObject("yellow");
		if("tgreen".equals(name)) _model.tgreen = getDouble("tgreen");
		// xl gives the horizontal position shared by both light sets and both light text sets, so
		// a change here moves all four.
		if("xl".equals(name)) {
			double[] object = (double[]) getValue("xl").getObject();
			int length = object.length;
			if (length>_model.xl.length) length = _model.xl.length;
			for (int i = 0; i<length; i++) {
				_model.xl[i] = object[i];
			}
		} 
		// Object arrays use the same truncating copy. Only the element references are copied into
		// the model's array.
		if("clr".equals(name)) {
			Object[] object = (Object[]) getValue("clr").getObject();
			int length = object.length;
			if (length>_model.clr.length) length = _model.clr.length;
			for (int i = 0; i<length; i++) {
				_model.clr[i] = object[i];
			}
		} 
		if("clr2".equals(name)) {
			Object[] object = (Object[]) getValue("clr2").getObject();
			int length = object.length;
			if (length>_model.clr2.length) length = _model.clr2.length;
			for (int i = 0; i<length; i++) {
				_model.clr2[i] = object[i];
			}
		} 
		// tlight and tlight2 follow the same pattern. If the view array is shorter, the trailing
		// model entries stay as they were.
		if("tlight".equals(name)) {
			double[] object = (double[]) getValue("tlight").getObject();
			int length = object.length;
			if (length>_model.tlight.length) length = _model.tlight.length;
			for (int i = 0; i<length; i++) {
				_model.tlight[i] = object[i];
			}
		} 
		if("tlight2".equals(name)) {
			double[] object = (double[]) getValue("tlight2").getObject();
			int length = object.length;
			if (length>_model.tlight2.length) length = _model.tlight2.length;
			for (int i = 0; i<length; i++) {
				_model.tlight2[i] = object[i];
			}
		} 
		// String arrays such as slight are copied the same way, and a longer view array is cut to
		// the model's length.
		if("slight".equals(name)) {
			String[] object = (String[]) getValue("slight").getObject();
			int length = object.length;
			if (length>_model.slight.length) length = _model.slight.length;
			for (int i = 0; i<length; i++) {
				_model.slight[i] = object[i];
			}
		} 
		if("slight2".equals(name)) {
			String[] object = (String[]) getValue("slight2").getObject();
			int length = object.length;
			if (length>_model.slight2.length) length = _model.slight2.length;
			for (int i = 0; i<length; i++) {
				_model.slight2[i] = object[i];
			}
		} 
		if("tred".equals(name)) _model.tred = getDouble("tred");
		if("tyellow".equals(name)) _model.tyellow = getDouble("tyellow");
		// tmsg is the text shown by Texttime, so a change here alters that label once values are
		// pushed back out.
		if("tmsg".equals(name)) _model.tmsg = getString("tmsg");
		if("streewidth".equals(name)) _model.streewidth = getDouble("streewidth");
		// n is copied as a plain int. The per-car arrays x, y, vx, ax and their second-row
		// versions are not resized to match it here.
		if("n".equals(name)) _model.n = getInt("n");
		// Car positions come back from the view only when the view reports a change to x, again
		// with the truncating copy.
		if("x".equals(name)) {
			double[] object = (double[]) getValue("x").getObject();
			int length = object.length;
			if (length>_model.x.length) length = _model.x.length;
			for (int i = 0; i<length; i++) {
				_model.x[i] = object[i];
			}
		} 
		if("y".equals(name)) {
			double[] object = (double[]) getValue("y").getObject();
			int length = object.length;
			if (length>_model.y.length) length = _model.y.length;
			for (int i = 0; i<length; i++) {
				_model.y[i] = object[i];
			}
		} 
		if("vx".equals(name)) {
			double[] object = (double[]) getValue("vx").getObject();
			int length = object.length;
			if (length>_model.vx.length) length = _model.vx.length;
			for (int i = 0; i<length; i++) {
				_model.vx[i] = object[i];
			}
		} 
		if("ax".equals(name)) {
			double[] object = (double[]) getValue("ax").getObject();
			int length = object.length;
			if (length>_model.ax.length) length = _model.ax.length;
			for (int i = 0; i<length; i++) {
				_model.ax[i] = object[i];
			}
		} 
		if("color".equals(name)) {
			Object[] object = (Object[]) getValue("color").getObject();
			int length = object.length;
			if (length>_model.color.length) length = _model.color.length;
			for (int i = 0; i<length; i++) {
				_model.color[i] = object[i];
			}
		} 
		// s is a String array copied like slight, up to the shorter length.
		if("s".equals(name)) {
			String[] object = (String[]) getValue("s").getObject();
			int length = object.length;
			if (length>_model.s.length) length = _model.s.length;
			for (int i = 0; i<length; i++) {
				_model.s[i] = object[i];
			}
		} 
		// The second-row arrays x2, y2, vx2, ax2 and color2 repeat the first-row handling with
		// their own model arrays.
		if("x2".equals(name)) {
			double[] object = (double[]) getValue("x2").getObject();
			int length = object.length;
			if (length>_model.x2.length) length = _model.x2.length;
			for (int i = 0; i<length; i++) {
				_model.x2[i] = object[i];
			}
		} 
		if("y2".equals(name)) {
			double[] object = (double[]) getValue("y2").getObject();
			int length = object.length;
			if (length>_model.y2.length) length = _model.y2.length;
			for (int i = 0; i<length; i++) {
				_model.y2[i] = object[i];
			}
		} 
		if("vx2".equals(name)) {
			double[] object = (double[]) getValue("vx2").getObject();
			int length = object.length;
			if (length>_model.vx2.length) length = _model.vx2.length;
			for (int i = 0; i<length; i++) {
				_model.vx2[i] = object[i];
			}
		} 
		if("ax2".equals(name)) {
			double[] object = (double[]) getValue("ax2").getObject();
			int length = object.length;
			if (length>_model.ax2.length) length = _model.ax2.length;
			for (int i = 0; i<length; i++) {
				_model.ax2[i] = object[i];
			}
		} 
		if("color2".equals(name)) {
			Object[] object = (Object[]) getValue("color2").getObject();
			int length = object.length;
			if (length>_model.color2.length) length = _model.color2.length;
			for (int i = 0; i<length; i++) {
				_model.color2[i] = object[i];
			}
		} 
		// id, id2, hid, hid2 and lid are read as ints, like n, npt and nb.
		if("id".equals(name)) _model.id = getInt("id");
		if("id2".equals(name)) _model.id2 = getInt("id2");
		if("hid".equals(name)) _model.hid = getInt("hid");
		if("hid2".equals(name)) _model.hid2 = getInt("hid2");
		if("vmax".equals(name)) _model.vmax = getDouble("vmax");
		if("lid".equals(name)) _model.lid = getInt("lid");
		// The label strings feed the button texts through the percent-delimited references set in
		// createControl.
		if("l_play".equals(name)) _model.l_play = getString("l_play");
		if("l_pause".equals(name)) _model.l_pause = getString("l_pause");
		if("l_reset".equals(name)) _model.l_reset = getString("l_reset");
		if("l_init".equals(name)) _model.l_init = getString("l_init");
		if("label".equals(name)) _model.label = getString("label");
		if("l_step".equals(name)) _model.l_step = getString("l_step");
		// y0 and y1 are single heights, one for each row of car rectangles.
		if("y0".equals(name)) _model.y0 = getDouble("y0");
		if("y1".equals(name)) _model.y1 = getDouble("y1");
		// count and count2 are ints, while rate and rate2 are doubles. rmsg and rmsg2 are the
		// strings shown by the two rate texts.
		if("count".equals(name)) _model.count = getInt("count");
		if("count2".equals(name)) _model.count2 = getInt("count2");
		if("rate".equals(name)) _model.rate = getDouble("rate");
		if("rate2".equals(name)) _model.rate2 = getDouble("rate2");
		if("rmsg".equals(name)) _model.rmsg = getString("rmsg");
		if("rmsg2".equals(name)) _model.rmsg2 = getString("rmsg2");
	}

	/**
	 * Propagate the changes to the values in the view
	 */
	public void propagateValues() {
		// The play and pause flags come from the simulation, not the model. _isPaused drives the
		// enabled property of reset and initialize, so those buttons work only while paused.
		setValue("_isPlaying", _simulation.isPlaying());
		setValue("_isPaused", _simulation.isPaused());
		// Every model field is pushed under the same name that read(String) uses, in the same
		// order as the listener list.
		setValue("range", _model.range);
		setValue("xmin", _model.xmin);
		setValue("xmax", _model.xmax);
		setValue("ymin", _model.ymin);
		setValue("ymax", _model.ymax);
		setValue("t", _model.t);
		setValue("dt", _model.dt);
		setValue("delta", _model.delta);
		setValue("size", _model.size);
		setValue("size2", _model.size2);
		setValue("stroke", _model.stroke);
		setValue("gu", _model.gu);
		setValue("npt", _model.npt);
		setValue("nb", _model.nb);
		setValue("xb", _model.xb);
		setValue("yb", _model.yb);
		setValue("wb", _model.wb);
		setValue("hb", _model.hb);
		setValue("carWidth", _model.carWidth);
		setValue("carLength", _model.carLength);
		setValue("reactionTime", _model.reactionTime);
		setValue("dmin", _model.dmin);
		setValue("dmax", _model.dmax);
		setValue("dclose", _model.dclose);
		// Colour fields go out as whatever objects the model holds for red, green and yellow.
		setValue("red", _model.red);
		setValue("green", _model.green);
		setValue("yellow", _model.yellow);
		setValue("tgreen", _model.tgreen);
		setValue("xl", _model.xl);
		setValue("clr", _model.clr);
		setValue("clr2", _model.clr2);
		setValue("tlight", _model.tlight);
		setValue("tlight2", _model.tlight2);
		setValue("slight", _model.slight);
		setValue("slight2", _model.slight2);
		setValue("tred", _model.tred);
		setValue("tyellow", _model.tyellow);
		setValue("tmsg", _model.tmsg);
		setValue("streewidth", _model.streewidth);
		// n is pushed along with the arrays. As elementnumber of the car and velocity sets, it
		// decides how many entries of x, x2, y and y2 are drawn.
		setValue("n", _model.n);
		setValue("x", _model.x);
		setValue("y", _model.y);
		setValue("vx", _model.vx);
		setValue("ax", _model.ax);
		setValue("color", _model.color);
		setValue("s", _model.s);
		setValue("x2", _model.x2);
		setValue("y2", _model.y2);
		setValue("vx2", _model.vx2);
		setValue("ax2", _model.ax2);
		setValue("color2", _model.color2);
		setValue("id", _model.id);
		setValue("id2", _model.id2);
		setValue("hid", _model.hid);
		setValue("hid2", _model.hid2);
		setValue("vmax", _model.vmax);
		setValue("lid", _model.lid);
		setValue("l_play", _model.l_play);
		setValue("l_pause", _model.l_pause);
		setValue("l_reset", _model.l_reset);
		setValue("l_init", _model.l_init);
		// label is the field behind the play/pause button text.
		setValue("label", _model.label);
		setValue("l_step", _model.l_step);
		setValue("y0", _model.y0);
		setValue("y1", _model.y1);
		setValue("count", _model.count);
		setValue("count2", _model.count2);
		setValue("rate", _model.rate);
		setValue("rate2", _model.rate2);
		setValue("rmsg", _model.rmsg);
		setValue("rmsg2", _model.rmsg2);
	}

	// This method is called from within the constructor to
        // initialize the control
	private void createControl() {
		// Hidden 100 by 100 frame registered under its own name. It is created invisible, and no
		// element below names it as a parent.
		addElement(new ControlFrame(),"_TOP_SECRET_")
			.setProperty("waitForReset","true")
			.setProperty("visible","false")
			.setProperty("background","green")
			.setProperty("size","100,100");
		// Main window. Closing it runs _model._onExit() and exits. Each translateString call takes
		// a lookup key and a default text. Every element also gets updateAfterModelAction() as a
		// second action.
		Frame = (Component) addElement(new ControlFrame(),"Frame")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("exit","true")
			.setProperty("onExit","_model._onExit()")
			.setProperty("waitForReset","true")
			.setProperty("title",_simulation.translateString("View.Frame.title","Frame"))
			.setProperty("layout","border")
			.setProperty("visible","true")
			.setProperty("location","9,292")
			.setProperty("size",_simulation.translateString("View.Frame.size","\"655,387\""))
			.getObject();
		// Placed at the south edge of Frame, with its children laid out in a horizontal row.
		Panel = (JPanel) addElement(new ControlPanel(),"Panel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","south")
			.setProperty("parent","Frame")
			.setProperty("layout","hbox")
			.getObject();
		// Each slider writes straight into the variable it names. Its range is fixed by the
		// minimum and maximum strings, and its format text comes through translateString.
		Slidergreen = (JSliderDouble) addElement(new ControlSlider(),"Slidergreen")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","Panel")
			.setProperty("variable","tgreen")
			.setProperty("minimum","0")
			.setProperty("maximum","30")
			.setProperty("format",_simulation.translateString("View.Slidergreen.format","green=0 s"))
			.getObject();
		Slideryellow = (JSliderDouble) addElement(new ControlSlider(),"Slideryellow")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","Panel")
			.setProperty("variable","tyellow")
			.setProperty("minimum","0")
			.setProperty("maximum","10")
			.setProperty("format",_simulation.translateString("View.Slideryellow.format","yellow=0 s"))
			.getObject();
		Sliderred = (JSliderDouble) addElement(new ControlSlider(),"Sliderred")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","Panel")
			.setProperty("variable","tred")
			.setProperty("minimum","0")
			.setProperty("maximum","30")
			.setProperty("format",_simulation.translateString("View.Sliderred.format","red=0 s"))
			.getObject();
		Slidervmax = (JSliderDouble) addElement(new ControlSlider(),"Slidervmax")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","Panel")
			.setProperty("variable","vmax")
			.setProperty("minimum","10")
			.setProperty("maximum","40")
			.setProperty("format",_simulation.translateString("View.Slidervmax.format","vmax=0.0"))
			.getObject();
		// "grid:0,2,0,0" sets two columns, so the four children below form two rows of two.
		Panel2 = (JPanel) addElement(new ControlPanel(),"Panel2")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","Panel")
			.setProperty("layout","grid:0,2,0,0")
			.getObject();
		// The label comes from the model's l_reset string through the percent-delimited reference.
		// The button is enabled only while _isPaused is true, and pressing it calls the model's
		// reset action method.
		reset = (JButton) addElement(new ControlButton(),"reset")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","Panel2")
			.setProperty("text",_simulation.translateString("View.reset.text","%l_reset%"))
			.setProperty("enabled","_isPaused")
			.setProperty("action","_model._method_for_reset_action()")
			.getObject();
		// Same arrangement as reset, with l_init as the label and the model's initialize action
		// method.
		initialize = (JButton) addElement(new ControlButton(),"initialize")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","Panel2")
			.setProperty("text",_simulation.translateString("View.initialize.text","%l_init%"))
			.setProperty("enabled","_isPaused")
			.setProperty("action","_model._method_for_initialize_action()")
			.getObject();
		// The check box writes showv, which is read back by the visible property of ParticleSetVx
		// and ParticleSetVx2.
		CheckBoxshowv = (JCheckBox) addElement(new ControlCheckBox(),"CheckBoxshowv")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","Panel2")
			.setProperty("variable","showv")
			.setProperty("text",_simulation.translateString("View.CheckBoxshowv.text","show V"))
			.getObject();
		// Always enabled. Its text follows the model's label field, so changing label in the model
		// changes the button text when values are next pushed.
		playpause = (JButton) addElement(new ControlButton(),"playpause")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","Panel2")
			.setProperty("text",_simulation.translateString("View.playpause.text","%label%"))
			.setProperty("enabled","true")
			.setProperty("action","_model._method_for_playpause_action()")
			.getObject();
		// Autoscaling is off, so the visible area is exactly xmin to xmax by ymin to ymax from the
		// model, with square set true.
		DrawingPanel = (DrawingPanel2D) addElement(new ControlDrawingPanel(),"DrawingPanel")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("position","center")
			.setProperty("parent","Frame")
			.setProperty("autoscaleX","false")
			.setProperty("autoscaleY","false")
			.setProperty("minimumX","xmin")
			.setProperty("maximumX","xmax")
			.setProperty("minimumY","ymin")
			.setProperty("maximumY","ymax")
			.setProperty("square","true")
			.getObject();
		// Eight rectangles placed from xb and yb, sized by wb and the single height hb, and
		// anchored at their south-west corner. They are not interactive.
		ParticleSetbase = (ElementSet) addElement(new ControlParticleSet(),"ParticleSetbase")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","DrawingPanel")
			.setProperty("elementnumber","8")
			.setProperty("x","xb")
			.setProperty("y","yb")
			.setProperty("sizex","wb")
			.setProperty("sizey","hb")
			.setProperty("enabled","false")
			.setProperty("style","RECTANGLE")
			.setProperty("elementposition","SOUTH_WEST")
			.setProperty("color","lightGray")
			.getObject();
		// n rectangles at the x positions, all sharing the height y0. Each is carLength by
		// carWidth, anchored EAST and coloured per car from color.
		ParticleSetcar = (ElementSet) addElement(new ControlParticleSet(),"ParticleSetcar")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","DrawingPanel")
			.setProperty("elementnumber","n")
			.setProperty("x","x")
			.setProperty("y","y0")
			.setProperty("sizex","carLength")
			.setProperty("sizey","carWidth")
			.setProperty("enabled","false")
			.setProperty("style","RECTANGLE")
			.setProperty("elementposition","EAST")
			.setProperty("color","color")
			.getObject();
		// Three text labels at the xl positions, with height from a model method and text from
		// slight.
		TextSetLight = (ElementSet) addElement(new ControlTextSet(),"TextSetLight")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","DrawingPanel")
			.setProperty("elementnumber","3")
			.setProperty("x","xl")
			.setProperty("y","%_model._method_for_TextSetLight_y()%")
			.setProperty("enabled","false")
			.setProperty("text",_simulation.translateString("View.TextSetLight.text","%slight%"))
			.setProperty("elementposition","EAST")
			.getObject();
		// Three markers at xl coloured from clr. Their height and both sizes come from model
		// methods.
		ParticleSetLIght = (ElementSet) addElement(new ControlParticleSet(),"ParticleSetLIght")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","DrawingPanel")
			.setProperty("elementnumber","3")
			.setProperty("x","xl")
			.setProperty("y","%_model._method_for_ParticleSetLIght_y()%")
			.setProperty("sizex","%_model._method_for_ParticleSetLIght_sizex()%")
			.setProperty("sizey","%_model._method_for_ParticleSetLIght_sizey()%")
			.setProperty("enabled","false")
			.setProperty("elementposition","EAST")
			.setProperty("color","clr")
			.getObject();
		// Shows tmsg at a point computed by model methods, anchored north-west.
		Texttime = (InteractiveText) addElement(new ControlText(),"Texttime")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","DrawingPanel")
			.setProperty("x","%_model._method_for_Texttime_x()%")
			.setProperty("y","%_model._method_for_Texttime_y()%")
			.setProperty("enabled","false")
			.setProperty("text",_simulation.translateString("View.Texttime.text","%tmsg%"))
			.setProperty("elementposition","NORTH_WEST")
			.getObject();
		// These markers share the cars' x positions but take height from the separate y array,
		// with size2 for both sizes. They are drawn only while showv is true.
		ParticleSetVx = (ElementSet) addElement(new ControlParticleSet(),"ParticleSetVx")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","DrawingPanel")
			.setProperty("elementnumber","n")
			.setProperty("x","x")
			.setProperty("y","y")
			.setProperty("sizex","size2")
			.setProperty("sizey","size2")
			.setProperty("visible","showv")
			.setProperty("enabled","false")
			.setProperty("elementposition","EAST")
			.setProperty("color","cyan")
			.getObject();
		// One of four clickable signs shown as + or -. Position and press action come from model
		// methods, and enabled is true so presses are delivered.
		Texta2 = (InteractiveText) addElement(new ControlText(),"Texta2")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","DrawingPanel")
			.setProperty("x","%_model._method_for_Texta2_x()%")
			.setProperty("y","%_model._method_for_Texta2_y()%")
			.setProperty("enabled","true")
			.setProperty("pressaction","_model._method_for_Texta2_pressaction()")
			.setProperty("text",_simulation.translateString("View.Texta2.text","+"))
			.setProperty("elementposition","CENTERED")
			.getObject();
		Textb2 = (InteractiveText) addElement(new ControlText(),"Textb2")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","DrawingPanel")
			.setProperty("x","%_model._method_for_Textb2_x()%")
			.setProperty("y","%_model._method_for_Textb2_y()%")
			.setProperty("enabled","true")
			.setProperty("pressaction","_model._method_for_Textb2_pressaction()")
			.setProperty("text",_simulation.translateString("View.Textb2.text","-"))
			.setProperty("elementposition","CENTERED")
			.getObject();
		Texta3 = (InteractiveText) addElement(new ControlText(),"Texta3")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","DrawingPanel")
			.setProperty("x","%_model._method_for_Texta3_x()%")
			.setProperty("y","%_model._method_for_Texta3_y()%")
			.setProperty("enabled","true")
			.setProperty("pressaction","_model._method_for_Texta3_pressaction()")
			.setProperty("text",_simulation.translateString("View.Texta3.text","+"))
			.setProperty("elementposition","CENTERED")
			.getObject();
		Textb3 = (InteractiveText) addElement(new ControlText(),"Textb3")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","DrawingPanel")
			.setProperty("x","%_model._method_for_Textb3_x()%")
			.setProperty("y","%_model._method_for_Textb3_y()%")
			.setProperty("enabled","true")
			.setProperty("pressaction","_model._method_for_Textb3_pressaction()")
			.setProperty("text",_simulation.translateString("View.Textb3.text","-"))
			.setProperty("elementposition","CENTERED")
			.getObject();
		// Second car row: x2 positions at the single height y1, coloured from color2. Its count is
		// also n.
		ParticleSetcar2 = (ElementSet) addElement(new ControlParticleSet(),"ParticleSetcar2")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","DrawingPanel")
			.setProperty("elementnumber","n")
			.setProperty("x","x2")
			.setProperty("y","y1")
			.setProperty("sizex","carLength")
			.setProperty("sizey","carWidth")
			.setProperty("enabled","false")
			.setProperty("style","RECTANGLE")
			.setProperty("elementposition","EAST")
			.setProperty("color","color2")
			.getObject();
		// Second-row light markers at the same xl positions, coloured from clr2, with their own
		// model methods for height and size.
		ParticleSetLIght2 = (ElementSet) addElement(new ControlParticleSet(),"ParticleSetLIght2")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","DrawingPanel")
			.setProperty("elementnumber","3")
			.setProperty("x","xl")
			.setProperty("y","%_model._method_for_ParticleSetLIght2_y()%")
			.setProperty("sizex","%_model._method_for_ParticleSetLIght2_sizex()%")
			.setProperty("sizey","%_model._method_for_ParticleSetLIght2_sizey()%")
			.setProperty("enabled","false")
			.setProperty("elementposition","EAST")
			.setProperty("color","clr2")
			.getObject();
		// Second-row velocity markers at x2 and y2, also controlled by showv.
		ParticleSetVx2 = (ElementSet) addElement(new ControlParticleSet(),"ParticleSetVx2")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","DrawingPanel")
			.setProperty("elementnumber","n")
			.setProperty("x","x2")
			.setProperty("y","y2")
			.setProperty("sizex","size2")
			.setProperty("sizey","size2")
			.setProperty("visible","showv")
			.setProperty("enabled","false")
			.setProperty("elementposition","EAST")
			.setProperty("color","cyan")
			.getObject();
		// Second-row light labels at xl, with text from slight2.
		TextSetLight2 = (ElementSet) addElement(new ControlTextSet(),"TextSetLight2")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","DrawingPanel")
			.setProperty("elementnumber","3")
			.setProperty("x","xl")
			.setProperty("y","%_model._method_for_TextSetLight2_y()%")
			.setProperty("enabled","false")
			.setProperty("text",_simulation.translateString("View.TextSetLight2.text","%slight2%"))
			.setProperty("elementposition","EAST")
			.getObject();
		// Placed at the right bound xmax with a model-computed height, anchored south-east,
		// showing rmsg.
		Textrate = (InteractiveText) addElement(new ControlText(),"Textrate")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","DrawingPanel")
			.setProperty("x","xmax")
			.setProperty("y","%_model._method_for_Textrate_y()%")
			.setProperty("enabled","false")
			.setProperty("text",_simulation.translateString("View.Textrate.text","%rmsg%"))
			.setProperty("elementposition","SOUTH_EAST")
			.getObject();
		// Same placement as Textrate, showing rmsg2 at its own model-computed height.
		Textrate2 = (InteractiveText) addElement(new ControlText(),"Textrate2")
			.setProperty("_ejs_SecondAction_","updateAfterModelAction()")
			.setProperty("parent","DrawingPanel")
			.setProperty("x","xmax")
			.setProperty("y","%_model._method_for_Textrate2_y()%")
			.setProperty("enabled","false")
			.setProperty("text",_simulation.translateString("View.Textrate2.text","%rmsg2%"))
			.setProperty("elementposition","SOUTH_EAST")
			.getObject();
	}

	/**
	 * Reset the view to the default values defined in EjsS
	 */
	public void reset() {
		// Only fixed, literal properties are restored here. Properties bound to model variables or
		// model methods wait for the next value push. Title and visibility are set again, but
		// location and size are not.
		getElement("Frame")
			.setProperty("title",_simulation.translateString("View.Frame.title","Frame"))
			.setProperty("visible","true");
		// A bare lookup like this fetches the element and sets nothing.
		getElement("Panel");
		// The slider ranges and formats are restored to the same literals used in createControl.
		getElement("Slidergreen")
			.setProperty("minimum","0")
			.setProperty("maximum","30")
			.setProperty("format",_simulation.translateString("View.Slidergreen.format","green=0 s"));
		getElement("Slideryellow")
			.setProperty("minimum","0")
			.setProperty("maximum","10")
			.setProperty("format",_simulation.translateString("View.Slideryellow.format","yellow=0 s"));
		getElement("Sliderred")
			.setProperty("minimum","0")
			.setProperty("maximum","30")
			.setProperty("format",_simulation.translateString("View.Sliderred.format","red=0 s"));
		getElement("Slidervmax")
			.setProperty("minimum","10")
			.setProperty("maximum","40")
			.setProperty("format",_simulation.translateString("View.Slidervmax.format","vmax=0.0"));
		getElement("Panel2");
		getElement("reset");
		getElement("initialize");
		getElement("CheckBoxshowv")
			.setProperty("text",_simulation.translateString("View.CheckBoxshowv.text","show V"));
		// playpause is re-enabled outright, while reset and initialize keep their binding to
		// _isPaused and get nothing here.
		getElement("playpause")
			.setProperty("enabled","true");
		getElement("DrawingPanel")
			.setProperty("autoscaleX","false")
			.setProperty("autoscaleY","false")
			.setProperty("square","true");
		// The base set gets its literal count of 8 back. The car and velocity sets take their
		// count from n, so no count is set for them here.
		getElement("ParticleSetbase")
			.setProperty("elementnumber","8")
			.setProperty("enabled","false")
			.setProperty("style","RECTANGLE")
			.setProperty("elementposition","SOUTH_WEST")
			.setProperty("color","lightGray");
		getElement("ParticleSetcar")
			.setProperty("enabled","false")
			.setProperty("style","RECTANGLE")
			.setProperty("elementposition","EAST");
		getElement("TextSetLight")
			.setProperty("elementnumber","3")
			.setProperty("enabled","false")
			.setProperty("elementposition","EAST");
		getElement("ParticleSetLIght")
			.setProperty("elementnumber","3")
			.setProperty("enabled","false")
			.setProperty("elementposition","EAST");
		getElement("Texttime")
			.setProperty("enabled","false")
			.setProperty("elementposition","NORTH_WEST");
		// The velocity sets get their literal cyan colour back. The car sets are coloured from
		// model arrays, so they get no colour here.
		getElement("ParticleSetVx")
			.setProperty("enabled","false")
			.setProperty("elementposition","EAST")
			.setProperty("color","cyan");
		// The four clickable signs get their enabled flag and their + or - text back.
		getElement("Texta2")
			.setProperty("enabled","true")
			.setProperty("text",_simulation.translateString("View.Texta2.text","+"))
			.setProperty("elementposition","CENTERED");
		getElement("Textb2")
			.setProperty("enabled","true")
			.setProperty("text",_simulation.translateString("View.Textb2.text","-"))
			.setProperty("elementposition","CENTERED");
		getElement("Texta3")
			.setProperty("enabled","true")
			.setProperty("text",_simulation.translateString("View.Texta3.text","+"))
			.setProperty("elementposition","CENTERED");
		getElement("Textb3")
			.setProperty("enabled","true")
			.setProperty("text",_simulation.translateString("View.Textb3.text","-"))
			.setProperty("elementposition","CENTERED");
		getElement("ParticleSetcar2")
			.setProperty("enabled","false")
			.setProperty("style","RECTANGLE")
			.setProperty("elementposition","EAST");
		getElement("ParticleSetLIght2")
			.setProperty("elementnumber","3")
			.setProperty("enabled","false")
			.setProperty("elementposition","EAST");
		getElement("ParticleSetVx2")
			.setProperty("enabled","false")
			.setProperty("elementposition","EAST")
			.setProperty("color","cyan");
		getElement("TextSetLight2")
			.setProperty("elementnumber","3")
			.setProperty("enabled","false")
			.setProperty("elementposition","EAST");
		getElement("Textrate")
			.setProperty("enabled","false")
			.setProperty("elementposition","SOUTH_EAST");
		getElement("Textrate2")
			.setProperty("enabled","false")
			.setProperty("elementposition","SOUTH_EAST");
		// The base-class reset runs last, after all the fixed properties above are in place.
		super.reset();
	}

}
