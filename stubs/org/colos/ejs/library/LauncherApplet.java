// Stand-in for the simulation library's LauncherApplet, written from this program's calls.
package org.colos.ejs.library;

/**
 * Plain stand-in: the program is never launched from an applet, so this only names the type.
 */
public class LauncherApplet {
}
