/*
 * Stand-in for the jazz3d3 library, which can't be had: reads GEM models in their plainest text
 * form: a line with the point count and the face count, the points "x y z", then the faces
 * "n i1 .. in" (indices from 0).
 */
package com.sygem.jazz3d3.loader;

import java.io.IOException;
import java.util.Scanner;

public class LoaderGEM extends Loader {
  void load(byte[] data, Model3d model) throws IOException {
    Scanner s = scanner(data);
    int points = s.nextInt();
    int faces = s.nextInt();
    points(s, points, model);
    for (int i = 0; i < faces; i++) {
      polygon(s, model);
    }
  }
}
