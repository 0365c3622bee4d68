/*
 * Stand-in for the jazz3d3 library, which can't be had: seeded fractal terrain over the unit
 * square in the x-z plane, heights within about +-0.25.
 */
package com.sygem.jazz3d3.primitive;

import com.sygem.jazz3d3.Object3d;
import java.util.Random;

public class Landscape3d extends Object3d {
  Random random;
  double[][] height = new double[3][3];
  /** The largest random offset the next step adds. */
  double rough = 0.15;

  public Landscape3d(long seed, double x, double y, double z) {
    super(x, y, z);
    random = new Random(seed);
    for (double[] row : height) {
      for (int j = 0; j < row.length; j++) {
        row[j] = offset();
      }
    }
  }

  double offset() {
    return (random.nextDouble() * 2 - 1) * rough;
  }

  /** n -> 2n-1 points a side: new points take their old neighbours' mean plus an offset. */
  public void fractalize() {
    int n = height.length * 2 - 1;
    double[][] h = new double[n][n];
    for (int i = 0; i < n; i++) {
      for (int j = 0; j < n; j++) {
        int i0 = i / 2, i1 = (i + 1) / 2, j0 = j / 2, j1 = (j + 1) / 2;
        h[i][j] = (height[i0][j0] + height[i0][j1] + height[i1][j0] + height[i1][j1]) / 4;
        if (i % 2 + j % 2 > 0) {
          h[i][j] += offset();
        }
      }
    }
    height = h;
    rough /= 2;
  }

  /** Each height becomes the mean of itself and its neighbours. */
  public void smooth() {
    int n = height.length;
    double[][] h = new double[n][n];
    for (int i = 0; i < n; i++) {
      for (int j = 0; j < n; j++) {
        int count = 0;
        for (int a = Math.max(0, i - 1); a <= Math.min(n - 1, i + 1); a++) {
          for (int b = Math.max(0, j - 1); b <= Math.min(n - 1, j + 1); b++) {
            h[i][j] += height[a][b];
            count++;
          }
        }
        h[i][j] /= count;
      }
    }
    height = h;
  }

  /** Builds the mesh from the heights, a quad a cell, facing up. */
  public void generateShape() {
    int n = height.length;
    for (int i = 0; i < n; i++) {
      for (int j = 0; j < n; j++) {
        addVertex((double) j / (n - 1) - 0.5, height[i][j], (double) i / (n - 1) - 0.5);
      }
    }
    for (int i = 0; i + 1 < n; i++) {
      for (int j = 0; j + 1 < n; j++) {
        addFace((i + 1) * n + j, (i + 1) * n + j + 1, i * n + j + 1, i * n + j);
      }
    }
  }
}
