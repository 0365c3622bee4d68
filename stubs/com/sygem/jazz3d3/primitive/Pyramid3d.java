/*
 * Stand-in for the jazz3d3 library, which can't be had: a pyramid on an n-sided base of
 * radius 0.5 at y=-0.5, apex at y=0.5.
 */
package com.sygem.jazz3d3.primitive;

public class Pyramid3d extends Lathe3d {
  public Pyramid3d(int n, double x, double y, double z) {
    super(new double[][] {{0, 0.5}, {0.5, -0.5}, {0.5, -0.5}, {0, -0.5}}, n, x, y, z);
  }
}
