// Stand-in for the simulation library's InteractiveText, written from this program's calls.
package org.opensourcephysics.displayejs;

/**
 * A single text of a drawing panel: a set of one element.
 */
public class InteractiveText extends ElementSet {
}
