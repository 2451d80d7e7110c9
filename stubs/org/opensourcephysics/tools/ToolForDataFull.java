// Stand-in for the simulation library's ToolForDataFull, written from this program's calls.
package org.opensourcephysics.tools;

/**
 * Plain stand-in: the data tool that the program registers and never opens.
 */
public class ToolForDataFull extends ToolForData {
}
