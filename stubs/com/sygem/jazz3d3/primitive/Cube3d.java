/*
 * Stand-in for the jazz3d3 library, which can't be had: a unit cube. Vertices 0..3 make the
 * front face (z=-0.5) at (-,-),(+,-),(+,+),(-,+) in x,y; 4..7 the same at the back.
 */
package com.sygem.jazz3d3.primitive;

import com.sygem.jazz3d3.Object3d;

public class Cube3d extends Object3d {
  /**
   * Front, right, back, left, top, bottom; each seen from outside as top left, top right,
   * bottom right, bottom left, so textures stand upright and normals point out.
   */
  static final int[][] FACES = {{3, 2, 1, 0}, {2, 6, 5, 1}, {6, 7, 4, 5}, {7, 3, 0, 4}, {7, 6, 2, 3}, {0, 1, 5, 4}};

  public Cube3d(double x, double y, double z) {
    super(x, y, z);
    for (int i = 0; i < 8; i++) {
      addVertex(side(i, 0) - 0.5, side(i, 1) - 0.5, side(i, 2) - 0.5);
    }
    for (int[] f : FACES) {
      addFace(f.clone());
    }
  }

  /** 0 or 1: the side that corner i lies on along axis a (0 x, 1 y, 2 z). */
  static int side(int i, int a) {
    return a == 0 ? ((i + 1) >> 1) & 1 : a == 1 ? (i >> 1) & 1 : i >> 2;
  }
}
