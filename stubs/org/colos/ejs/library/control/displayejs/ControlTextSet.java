// Stand-in for the simulation library's ControlTextSet, written from this program's calls.
package org.colos.ejs.library.control.displayejs;

/**
 * A set of texts in a drawing panel: a particle set whose elements show text.
 */
public class ControlTextSet extends ControlParticleSet {
}
