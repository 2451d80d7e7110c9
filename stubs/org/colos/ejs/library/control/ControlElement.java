// Stand-in for the simulation library's ControlElement, written from this program's calls.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BoxLayout;

/**
 * An element of a view. Its properties are kept as written and resolved through the view's
 * table: the structural ones (parent, position, layout and the like) when they are set, the
 * others on every update.
 */
public abstract class ControlElement {

  /**
   * The view that holds the element, set when it is added.
   */
  protected EjsControl control;

  private final Map<String, String> properties = new HashMap<>();

  /**
   * @return the element's object: a Swing component, or a drawing element
   */
  public abstract Object getObject();

  public ControlElement setProperty(String property, String value) {
    properties.put(property, value);
    propertyChanged(property);
    update();
    return this;
  }

  /**
   * Shows the values of the properties that follow the table.
   */
  public void update() {
  }

  /**
   * Called when the view is reset.
   */
  public void reset() {
  }

  /**
   * Applies a structural property as it is set.
   */
  protected void propertyChanged(String property) {
    if (property.equals("layout")) setLayout(getContainer(), raw("layout"));
    if ((property.equals("parent") || property.equals("position")) && has("parent")) {
      addTo(control.getElement(raw("parent")));
    }
  }

  /**
   * @return the container that the element's children go into
   */
  protected Container getContainer() {
    return (Container) getObject();
  }

  /**
   * Puts the element's component into its parent, at its position where the parent has a
   * border layout.
   */
  protected void addTo(ControlElement parent) {
    Component component = (Component) getObject();
    if (component.getParent() != null) component.getParent().remove(component);
    Container container = parent.getContainer();
    String position = has("position") ? raw("position") : "center";
    container.add(component, container.getLayout() instanceof BorderLayout
        ? Character.toUpperCase(position.charAt(0)) + position.substring(1) : null);
  }

  /**
   * "border", "hbox" or "grid:rows,columns,hgap,vgap".
   */
  private static void setLayout(Container container, String layout) {
    if (layout.equals("hbox")) {
      container.setLayout(new BoxLayout(container, BoxLayout.X_AXIS));
    }
    else if (layout.startsWith("grid:")) {
      String[] numbers = layout.substring(5).split(",");
      container.setLayout(new GridLayout(Integer.parseInt(numbers[0].trim()), Integer.parseInt(numbers[1].trim()),
          Integer.parseInt(numbers[2].trim()), Integer.parseInt(numbers[3].trim())));
    }
    else container.setLayout(new BorderLayout());
  }

  protected boolean has(String property) {
    return properties.containsKey(property);
  }

  /**
   * @return the property as written, or null
   */
  protected String raw(String property) {
    return properties.get(property);
  }

  /**
   * @return the property's value, or null when it is not set
   */
  protected Object value(String property) {
    return control.resolve(raw(property));
  }

  /**
   * @return element i of an array value; a scalar value stands for every element
   */
  protected static Object at(Object value, int i) {
    return value != null && value.getClass().isArray() ? Array.get(value, i) : value;
  }

  /**
   * Runs the method that the property names, if it is set.
   */
  protected void run(String property) {
    if (has(property)) control.invoke(raw(property));
  }

  /**
   * Runs the element's action, then its second action.
   */
  protected void act(String action) {
    run(action);
    run("_ejs_SecondAction_");
  }

  /**
   * A user set the element's variable: the view takes it, then the action runs.
   */
  protected void userChanged(Object value) {
    control.variableChanged(raw("variable"), value);
    act("action");
  }

  /**
   * @return 0 for no value
   */
  protected static double toDouble(Object value) {
    if (value == null) return 0;
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
  }

  /**
   * @return false for no value
   */
  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
  }

  /**
   * @return "" for no value
   */
  protected static String toText(Object value) {
    return value == null ? "" : value.toString();
  }

  /**
   * A Color, or the name of one of Color's constants such as "lightGray"; black for no value.
   */
  protected static Color toColor(Object value) {
    if (value instanceof Color) return (Color) value;
    try {
      return (Color) Color.class.getField(String.valueOf(value)).get(null);
    } catch (ReflectiveOperationException exc) {
      return Color.black;
    }
  }

  /**
   * @return the two numbers of "a,b"
   */
  protected static int[] toPair(Object value) {
    String[] numbers = toText(value).split(",");
    return new int[] {Integer.parseInt(numbers[0].trim()), Integer.parseInt(numbers[1].trim())};
  }
}
