/*
 * Stand-in for the visimagik image-filter library, which can't be had: a 3x3 emboss, grey,
 * from the difference in brightness of the upper left and lower right neighbours.
 */
package com.sygem.visimagik;

public class FilterEmboss extends Filter {
  int filter(int[] in, int w, int h, int i) {
    int x = i % w, y = i / w;
    int upperLeft = in[Math.max(y - 1, 0) * w + Math.max(x - 1, 0)];
    int lowerRight = in[Math.min(y + 1, h - 1) * w + Math.min(x + 1, w - 1)];
    int g = Math.max(0, Math.min(255, 128 + luminance(upperLeft) - luminance(lowerRight)));
    return g << 16 | g << 8 | g;
  }
}
