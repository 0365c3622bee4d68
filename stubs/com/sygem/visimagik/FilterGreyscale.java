/*
 * Stand-in for the visimagik image-filter library, which can't be had: each pixel turned to the
 * grey of its brightness.
 */
package com.sygem.visimagik;

public class FilterGreyscale extends Filter {
  int filter(int[] in, int w, int h, int i) {
    int g = luminance(in[i]);
    return g << 16 | g << 8 | g;
  }
}
