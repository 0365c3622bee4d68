/*
 * Stand-in for the jazz3d3 library, which can't be had: a surface of revolution. Profile
 * rows are (radius, y), top to bottom; they turn round the y axis in n segments. Texture u
 * goes round the segments, v along the profile. A point of radius 0 is a pole; a point given
 * twice makes a sharp edge; a last point equal to the first closes the profile.
 */
package com.sygem.jazz3d3.primitive;

import com.sygem.jazz3d3.Face;
import com.sygem.jazz3d3.Object3d;
import java.util.Arrays;

public class Lathe3d extends Object3d {
  public Lathe3d(double[][] p, int n, double x, double y, double z) {
    super(x, y, z);
    int[][] ring = new int[p.length][n];
    for (int i = 0; i < p.length; i++) {
      for (int j = 0; j < n; j++) {
        double a = 2 * Math.PI * j / n;
        ring[i][j] = i > 0 && i == p.length - 1 && Arrays.equals(p[i], p[0]) ? ring[0][j]
            : j > 0 && p[i][0] == 0 ? ring[i][0]
            : addVertex(-p[i][0] * Math.sin(a), p[i][1], p[i][0] * Math.cos(a));
      }
    }
    for (int i = 0; i + 1 < p.length; i++) {
      if (p[i][0] == 0 && p[i + 1][0] == 0 || Arrays.equals(p[i], p[i + 1])) {
        continue;
      }
      double v0 = (double) i / (p.length - 1), v1 = (double) (i + 1) / (p.length - 1);
      for (int j = 0; j < n; j++) {
        double u0 = (double) j / n, u1 = (double) (j + 1) / n;
        int a = ring[i][j], b = ring[i][(j + 1) % n], c = ring[i + 1][(j + 1) % n], d = ring[i + 1][j];
        // a pole gives triangles
        if (p[i][0] == 0) {
          Face f = addFace(a, c, d);
          f.u = new double[] {u0, u1, u0};
          f.v = new double[] {v0, v1, v1};
        } else if (p[i + 1][0] == 0) {
          Face f = addFace(a, b, c);
          f.u = new double[] {u0, u1, u1};
          f.v = new double[] {v0, v0, v1};
        } else {
          addFace(a, b, c, d).setUV(u0, v0, u1, v0, u1, v1, u0, v1);
        }
      }
    }
  }

  /**
   * n+1 profile points on the ellipse (cx + rx cos t, ry sin t), t from t0 to t1, rounded so
   * that poles and closing points come out exact.
   */
  protected static double[][] arc(int n, double t0, double t1, double cx, double rx, double ry) {
    double[][] p = new double[n + 1][];
    for (int i = 0; i <= n; i++) {
      double t = t0 + (t1 - t0) * i / n;
      p[i] = new double[] {Math.round((cx + rx * Math.cos(t)) * 1e9) / 1e9, Math.round(ry * Math.sin(t) * 1e9) / 1e9};
    }
    return p;
  }
}
