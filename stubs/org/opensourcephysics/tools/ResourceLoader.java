// Stand-in for the simulation library's ResourceLoader, written from this program's calls.
package org.opensourcephysics.tools;

/**
 * Plain stand-in: the program loads no resources, so a search path is only named.
 */
public class ResourceLoader {

  /**
   * The path is ignored here, unlike the library, which adds it to the paths it searches for
   * resources.
   */
  public static void addSearchPath(String path) {
  }
}
