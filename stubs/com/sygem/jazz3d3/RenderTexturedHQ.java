/*
 * Stand-in for the jazz3d3 library, which can't be had: a texture mapped with perspective.
 */
package com.sygem.jazz3d3;

public class RenderTexturedHQ extends RenderTextured {
  boolean perspective() { return true; }
}
