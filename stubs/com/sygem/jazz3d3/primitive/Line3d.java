/*
 * Stand-in for the jazz3d3 library, which can't be had: a line between two world points,
 * vertices 0 and 1, pivoting at its middle.
 */
package com.sygem.jazz3d3.primitive;

import com.sygem.jazz3d3.Object3d;

public class Line3d extends Object3d {
  public Line3d(double x1, double y1, double z1, double x2, double y2, double z2) {
    super((x1 + x2) / 2, (y1 + y2) / 2, (z1 + z2) / 2);
    addVertex((x1 - x2) / 2, (y1 - y2) / 2, (z1 - z2) / 2);
    addVertex((x2 - x1) / 2, (y2 - y1) / 2, (z2 - z1) / 2);
    addFace(0, 1);
  }
}
