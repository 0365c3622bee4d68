/*
 * Stand-in for the jazz3d3 library, which can't be had: a closed cylinder of radius 0.5 and
 * height 1 with n sides.
 */
package com.sygem.jazz3d3.primitive;

public class Cylinder3d extends Lathe3d {
  public Cylinder3d(int n, double x, double y, double z) {
    super(new double[][] {{0, 0.5}, {0.5, 0.5}, {0.5, 0.5}, {0.5, -0.5}, {0.5, -0.5}, {0, -0.5}}, n, x, y, z);
  }
}
