/*
 * Stand-in for the jazz3d3 library, which can't be had: how an object's faces are coloured.
 * World's one triangle filler asks the renderer for each pixel's colour.
 */
package com.sygem.jazz3d3;

public abstract class Render {
  /** 3 draws without lighting, 4 one shade a face, 5 shades from the vertex normals. */
  int mode = 4;
  /** The share of what lies behind that shows through. */
  double transparency;

  public void setDrawingMode(int mode) {
    this.mode = mode;
  }

  public void setTransparency(double transparency) {
    this.transparency = transparency;
  }

  /** The colour of a pixel of a face, lit by light (0..1); -1 leaves the pixel as it is. */
  int colour(int faceColour, double light, double u, double v, World world) {
    return shade(faceColour, light);
  }

  /** Whether only the edges are drawn, and in which colour. */
  boolean outline() { return false; }
  int lineColour(int faceColour) { return faceColour; }

  /** Whether texture coordinates are interpolated with perspective. */
  boolean perspective() { return false; }

  static int shade(int c, double light) {
    int result = 0;
    for (int shift = 0; shift <= 16; shift += 8) {
      result |= (int) Math.round(((c >> shift) & 255) * light) << shift;
    }
    return result;
  }
}
