/*
 * Stand-in for the jazz3d3 library, which can't be had: a sphere of radius 0.5, a segments
 * round and b rings from pole to pole.
 */
package com.sygem.jazz3d3.primitive;

public class Sphere3d extends Lathe3d {
  public Sphere3d(int a, int b, double x, double y, double z) {
    super(arc(b, Math.PI / 2, -Math.PI / 2, 0, 0.5, 0.5), a, x, y, z);
  }
}
