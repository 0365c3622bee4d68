/*
 * Stand-in for the jazz3d3 library, which can't be had: reads 3D Studio ASCII models, the lines
 * "Vertex n: X: x Y: y Z: z" and "Face n: A:a B:b C:c ..."; other lines are skipped.
 */
package com.sygem.jazz3d3.loader;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class LoaderASC extends Loader {
  void load(byte[] data, Model3d model) throws IOException {
    int base = 0;
    for (String line : new String(data, StandardCharsets.ISO_8859_1).split("\n")) {
      String[] w = line.trim().split("[\\s:]+");
      if (w.length < 8) {
        continue;
      }
      if (w[0].equals("Vertex") && w[2].equals("X")) {
        if (w[1].equals("0")) {
          base = model.count(); // each object counts its vertices from 0
        }
        model.point(Double.parseDouble(w[3]), Double.parseDouble(w[5]), Double.parseDouble(w[7]));
      } else if (w[0].equals("Face") && w[2].equals("A")) {
        model.face(base + Integer.parseInt(w[3]), base + Integer.parseInt(w[5]), base + Integer.parseInt(w[7]));
      }
    }
  }
}
