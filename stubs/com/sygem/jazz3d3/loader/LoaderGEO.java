/*
 * Stand-in for the jazz3d3 library, which can't be had: reads Videoscape GEO text models:
 * "3DG1", the point count, the points "x y z", then faces "n i1 .. in colour" to the end.
 */
package com.sygem.jazz3d3.loader;

import java.io.IOException;
import java.util.Scanner;

public class LoaderGEO extends Loader {
  void load(byte[] data, Model3d model) throws IOException {
    Scanner s = scanner(data);
    if (!s.next().equals("3DG1")) {
      throw new IOException("not a 3DG1 file");
    }
    points(s, s.nextInt(), model);
    while (s.hasNext()) {
      polygon(s, model);
      s.next(); // colour
    }
  }
}
