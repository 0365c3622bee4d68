/*
 * Stand-in for the visimagik image-filter library, which can't be had: a motion trail, half the
 * new image and half this filter's previous result.
 */
package com.sygem.visimagik;

public class FilterMotion extends Filter {
  int[] trail;

  int filter(int[] in, int w, int h, int i) {
    if (trail == null || trail.length != w * h) {
      trail = in.clone();
    }
    int a = in[i] & 0xffffff, b = trail[i] & 0xffffff;
    return trail[i] = (a & b) + (((a ^ b) & 0xfefefe) >> 1);
  }
}
