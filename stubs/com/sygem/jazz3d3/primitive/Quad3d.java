/*
 * Stand-in for the jazz3d3 library, which can't be had: one unit square in the x-y plane,
 * face 0, its corners from the top left round to the bottom left.
 */
package com.sygem.jazz3d3.primitive;

import com.sygem.jazz3d3.Object3d;

public class Quad3d extends Object3d {
  public Quad3d(double x, double y, double z) {
    super(x, y, z);
    addVertex(-0.5, 0.5, 0);
    addVertex(0.5, 0.5, 0);
    addVertex(0.5, -0.5, 0);
    addVertex(-0.5, -0.5, 0);
    addFace(0, 1, 2, 3);
  }
}
