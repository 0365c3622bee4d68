/*
 * Stand-in for the jazz3d3 library, which can't be had: the camera, a position and the world
 * directions of its right, up and forward axes (the columns of rot).
 */
package com.sygem.jazz3d3;

public class Camera {
  double[] pos = new double[3];
  double[] rot = Object3d.rotation(0, 0, 0);

  public void translateWorld(double x, double y, double z) {
    pos = Object3d.add(pos, new double[] {x, y, z});
  }

  /** Turns the camera to the object's centre, keeping y up. */
  public void pointAt(Object3d o) {
    Vertex c = o.getCenter();
    double[] forward = Object3d.normalize(new double[] {c.x - pos[0], c.y - pos[1], c.z - pos[2]});
    double[] right = Object3d.normalize(Object3d.cross(new double[] {0, 1, 0}, forward));
    double[] up = Object3d.cross(forward, right);
    rot = new double[] {right[0], up[0], forward[0], right[1], up[1], forward[1], right[2], up[2], forward[2]};
  }

  /** A world point in camera space. */
  double[] view(double[] p) {
    return Object3d.mulT(rot, new double[] {p[0] - pos[0], p[1] - pos[1], p[2] - pos[2]});
  }
}
