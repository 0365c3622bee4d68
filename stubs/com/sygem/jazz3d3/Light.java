/*
 * Stand-in for the jazz3d3 library, which can't be had: a light that travels in one direction.
 */
package com.sygem.jazz3d3;

public class Light {
  double[] direction;

  public Light(double x, double y, double z) {
    direction = Object3d.normalize(new double[] {x, y, z});
  }
}
