/*
 * Stand-in for the jazz3d3 library, which can't be had: a ring of radius R round the z axis,
 * facing the camera; its tube is r1 across (in the ring's plane) and r2 deep, with nu
 * segments round the ring and nv round the tube.
 */
package com.sygem.jazz3d3.primitive;

import com.sygem.jazz3d3.Vertex;

public class Torus3d extends Lathe3d {
  public Torus3d(double R, double r1, double r2, int nu, int nv, double x, double y, double z) {
    super(arc(nv, 0, -2 * Math.PI, R, r1, r2), nu, x, y, z);
    // turn the ring from round the y axis to round the z axis (90 degrees about x)
    for (Vertex v : vertices) {
      double t = v.y;
      v.y = -v.z;
      v.z = t;
    }
  }
}
