/*
 * Stand-in for the jazz3d3 library, which can't be had: the top half of a sphere of radius
 * 0.5, a segments round and b rings, closed by a flat base through the pivot.
 */
package com.sygem.jazz3d3.primitive;

import java.util.Arrays;

public class Hemisphere3d extends Lathe3d {
  public Hemisphere3d(int a, int b, double x, double y, double z) {
    super(base(arc(b, Math.PI / 2, 0, 0, 0.5, 0.5)), a, x, y, z);
  }

  /** The dome, then its rim again (a sharp edge) and the base's centre. */
  static double[][] base(double[][] dome) {
    double[][] p = Arrays.copyOf(dome, dome.length + 2);
    p[dome.length] = new double[] {0.5, 0};
    p[dome.length + 1] = new double[] {0, 0};
    return p;
  }
}
