package users.ntnu.fkh.trafficcontrol_pkg;

import java.awt.Frame;
import java.net.URL;

import org.colos.ejs.library.Simulation;

/**
 * This class joins the model and the view of the simulation
 */
class trafficcontrolSimulation extends Simulation {

  /**
   * The view is built on the model, then reset once, so the model is reset, initialised and its
   * constraints evaluated, and the main frame appears. When close_ok is false, closing the main
   * frame only disposes of it and the program that built the model goes on.
   */
  public trafficcontrolSimulation (trafficcontrol _model, String _name, Frame _frame, URL _codebase, boolean close_ok) {
    // The view is built only after setModel, since the view is built on this simulation's model.
    setModel(_model);
    trafficcontrolView _view = new trafficcontrolView(this, _name, _frame);
    setView(_view);
    if (!close_ok) _view.getElement("Frame").setProperty("exit","false");
    // Comes after setView, because a reset also shows the model's values in the view.
    reset();
  }

}
