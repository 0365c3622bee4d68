/*
 * Stand-in for the jazz3d3 library, which can't be had: where World.pick last found its segment
 * crossing a face, as T from 0 at the segment's start to 1 at its end.
 */
package com.sygem.jazz3d3;

public class HitPoint {
  static double t;

  public static double getT() { return t; }
}
