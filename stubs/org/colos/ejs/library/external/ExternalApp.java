// Stand-in for the simulation library's ExternalApp, written from this program's calls.
package org.colos.ejs.library.external;

/**
 * Plain stand-in: the program links no external application, so this only names the type.
 */
public interface ExternalApp {
}
