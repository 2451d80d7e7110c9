// Stand-in for the simulation library's EjsControl, written from this program's calls.
package org.colos.ejs.library.control;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.Simulation;

/**
 * A view: a table of variables, the elements whose properties are bound to them, and the
 * targets on which the elements' actions run.
 */
public class EjsControl {

  private static int defaultScreen = 0;

  private final Simulation simulation;
  private final Map<String, Object> variables = Collections.synchronizedMap(new HashMap<>());
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private boolean updateSimulation = true;

  /**
   * A value of the table, as getValue gives it.
   */
  public static class Value {

    private final Object object;

    Value(Object object) {
      this.object = object;
    }

    public Object getObject() {
      return object;
    }
  }

  /**
   * @param simulation the simulation, also the target of actions that name no target
   */
  public EjsControl(Simulation simulation, String name, Frame owner) {
    this.simulation = simulation;
  }

  /**
   * Sets the screen on which frames open, when that screen exists.
   */
  public static void setDefaultScreen(int screen) {
    defaultScreen = screen;
  }

  public static int getDefaultScreen() {
    return defaultScreen;
  }

  public void addTarget(String name, Object target) {
    targets.put(name, target);
  }

  /**
   * Initialises the simulation's model.
   */
  public void initialize() {
    simulation.getModel().initialize();
  }

  /**
   * Whether a user's change of a variable runs the listeners added for it.
   */
  public void setUpdateSimulation(boolean update) {
    updateSimulation = update;
  }

  /**
   * Plain: the program loads nothing from a codebase.
   */
  public void setUserCodebase(URL codebase) {
  }

  /**
   * Plain: there is no elements menu to add entries to.
   */
  public void addElementsMenuEntries() {
  }

  /**
   * Puts the model's values into the table; the view overrides it.
   */
  public void propagateValues() {
  }

  /**
   * Puts the model's values into the table, then shows them in every element.
   */
  public void update() {
    propagateValues();
    onEventThread(this::updateElements);
  }

  /**
   * Shows the frames that wait for a reset.
   */
  public void reset() {
    onEventThread(() -> {
      for (ControlElement element : elements.values()) element.reset();
    });
  }

  /**
   * Runs method, a call such as "_model.method()" or "apply(\"name\")", when the user changes the
   * variable.
   */
  public void addListener(String variable, String method) {
    listeners.computeIfAbsent(variable, key -> new ArrayList<>()).add(method);
  }

  /**
   * Stores a value by reference. Values stored here fire no listener.
   */
  public void setValue(String name, Object value) {
    variables.put(name, value);
  }

  public Value getValue(String name) {
    return new Value(getObject(name));
  }

  public Object getObject(String name) {
    return variables.get(name);
  }

  public double getDouble(String name) {
    return ((Number) getObject(name)).doubleValue();
  }

  public int getInt(String name) {
    return ((Number) getObject(name)).intValue();
  }

  public String getString(String name) {
    return (String) getObject(name);
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) {
    return elements.get(name);
  }

  /**
   * A user changed a variable through an element: the table takes the value, every element shows
   * it, and while the simulation is updated the listeners of that variable run.
   */
  public void variableChanged(String name, Object value) {
    setValue(name, value);
    updateElements();
    if (!updateSimulation) return;
    for (String method : listeners.getOrDefault(name, Collections.emptyList())) {
      invoke(method);
    }
  }

  /**
   * The value of a property: "%name%" is a variable and "%target.method()%" the method's result;
   * a name of the table is that variable; a quoted text is the text inside the quotes; anything
   * else is the constant itself.
   */
  public Object resolve(String property) {
    if (property == null) return null;
    if (property.length() > 1 && property.startsWith("%") && property.endsWith("%")) {
      String inner = property.substring(1, property.length()-1);
      return inner.endsWith(")") ? invoke(inner) : getObject(inner);
    }
    if (variables.containsKey(property)) return getObject(property);
    if (property.length() > 1 && property.startsWith("\"") && property.endsWith("\"")) {
      return property.substring(1, property.length()-1);
    }
    return property;
  }

  /**
   * Runs a call such as "_model.method()" on the target added under "_model", or "apply(\"x\")"
   * on the simulation. Arguments are none or quoted strings.
   * @return what the method returns
   */
  public Object invoke(String call) {
    int open = call.indexOf('(');
    String head = call.substring(0, open).trim();
    int dot = head.lastIndexOf('.');
    Object target = dot < 0 ? simulation : targets.get(head.substring(0, dot));
    String inside = call.substring(open+1, call.lastIndexOf(')')).trim();
    String[] args = inside.isEmpty() ? new String[0] : inside.split(",");
    Class<?>[] types = new Class<?>[args.length];
    for (int i = 0; i < args.length; i++) {
      args[i] = args[i].trim().replaceAll("^\"|\"$", "");
      types[i] = String.class;
    }
    try {
      return target.getClass().getMethod(head.substring(dot+1), types).invoke(target, (Object[]) args);
    } catch (InvocationTargetException exc) {
      throw unchecked(exc.getCause());
    } catch (ReflectiveOperationException exc) {
      throw new IllegalArgumentException(call, exc);
    }
  }

  private void updateElements() {
    for (ControlElement element : elements.values()) element.update();
  }

  private static RuntimeException unchecked(Throwable cause) {
    return cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
  }

  /**
   * Runs work on Swing's event thread and waits for it.
   */
  private static void onEventThread(Runnable work) {
    if (SwingUtilities.isEventDispatchThread()) {
      work.run();
      return;
    }
    try {
      SwingUtilities.invokeAndWait(work);
    } catch (InvocationTargetException exc) {
      throw unchecked(exc.getCause());
    } catch (InterruptedException exc) {
      Thread.currentThread().interrupt();
    }
  }
}
