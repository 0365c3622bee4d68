/*
 * Stand-in for the jazz3d3 library, which can't be had: extruded blocky text centred on its
 * pivot. Each letter is drawn at 16 px; each run of set pixels in a row, stacked with the
 * same run in the rows below, becomes a box depth deep. A pixel is size/32 units; letters
 * stand spacing*size apart.
 */
package com.sygem.jazz3d3.primitive;

import com.sygem.jazz3d3.Object3d;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

public class Text3d extends Object3d {
  public Text3d(String text, Font3d font, double size, double spacing, double depth, double x, double y, double z) {
    super(x, y, z);
    Font f = font.font.deriveFont(16f);
    FontMetrics m = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY).createGraphics().getFontMetrics(f);
    double px = size / 32, gap = spacing * size;
    double left = -(m.stringWidth(text) * px + (text.length() - 1) * gap) / 2;
    // rows from the baseline to the middle of the letters
    double mid = (m.getAscent() - m.getDescent()) / 2.0;
    for (char ch : text.toCharArray()) {
      int w = m.charWidth(ch) + 16, h = m.getHeight();
      BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
      Graphics2D g = img.createGraphics();
      g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
      g.setFont(f);
      g.drawString(String.valueOf(ch), 8, m.getAscent());
      // the boxes open in the row above, by their run's start and end
      Map<Integer, Integer> open = new HashMap<Integer, Integer>();
      for (int r = 0; r < h; r++) {
        Map<Integer, Integer> next = new HashMap<Integer, Integer>();
        double top = (m.getAscent() - r - mid) * px;
        for (int c = 0, start = -1; c <= w; c++) {
          boolean on = c < w && img.getRaster().getSample(c, r, 0) != 0;
          if (on && start < 0) {
            start = c;
          } else if (!on && start >= 0) {
            Integer b = open.get(start * (w + 1) + c);
            if (b == null) {
              b = box(left + (start - 8) * px, top - px, left + (c - 8) * px, top, depth);
            } else {
              for (int i : new int[] {0, 1, 4, 5}) {
                getVertex(b + i).y = top - px;
              }
            }
            next.put(start * (w + 1) + c, b);
            start = -1;
          }
        }
        open = next;
      }
      left += m.charWidth(ch) * px + gap;
    }
  }

  /** Adds a box over x0..x1, y0..y1, -depth/2..depth/2; returns its first vertex. */
  int box(double x0, double y0, double x1, double y1, double depth) {
    int first = vertices.size();
    for (int i = 0; i < 8; i++) {
      addVertex(Cube3d.side(i, 0) == 0 ? x0 : x1, Cube3d.side(i, 1) == 0 ? y0 : y1, (Cube3d.side(i, 2) - 0.5) * depth);
    }
    for (int[] c : Cube3d.FACES) {
      addFace(first + c[0], first + c[1], first + c[2], first + c[3]);
    }
    return first;
  }
}
