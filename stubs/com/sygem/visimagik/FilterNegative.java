/*
 * Stand-in for the visimagik image-filter library, which can't be had: each pixel's negative.
 */
package com.sygem.visimagik;

public class FilterNegative extends Filter {
  int filter(int[] in, int w, int h, int i) {
    return 0xffffff - (in[i] & 0xffffff);
  }
}
