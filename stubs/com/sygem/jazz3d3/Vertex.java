/*
 * Stand-in for the jazz3d3 library, which can't be had: a point of an object, with the normal
 * that World.prep works out for smooth shading.
 */
package com.sygem.jazz3d3;

public class Vertex {
  public double x, y, z;
  double nx, ny, nz;

  Vertex(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public double getX() { return x; }
  public double getY() { return y; }
  public double getZ() { return z; }
  public void setX(double x) { this.x = x; }
  public void setY(double y) { this.y = y; }
}
