/*
 * Stand-in for the jazz3d3 library, which can't be had: a unit square in the x-y plane cut
 * into nx by ny squares of two colours.
 */
package com.sygem.jazz3d3.primitive;

import com.sygem.jazz3d3.Object3d;

public class Checkerboard3d extends Object3d {
  public Checkerboard3d(int nx, int ny, double x, double y, double z) {
    super(x, y, z);
    for (int i = 0; i <= ny; i++) {
      for (int j = 0; j <= nx; j++) {
        addVertex((double) j / nx - 0.5, (double) i / ny - 0.5, 0);
      }
    }
    int m = nx + 1;
    for (int i = 0; i < ny; i++) {
      for (int j = 0; j < nx; j++) {
        addFace((i + 1) * m + j, (i + 1) * m + j + 1, i * m + j + 1, i * m + j).colour = (i + j) % 2 == 0 ? 0xffffff : 0xcc0000;
      }
    }
  }
}
