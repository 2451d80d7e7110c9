package users.ntnu.fkh.trafficcontrol_pkg;

import java.awt.Color;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.colos.ejs.library.external.ExternalAppsHandler;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.EulerRichardson;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

  public class trafficcontrol
      extends AbstractModel {

    /**
     * The simulation.
     */
    public trafficcontrolSimulation _simulation = null;

    /**
     * The view.
     */
    public trafficcontrolView _view = null;

    /**
     * The model itself.
     */
    public trafficcontrol _model = this;

    /**
     * One step per display, so update runs after every dt step. The once-per-second light clock in
     * _constraints1 relies on this.
     */
    public int _getStepsPerDisplay(){ return 1; }

    /**
     * Returns the name of the corresponding ejs model
     * @return String
     */
    public static String _getEjsModel() {
      return "users/ntnu/fkh/trafficcontrol.xml";
    } //  _getEjsModel

    public static String _getModelDirectory() {
      return "users/ntnu/fkh/";
    } // _getModelDirectory

    /**
     * Returns an empty set; no extra resources are listed.
     */
    public static Set<String> _getEjsResources() {
      return new HashSet<String>();
     } // _getEjsResources

    public
    static void main(String [] args) {
      String lookAndFeel = null;
      boolean decorateWindows = true;
      if (args!=null) for (int i=0; i<args.length; i++) {
           // "-_lookAndFeel" consumes the following argument, when there is one, as the look-and-feel name.
           if (args[i].equals("-_lookAndFeel") && i+1<args.length) lookAndFeel = args[++i];
      else if (args[i].equals("-_decorateWindows")) decorateWindows = true;
      else if (args[i].equals("-_doNotDecorateWindows")) decorateWindows = false;
                                                          }
      if (lookAndFeel!=null) OSPRuntime.setLookAndFeel(decorateWindows,lookAndFeel);
      ResourceLoader.addSearchPath("users/ntnu/fkh/");

      int ejsPathSet =0;
      try { if (System.getProperty("osp_ejs") != null){Simulation.setPathToLibrary("D:/EJS_4.1/bin/config/");ejsPathSet=1;}
           } catch (Exception _exc) { ejsPathSet = 0; }
      // A missing or non-numeric "screen" property throws inside parseInt and is ignored, so the
      // default screen is kept.
      try { EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); 
          } catch (Exception _exc) { /** ignore wrong conversion or security rule */}
      if (ejsPathSet==0) {Simulation.setPathToLibrary("D:/EJS_4.1/bin/config/");}
      new trafficcontrol(args);
    }

    /**
     * Constructs a default model
     */
    public trafficcontrol() { this(null,null,null,null,null,false); }

    public trafficcontrol(String [] args) {
      this(null, null, null, null, args, true);
    }

    /**
     * main passes its args with close_ok true; the no-argument constructor passes nulls and false.
     */
    public trafficcontrol (
      String _ainame,
      Frame _init_f,
      URL __codeBase,
      LauncherApplet  __theApplet,
      String [] __theArguments,
      boolean close_ok) {

      this.__theArguments = __theArguments;
      this.__theApplet = __theApplet;
      NumberFormat fmt = NumberFormat.getInstance(); // locale-sensitive
      // Where the locale's decimal separator is not a dot, numbers are formatted without locale, with a dot.
      if (fmt instanceof DecimalFormat && ((DecimalFormat) fmt).getDecimalFormatSymbols().getDecimalSeparator()!='.') Locale.setDefault(Locale.Category.FORMAT, Locale.ROOT);
      _simulation = new trafficcontrolSimulation (_model,_ainame, _init_f, __codeBase,close_ok);
      _view = (trafficcontrolView) _simulation.getView();
      _simulation.processArguments (__theArguments);
    } // constructor

    public View getView () { return _view; }

    public Simulation getSimulation () { return _simulation; }

    /**
     * Reloads solver state from the model arrays.
     */
    public void _resetSolvers () {
      _ODEi_evolution1.resetSolver();
      _external.resetIC();
    }

    public String _externalInitCommand (String _commandName) {
      return null;
    }

    public synchronized void _externalSetValues (boolean _forSure, ExternalApp _theExternalApp) {
    }

    public synchronized void _externalGetValues (boolean _forSure, ExternalApp _theExternalApp) {
    }

    private ExternalAppsHandler _external = new ExternalAppsHandler (this);

    // -----------------------
    // Variable declaration
    // -----------------------

    /**
     * Data var: range
     */
    public double range = 200;

    /**
     * Data var: xmin
     */
    public double xmin = -range;

    /**
     * Data var: xmax
     */
    public double xmax = range;

    /**
     * Data var: ymin
     */
    public double ymin = -range/2;

    /**
     * Data var: ymax
     */
    public double ymax = range/2;

    /**
     * Data var: t
     */
    public double t = 0;

    /**
     * Data var: dt
     */
    public double dt = 0.05;

    /**
     * Data var: delta
     */
    public double delta = 0;

    /**
     * Data var: size
     */
    public double size = range/40;

    /**
     * Data var: size2
     */
    public double size2 = size/2;

    /**
     * Data var: stroke
     */
    public double stroke = 2;

    /**
     * Data var: gu
     */
    public double gu = 10;

    /**
     * Data var: npt
     */
    public int npt = 500;

    /**
     * Data var: nb
     */
    public int nb = 8;

    /**
     * Data var: xb
     */
    public double[] xb;

    /**
     * Data var: yb
     */
    public double[] yb;

    /**
     * Data var: wb
     */
    public double[] wb;

    /**
     * Data var: hb
     */
    public double hb = ymax - 2*size;

    /**
     * Data var: carWidth
     */
    public double carWidth = size2;

    /**
     * Data var: carLength
     */
    public double carLength = size;

    /**
     * Data var: reactionTime
     */
    public double reactionTime = 0.5;

    /**
     * Data var: dmin
     */
    public double dmin = carLength*1.5;

    /**
     * Data var: dmax
     */
    public double dmax = carLength*6;

    /**
     * Data var: dclose
     */
    public double dclose = 2*dmin;

    /**
     * Object var: red
     * Color used in the red traffic light.
     */
    public Object red = new Color(255, 0, 0);

    /**
     * Object var: green
     * Color used in the green traffic light.
     */
    public Object green = new Color(0, 255, 0);

    /**
     * Object var: yellow
     * Color used in the yellow traffic light.
     */
    public Object yellow = new Color(255, 255, 0);

    /**
     * Data var: tgreen
     */
    public double tgreen = 20;

    /**
     * Data var: xl
     */
    public double[] xl;

    /**
     * data var: clr
     * Color of the traffic light.
     */
    public Object[] clr;

    /**
     * data var: clr2
     * Color of the traffic light.
     */
    public Object[] clr2;

    /**
     * data var: tlight
     * Light time.
     */
    public double[] tlight;

    /**
     * data var: tlight2
     * Light time.
     */
    public double[] tlight2;
    /**
     * data var: slight
     * Light text.
     */
    public String[] slight;

    /**
     * data var: slight2
     * Light text.
     */
    public String[] slight2;

    /**
     * Data var: tred
     */
    public double tred = 15;

    /**
     * Data var: tyellow
     */
    public double tyellow = 5;

    /**
     * Data var: tmsg
     */
    public String tmsg = "";

    /**
     * Data var: streewidth
     */
    public double streewidth = 1.5*size;

    /**
     * Data var: n
     */
    public int n = 20;

    /**
     * Data var: x
     */
    public double[] x;

    /**
     * Data var: y
     */
    public double[] y;

    /**
     * Data var: vx
     */
    public double[] vx;

    /**
     * Data var: ax
     */
    public double[] ax;

    /**
     * Object var: color
     */
    public Object[] color;

    /**
     * Data var: s
     */
    public String[] s;

    /**
     * Data var: x2
     */
    public double[] x2;

    /**
     * Data var: y2
     */
    public double[] y2;

    /**
     * Data var: vx2
     */
    public double[] vx2;

    /**
     * Data var: ax2
     */
    public double[] ax2;

    /**
     * Object var: color2
     */
    public Object[] color2;

    /**
     * Data var: id
     */
    public int id = n-1;

    /**
     * Data var: id2
     */
    public int id2 = n-1;

    /**
     * Data var: hid
     */
    public int hid = 0;

    /**
     * Data var: hid2
     */
    public int hid2 = 0;

    /**
     * Data var: vmax
     */
    public double vmax = 25;

    /**
     * Data var: lid
     */
    public int lid = 0;

    /**
     * Data var: l_play
     */
    public String l_play = "play";

    /**
     * Data var: l_pause
     */
    public String l_pause = "pause";

    /**
     * Data var: l_reset
     */
    public String l_reset = "reset";

    /**
     * Data var: l_init
     */
    public String l_init = "initialize";

    /**
     * Data var: label
     */
    public String label = "play";

    /**
     * Data var: l_step
     */
    public String l_step = "step";

    /**
     * Data var: y0
     */
    public double y0 = streewidth - size2/2;

    /**
     * Data var: y1
     */
    public double y1 = ymin + streewidth;

    /**
     * Data var: count
     */
    public int count = 0;

    /**
     * Data var: count2
     */
    public int count2 = 0;

    /**
     * Data var: rate
     */
    public double rate = 0;

    /**
     * Data var: rate2
     */
    public double rate2 = 0;

    /**
     * Data var: rmsg
     */
    public String rmsg = "";

    /**
     * Data var: rmsg2
     */
    public String rmsg2 = "";

    private _ODE_evolution1 _ODEi_evolution1;

    static {
      // Runs once at class load, before any model is built.
      ToolForData.setTool (new ToolForDataFull());
    }
    // -----------------------
    // Initialization method
    // -----------------------

    public void  _initialization1 () {
    /**
     * initialization
     */

      double sw = (xmax-xmin-3.0*streewidth)/3.0;
      // Blocks are four per row: indices 0-3 at yb[0] and 4-7 at yb[4]. sw is a third of the width
      // left after three streets: (400 - 3*7.5)/3 = 125.83. End blocks take half of it, so a row
      // spans 62.92+2*125.83+62.92+3*7.5 = 400 = xmax - xmin.
      xb[0] = xb[4] = xmin;
      // With the defaults, yb[0] = 100 - 90 = 10 and yb[4] = 10 - 90 - 7.5 = -87.5.
      yb[0] = ymax -hb;
      yb[4] = yb[0] -hb - streewidth;
      wb[0] = sw/2;
      wb[2] = wb[1] = sw;
      wb[3] = wb[4] = sw/2;
      wb[6] = wb[5] = sw;
      wb[7] = sw/2;
 
      // The fixed indices above assume nb = 8. Each block starts 7.5 (1.5*size above, streewidth
      // below) after the previous one ends, so xb[1..3] = -129.58, 3.75, 137.08. Each xl[i-1] lies
      // streewidth+size2 = 10 before xb[i].
      for (int i = 1; i < nb/2; i++) {
        yb[i] = yb[0];
        yb[i+nb/2] = yb[4];
        xb[i] = xb[i-1] + wb[i-1]+1.5*size;
        xb[i+nb/2] = xb[i+nb/2-1] + wb[i+nb/2-1]+streewidth;

        xl[i-1] = xb[i] - streewidth-size2;
      }


      // Cars start in a queue ending at the right edge of the first block, dmin = 7.5 apart. x[0]
      // = -137.08 and x[19] = -279.58, left of xmin. Labels s are digits i%10.
      x[0] = xb[0] + wb[0];
      s[0] = Integer.toString(0);
      for (int i = 1; i < n; i++) {
        x[i] = x[i-1]-dmin;
        s[i] = Integer.toString(i%10);
      }

      // Car n-1 starts as tail and car 0 as leader in both rows.
      t = 0;
      id2 = id = n-1;
      hid2 = hid = 0;

      // Only clr is set green here. clr2 and all tlight values keep what reset gave them.
      for (int i = 0; i < 3; i++) {
        clr[i] = green;
      }
      // The lower row starts from the same positions as the upper row.
      for (int i = 0; i < n; i++) {
        x2[i] = x[i];
      }

      count2=0;
      count=0;
    }

    private class _ODE_evolution1 implements ODE {

      private EulerRichardson __solver = null;
      private double[] __state = null;

      _ODE_evolution1() {
        initArrays();
        resetSolver();
      }

      private void initArrays() {
        // State layout is x, vx, x2, vx2, then t. With n = 20 that is 4*20+1 = 81 entries.
        __state = new double[1 + x.length + vx.length + x2.length + vx2.length];
        _x = new double[x.length];
        _vx = new double[vx.length];
        _x2 = new double[x2.length];
        _vx2 = new double[vx2.length];
      }

      private double _x[];
      private double _vx[];
      private double _x2[];
      private double _vx2[];

      private boolean arraysChanged () {
        if (x.length != _x.length) return true;
        if (vx.length != _vx.length) return true;
        if (x2.length != _x2.length) return true;
        if (vx2.length != _vx2.length) return true;
        return false;
      }

      void resetSolver() {
        if (arraysChanged()) initArrays();
        int _index = 0;
        System.arraycopy (x, 0, __state, _index, x.length);  _index += x.length;
        System.arraycopy (vx, 0, __state, _index, vx.length);  _index += vx.length;
        System.arraycopy (x2, 0, __state, _index, x2.length);  _index += x2.length;
        System.arraycopy (vx2, 0, __state, _index, vx2.length);  _index += vx2.length;
        // The last slot is time. getRate gives it rate 1, so t advances by dt on every step.
        __state[_index++] = t;
        __solver = new EulerRichardson(this);
        __solver.initialize(dt);
      }

      void step() {
        // Model arrays are copied in on every step because updatecar, reset and the light buttons
        // change x and vx between steps.
        if (arraysChanged()) resetSolver();
        if (dt!=__solver.getStepSize()) __solver.setStepSize(dt);
        int _index = 0;
        System.arraycopy (x, 0, __state, _index, x.length);  _index += x.length;
        System.arraycopy (vx, 0, __state, _index, vx.length);  _index += vx.length;
        System.arraycopy (x2, 0, __state, _index, x2.length);  _index += x2.length;
        System.arraycopy (vx2, 0, __state, _index, vx2.length);  _index += vx2.length;
        __state[_index++] = t;
        __solver.step();
        _index = 0;
        System.arraycopy (__state, _index, x, 0, x.length);  _index += x.length;
        System.arraycopy (__state, _index, vx, 0, vx.length);  _index += vx.length;
        System.arraycopy (__state, _index, x2, 0, x2.length);  _index += x2.length;
        System.arraycopy (__state, _index, vx2, 0, vx2.length);  _index += vx2.length;
        t = __state[_index++];
      }

      public double[] getState() {return __state;}

      public void getRate(double[] _inputState, double[] rate) {
        int _index = 0;
         System.arraycopy (_inputState, _index, _x, 0, _x.length);  _index += _x.length;
         System.arraycopy (_inputState, _index, _vx, 0, _vx.length);  _index += _vx.length;
         System.arraycopy (_inputState, _index, _x2, 0, _x2.length);  _index += _x2.length;
         System.arraycopy (_inputState, _index, _vx2, 0, _vx2.length);  _index += _vx2.length;
         double t = _inputState[_index++];
        /** $ODE 
          * x' = vx
          * vx' = getA(hid, i, x, vx, tlight, clr)
          * x2' = vx2
          * vx2' = getA(hid2, i, x2, vx2, tlight2, clr2)
          * $end 
          **/
          int _rateIndex = 0;
          for (int i = 0, _size = _x.length; i < _size; i++) {
            rate[_rateIndex++] = _vx[i];
          }
          for (int i = 0, _size = _vx.length; i < _size; i++) {
            // ax and ax2 are filled as a side effect. They keep the value from the latest rate
            // evaluation, which the solver may make more than once per step, and updatecar colors
            // cars from them.
            rate[_rateIndex++] =  ax[i] = getA(hid, i, _x, _vx, tlight, clr);
          }
          for (int i = 0, _size = _x2.length; i < _size; i++) {
            rate[_rateIndex++] = _vx2[i];
          }
          for (int i = 0, _size = _vx2.length; i < _size; i++) {
            rate[_rateIndex++] =  ax2[i] = getA(hid2, i, _x2, _vx2, tlight2, clr2);
          }
          rate[_rateIndex++] =1;
      }

    }

    public void  _constraints1 () {
    /**
     * Implements Constraints: _constraints1
     */

      tmsg = "t="+dvalue(t, 1)+"s";
      // One light tick per simulated second. With dt 0.05 the lights update every 20 frames, and
      // the remainder carries over to the next tick.
      delta = delta+dt;
      if (delta > 1) {
        delta = delta-1;
        updatelight(tlight, clr, slight);
        updatelight(tlight2, clr2, slight2);
      }
      updatecar(0, x, vx, ax, y, color); 
      updatecar(4, x2, vx2, ax2, y2, color2);
      // Rates are cars leaving per second of simulated time. At t = 0 they are held at zero rather
      // than divided by zero.
      if (t > 0) {
        rate = count/t;
        rate2 = count2/t;
        rmsg = count+":"+dvalue(rate, 2);
        rmsg2 = count2+":"+dvalue(rate2, 2);
      }
      else {
        rate2 = 0;
        rate = 0;
      }
    }

  /**
   * Replaces the button labels and resets label to the new l_play, then re-initializes the model.
   */
  public void zh_tw() {
    l_play = "\u64AD\u653E";
    l_init = "\u521D\u59CB\u5316";
    l_reset = "\u91CD\u8A2D";
    l_pause = "\u66AB\u505C";
    l_step="\u524D\u9032\u4E00\u683C";
    label = l_play;
    _initialize();
  }

  public void locale(String localeName) {
    // Any other name leaves the labels unchanged.
    if (localeName.equals("zh_tw")) zh_tw();
  }

  /**
   * label is compared with l_play by reference, so it must only ever be assigned from l_play or
   * l_pause.
   */
  public void playpause() {
    if (label == l_play) {
      label = l_pause;
      _play();
    }
    else {
      label = l_play;
      _pause();
    }
  }

  /**
   * Truncates toward zero rather than rounding: dvalue(3.456, 2) is 3.45 and dvalue(-1.27, 1) is
   * -1.2. decimals == 1 gives one decimal; any other value gives two.
   */
  public double dvalue(double x, int decimals) {
    if (decimals == 1) {
      return ((int)((x*10))/10.0);
    }
    return ((int)((x*100))/100.0);
  }

  /**
   * Acceleration rule for car i; it only ever returns -gu, 0 or gu. stopDistance is the distance
   * needed to stop from speed vx[i] at deceleration gu. At vmax 25 and gu 10 that is
   * 25*25/20 = 31.25.
   */
  public double getA(int hid, int i, double[] x, double[] vx, double[] tlight, Object[] clr) {
    int ahead;
    double stopDistance = vx[i]*vx[i]/(2*gu);
    for (int k = 0; k < 3; k++) {
      // Brake for a light k that is not green, when the car is moving, is still short of block
      // edge xb[k+1], and is within stopDistance + streewidth + carLength of that edge. Colors are
      // compared by reference, so clr must hold the very objects stored in red, green and yellow.
      if (vx[i] > 0 && x[i] < xb[k+1] && clr[k] != green
          && x[i] > xb[k+1] - stopDistance - streewidth - carLength) {
        // On yellow, a car that would pass xb[k+1] + 2*carLength within the remaining tlight[k]
        // seconds at its current speed coasts instead of braking.
        if (clr[k] == yellow && x[i] + vx[i]*tlight[k] > xb[k+1]+2*carLength) {
          return 0;
        }
        return -gu;
      }
    }
    // The leading car hid follows no one and speeds up until vmax. When called from getRate, the
    // clamp below writes into the solver's scratch copy, not into the model's vx.
    if (i == hid) {
      if (vx[i] < vmax) {
        return gu;
      }
      else {
        vx[i] = vmax;
        return 0;
      }
    }
    // Cars form a ring: car i follows i-1 and car 0 follows n-1. Recycled cars are re-queued
    // behind the tail, which keeps this order.
    if (i == 0) {
      ahead = n - 1;
    }
    else {
      ahead = i - 1;
    }
    // Speed up when the gap exceeds dmax (30 with the defaults). Also speed up when the car ahead
    // is faster and the gap still exceeds stopping distance, plus closing over reactionTime, plus
    // dmin.
    if (x[ahead] - x[i] > dmax || (vx[i] < vx[ahead] && x[ahead] - x[i] > stopDistance + (vx[ahead]-vx[i])*reactionTime + dmin)) {
      if (vx[i] < vmax) {
        return gu;
      }
      return 0;
    }
    // Brake only while closing in and the gap is below that same safety distance. Otherwise hold
    // speed.
    if (x[ahead] - x[i] < stopDistance + dmin + reactionTime*(vx[i]-vx[ahead]) && vx[ahead] < vx[i]) {
      return -gu;
    }
    return 0;
  }

  /**
   * Lights cycle red, green, yellow, red, one tick per call. A phase set to tgreen 20 flips after
   * 20 calls, once the count drops below 1. The full cycle with the defaults is 20+5+15 = 40
   * seconds.
   */
  public void updatelight(double[] tlight, Object[] clr, String[] slight) {
    for (int i = 0; i < 3; i++) {
      tlight[i] = tlight[i]-1;
      if (tlight[i] < 1) {
        if (clr[i] == red) {
          clr[i] = green;
          tlight[i] = tgreen;
        }
        else if (clr[i] == green) {
          clr[i] = yellow;
          tlight[i] = tyellow;
        }
        else {
          clr[i] = red;
          tlight[i] = tred;
        }
      }
      // The shown time is truncated to whole seconds.
      slight[i] = (int)tlight[i]+"s";
    }
  }

  /**
   * Clamps speeds to 0..vmax, recycles cars past the right edge, colors each car by the sign of ax
   * and sets its y. ybi 0 selects the upper row with id, hid and count. Any other value selects
   * the lower row with id2, hid2 and count2.
   */
  public void updatecar(int ybi, double[] x, double[] vx, double[] ax, double[] y, Object[] color) {
    for (int i = 0; i < n; i++) {
      if (vx[i] < 0) {
        vx[i] = 0;
      }
      else if (vx[i] > vmax) {
        vx[i] = vmax;
      }
      // A car past xmax + carLength (205 with the defaults) is stopped, counted and put dmin
      // behind tail car id, becoming the new tail. If it was leading, leadership moves to the next
      // index, wrapping from n to 0.
      if (x[i] > xmax+carLength) {
        vx[i] = 0;
        if (ybi == 0) {
          count++;
          x[i] = x[id] - dmin;
          if (i == hid) hid = i+1;
          if (hid == n) hid = 0;
          id = i;
        }
        else {
          count2++;
          x[i] = x[id2] - dmin;
          if (i == hid2) hid2 = i+1;
          if (hid2 == n) hid2 = 0;
          id2 = i;
        }
      }
      if (ax[i] == 0) {
        color[i] = green;
      }
      else if (ax[i] > 0) {
        color[i] = yellow;
      }
      else if (ax[i] < 0) {
        color[i] = red;
      }
      // Each car is drawn above its row by its speed. For example, yb[0] 10 plus vmax 25 gives 35.
      y[i] = yb[ybi] + vx[i];
      // Cars after the leader are kept at least dmin below the car before them.
      if (i > hid && y[i]> y[i-1] - dmin) {
        y[i] = y[i-1] - dmin;
      }
    }
  }

    // -----------------------
    // Methods for actions
    // -----------------------

      /**
       * Action onreset
       */
      public void  _method_for_reset_action () {
        _simulation.disableLoop();
       _reset();
       _simulation.enableLoop();
      }

      /**
       * Action oninitialize
       */
      public void  _method_for_initialize_action () {
        _simulation.disableLoop();
        _initialize();
        _simulation.enableLoop();
      }

      /**
       * Action onplaypause
       */
      public void  _method_for_playpause_action () {
        _simulation.disableLoop();
       playpause();
       _simulation.enableLoop();
      }

      /**
       * Returns the value of the y position of the TextSetLight image
       * @return double
       */
      public double _method_for_TextSetLight_y () {
        double result = 0;
    /**
     * Returns the value of the y expression
     */

          result = (-4.0*size);

        return result;
      }

      /**
       * Returns the value of the y position of the ParticleSetLIght image
       * @return double
       */
      public double _method_for_ParticleSetLIght_y () {
        double result = 0;
    /**
     * Returns the value of the y expression
     */

          result = (-size);

        return result;
      }

      /**
       * Returns the value of the sizex position of the ParticleSetLIght image
       * @return double
       */
      public double _method_for_ParticleSetLIght_sizex () {
        double result = 0;
    /**
     * Returns the value of the sizex expression
     */

          result = (size*2);

        return result;
      }

      /**
       * Returns the value of the sizey position of the ParticleSetLIght image
       * @return double
       */
      public double _method_for_ParticleSetLIght_sizey () {
        double result = 0;
    /**
     * Returns the value of the sizey expression
     */

          result = (size*2);

        return result;
      }

      /**
       * Returns the value of the x position of the Texttime image
       * @return double
       */
      public double _method_for_Texttime_x () {
        double result = 0;
    /**
     * Returns the value of the x expression
     */

          result = (xmin + size);

        return result;
      }

      /**
       * Returns the value of the y position of the Texttime image
       * @return double
       */
      public double _method_for_Texttime_y () {
        double result = 0;
    /**
     * Returns the value of the y expression
     */

          result = (ymax-1.5*size);

        return result;
      }

      /**
       * Returns the value of the x position of the Texta2 image
       * @return double
       */
      public double _method_for_Texta2_x () {
        // With the defaults xl[1] is -6.25, so this gives -8.75.
        double result = 0;
    /**
     * Returns the value of the x expression
     */

          result = (xl[1] - size2);

        return result;
      }

      /**
       * Returns the value of the y position of the Texta2 image
       * @return double
       */
      public double _method_for_Texta2_y () {
        double result = 0;
    /**
     * Returns the value of the y expression
     */

          result = (-size*6);

        return result;
      }

      /**
       * Action pressaction for the Texta2 image
       */
      public void  _method_for_Texta2_pressaction () {
        // Changed with the loop disabled, as in every action here.
        _simulation.disableLoop();
        // Shifts lights 1 and 2 one second later. Textb2 shifts them one second earlier; Texta3
        // and Textb3 shift only light 2. Only the upper row's tlight is changed.
        tlight[1]=tlight[1]+1;
        tlight[2]=tlight[2]+1;
        slight[1] = (int)tlight[1]+"s";
        slight[2] = (int)tlight[2]+"s";
        _simulation.enableLoop();
      }

      /**
       * Returns the value of the x position of the Textb2 image
       * @return double
       */
      public double _method_for_Textb2_x () {
        double result = 0;
    /**
     * Returns the value of the x expression
     */

          result = (xl[1] - 2*size);

        return result;
      }

      /**
       * Returns the value of the y position of the Textb2 image
       * @return double
       */
      public double _method_for_Textb2_y () {
        double result = 0;
    /**
     * Returns the value of the y expression
     */

          result = (-size*6);

        return result;
      }

      /**
       * Action pressaction for the Textb2 image
       */
      public void  _method_for_Textb2_pressaction () {
        _simulation.disableLoop();
        tlight[1]=tlight[1]-1;
        slight[1] = (int)tlight[1]+"s";
        tlight[2]=tlight[2]-1;
        slight[2] = (int)tlight[2]+"s";
        _simulation.enableLoop();
      }

      /**
       * Returns the value of the x position of the Texta3 image
       * @return double
       */
      public double _method_for_Texta3_x () {
        double result = 0;
    /**
     * Returns the value of the x expression
     */

          result = (xl[2] - size2);

        return result;
      }

      /**
       * Returns the value of the y position of the Texta3 image
       * @return double
       */
      public double _method_for_Texta3_y () {
        double result = 0;
    /**
     * Returns the value of the y expression
     */

          result = (-size*6);

        return result;
      }

      /**
       * Action pressaction for the Texta3 image
       */
      public void  _method_for_Texta3_pressaction () {
        _simulation.disableLoop();
        tlight[2]=tlight[2]+1;
        slight[2] = (int)tlight[2]+"s";
        _simulation.enableLoop();
      }

      /**
       * Returns the value of the x position of the Textb3 image
       * @return double
       */
      public double _method_for_Textb3_x () {
        double result = 0;
    /**
     * Returns the value of the x expression
     */

          result = (xl[2] - 2*size);

        return result;
      }

      /**
       * Returns the value of the y position of the Textb3 image
       * @return double
       */
      public double _method_for_Textb3_y () {
        double result = 0;
    /**
     * Returns the value of the y expression
     */

          result = (-size*6);

        return result;
      }

      /**
       * Action pressaction for the Textb3 image
       */
      public void  _method_for_Textb3_pressaction () {
        _simulation.disableLoop();
        tlight[2]=tlight[2]-1;
        slight[2] = (int)tlight[2]+"s";
        _simulation.enableLoop();
      }

      /**
       * Returns the value of the y position of the ParticleSetLIght2 image
       * @return double
       */
      public double _method_for_ParticleSetLIght2_y () {
        double result = 0;
    /**
     * Returns the value of the y expression
     */

          result = (yb[4] + size*1.5);

        return result;
      }

      /**
       * Returns the value of the sizex position of the ParticleSetLIght2 image
       * @return double
       */
      public double _method_for_ParticleSetLIght2_sizex () {
        double result = 0;
    /**
     * Returns the value of the sizex expression
     */

          result = (size*2);

        return result;
      }

      /**
       * Returns the value of the sizey position of the ParticleSetLIght2 image
       * @return double
       */
      public double _method_for_ParticleSetLIght2_sizey () {
        double result = 0;
    /**
     * Returns the value of the sizey expression
     */

          result = (size*2);

        return result;
      }

      /**
       * Returns the value of the y position of the TextSetLight2 image
       * @return double
       */
      public double _method_for_TextSetLight2_y () {
        double result = 0;
    /**
     * Returns the value of the y expression
     */

          result = (ymin+7.0*size);

        return result;
      }

      /**
       * Returns the value of the y position of the Textrate image
       * @return double
       */
      public double _method_for_Textrate_y () {
        // y0 = 7.5 - 1.25 = 6.25, so the text sits at 11.25.
        double result = 0;
    /**
     * Returns the value of the y expression
     */

          result = (y0+size);

        return result;
      }

      /**
       * Returns the value of the y position of the Textrate2 image
       * @return double
       */
      public double _method_for_Textrate2_y () {
        // y1 = -100 + 7.5 = -92.5, so the text sits at -87.5.
        double result = 0;
    /**
     * Returns the value of the y expression
     */

          result = (y1+size);

        return result;
      }

    // -----------------------
    // InitialValues  method
    // -----------------------
    /**
     * Sets default values to variables
     */
    public synchronized void reset() {
     
      // Custom data vars
        range = 200.0;
        xmin = -range;
        xmax = range;
        ymin = -range/2.0;
        ymax = range/2.0;
        t = 0.0;
        dt = 0.05;
        delta = 0.0;
        size = range/40.0;
        size2 = size/2.0;
        stroke = 2.0;
        gu = 10.0;
        npt = 500;
        nb = 8;
        // Order matters: each derived value (size, hb, dmin, streewidth, y0 and so on) uses fields
        // set above it.
        xb = new double[nb];
        for (int i=0; i<nb; i++) xb[i] = 0;
        yb = new double[nb];
        for (int i=0; i<nb; i++) yb[i] = 0;
        wb = new double[nb];
        for (int i=0; i<nb; i++) wb[i] = 0;
        hb = ymax - 2*size;
        carWidth = size2;
        carLength = size;
        reactionTime = 0.5;
        dmin = carLength*1.5;
        dmax = carLength*6.0;
        dclose = 2*dmin;
        // The Color objects are made anew before clr, clr2, color and color2 are refilled from
        // them, so the reference comparisons in getA and updatelight keep matching.
        red = new Color(255, 0, 0);
        green = new Color(0, 255, 0);
        yellow = new Color(255, 255, 0);
        tgreen = 20.0;
        xl = new double[3];
        for (int i=0; i<3; i++) xl[i] = 0;
        clr = new Object[3];
        for (int i=0; i<3; i++) clr[i] = green;
        clr2 = new Object[3];
        for (int i=0; i<3; i++) clr2[i] = green;
        tlight = new double[3];
        // Lights start halfway through green: 10 of tgreen's 20 seconds.
        for (int i=0; i<3; i++) tlight[i] = tgreen/2.0;
        tlight2 = new double[3];
        for (int i=0; i<3; i++) tlight2[i] = tgreen/2.0;
        slight = new String[3];
        for (int i=0; i<3; i++) slight[i] = ((int)tgreen/2)+"s";
        slight2 = new String[3];
        for (int i=0; i<3; i++) slight2[i] = ((int)tgreen/2)+"s";
        tred = 15.0;
        tyellow = 5.0;
        tmsg = "";
        streewidth = 1.5*size;
        n = 20;
        x = new double[n];
        for (int i=0; i<n; i++) x[i] = 0;
        y = new double[n];
        for (int i=0; i<n; i++) y[i] = 0;
        vx = new double[n];
        for (int i=0; i<n; i++) vx[i] = 0;
        ax = new double[n];
        for (int i=0; i<n; i++) ax[i] = 0;
        color = new Object[n];
        for (int i=0; i<n; i++) color[i] = green;
        s = new String[n];
        for (int i=0; i<n; i++) s[i] = "";
        x2 = new double[n];
        for (int i=0; i<n; i++) x2[i] = 0;
        y2 = new double[n];
        for (int i=0; i<n; i++) y2[i] = 0;
        vx2 = new double[n];
        for (int i=0; i<n; i++) vx2[i] = 0;
        ax2 = new double[n];
        for (int i=0; i<n; i++) ax2[i] = 0;
        color2 = new Object[n];
        for (int i=0; i<n; i++) color2[i] = green;
        id = n-1;
        id2 = n-1;
        hid = 0;
        hid2 = 0;
        vmax = 25.0;
        lid = 0;
        l_play = "play";
        l_pause = "pause";
        l_reset = "reset";
        l_init = "initialize";
        label = "play";
        l_step = "step";
        y0 = streewidth - size2/2.0;
        y1 = ymin + streewidth;
        count = 0;
        count2 = 0;
        rate = 0.0;
        rate2 = 0.0;
        rmsg = "";
        rmsg2 = "";
      // Built last because its constructor sizes its arrays from x, vx, x2 and vx2, which must
      // already be allocated above.
      _ODEi_evolution1 = new _ODE_evolution1 ();
      
    } // reset()

    /**
     * Sets the model to its initial values
     */
    public synchronized void initialize() {
      // Positions are set first, then the solver state is reloaded so the next step integrates
      // from them.
      _initialization1 ();
      _resetSolvers ();
    }

    /**
     * Model step
     */
    public synchronized void step() {
      _ODEi_evolution1.step ();
    }

    /**
     * Update view
     */
    public synchronized void update() {
       _constraints1 ();
    }

    /**
     * free memory when needed
     */
    public void _freeMemory () {
    // After this, step, update or initialize fail on null until reset allocates again.
    xb = null;
    yb = null;
    wb = null;
    xl = null;
    clr = null;
    clr2 = null;
    tlight = null;
    tlight2 = null;
    slight = null;
    slight2 = null;
    x = null;
    y = null;
    vx = null;
    ax = null;
    color = null;
    s = null;
    x2 = null;
    y2 = null;
    vx2 = null;
    ax2 = null;
    color2 = null;
    	// Free things
      _ODEi_evolution1 = null;

      System.gc ();
    }

  }
