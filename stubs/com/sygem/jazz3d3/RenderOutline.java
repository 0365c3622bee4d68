/*
 * Stand-in for the jazz3d3 library, which can't be had: the edges of the faces only, in the pen
 * colour.
 */
package com.sygem.jazz3d3;

public class RenderOutline extends Render {
  int pen = 0xffffff;

  public void setPenColour(int r, int g, int b) {
    pen = (r << 16) | (g << 8) | b;
  }

  boolean outline() { return true; }
  int lineColour(int faceColour) { return pen; }
}
