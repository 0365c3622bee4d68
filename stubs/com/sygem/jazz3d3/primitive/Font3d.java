/*
 * Stand-in for the jazz3d3 library, which can't be had: a font for Text3d. Its file, a
 * class-path resource, names the AWT font family and style on one line, e.g. "Serif PLAIN".
 */
package com.sygem.jazz3d3.primitive;

import java.awt.Font;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

public class Font3d {
  Font font;

  public Font3d(String file) {
    try (BufferedReader in = new BufferedReader(new InputStreamReader(Font3d.class.getResourceAsStream("/" + file), "UTF-8"))) {
      font = Font.decode(in.readLine().trim());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
