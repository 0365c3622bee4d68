/*
 * Stand-in for the jazz3d3 library, which can't be had: a face of an object, the indices of its
 * corners (two corners make a line), its colour (0xRRGGBB) and a u,v for each corner.
 */
package com.sygem.jazz3d3;

public class Face {
  public int[] corners;
  public int colour = 0xffffff;
  public double[] u, v;

  Face(int[] corners) {
    this.corners = corners;
    u = new double[corners.length];
    v = new double[corners.length];
    // corners go round the texture's square: (0,0), (1,0), (1,1), (0,1)
    for (int i = 0; i < corners.length; i++) {
      u[i] = (i % 4 == 1 || i % 4 == 2) ? 1 : 0;
      v[i] = (i % 4 >= 2) ? 1 : 0;
    }
  }

  public void setUV(double u0, double v0, double u1, double v1, double u2, double v2, double u3, double v3) {
    u = new double[] {u0, u1, u2, u3};
    v = new double[] {v0, v1, v2, v3};
  }
}
