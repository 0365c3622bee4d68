/*
 * Stand-in for the jazz3d3 library, which can't be had: one unit-sized triangle facing the
 * camera.
 */
package com.sygem.jazz3d3.primitive;

import com.sygem.jazz3d3.Face;
import com.sygem.jazz3d3.Object3d;

public class Triangle3d extends Object3d {
  public Triangle3d(double x, double y, double z) {
    super(x, y, z);
    addVertex(0, 0.5, 0);
    addVertex(0.5, -0.5, 0);
    addVertex(-0.5, -0.5, 0);
    Face f = addFace(0, 1, 2);
    f.u = new double[] {0.5, 1, 0};
    f.v = new double[] {0, 1, 1};
  }
}
