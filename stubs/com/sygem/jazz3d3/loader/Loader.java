/*
 * Stand-in for the jazz3d3 library, which can't be had: the base of the model loaders, with
 * helpers for the text formats.
 */
package com.sygem.jazz3d3.loader;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Scanner;

public abstract class Loader {
  /** Reads a whole file's bytes into the model's points and faces. */
  abstract void load(byte[] data, Model3d model) throws IOException;

  static Scanner scanner(byte[] data) {
    return new Scanner(new String(data, StandardCharsets.ISO_8859_1)).useLocale(Locale.ROOT);
  }

  /** Reads n points "x y z". */
  static void points(Scanner s, int n, Model3d model) {
    for (int i = 0; i < n; i++) {
      model.point(s.nextDouble(), s.nextDouble(), s.nextDouble());
    }
  }

  /** Reads a polygon "n i1 .. in". */
  static void polygon(Scanner s, Model3d model) throws IOException {
    int[] c = new int[s.nextInt()];
    for (int i = 0; i < c.length; i++) {
      c[i] = s.nextInt();
    }
    model.face(c);
  }
}
