/*
 * Stand-in for the visimagik image-filter library, which can't be had: holds a copy of an image
 * and runs the added filters on it one after another, each on the result of the last.
 */
package com.sygem.visimagik;

import java.awt.Dimension;
import java.util.ArrayList;

public class Visimagik {
  ArrayList<Filter> filters = new ArrayList<Filter>();
  int[] image = new int[0], work = new int[0];
  int width, height;

  /** Returns the id that runFilter takes. */
  public int addFilter(Filter f) {
    filters.add(f);
    return filters.size() - 1;
  }

  public void setDimension(Dimension d) {
    resize(d.width, d.height);
  }

  /** Copies the w x h pixels (0xRRGGBB) in; the caller's array is left as it is. */
  public void setImage(int[] pixels, int w, int h) {
    resize(w, h);
    System.arraycopy(pixels, 0, image, 0, w * h);
  }

  public void runFilter(int id) {
    filters.get(id).run(image, work, width, height);
    int[] t = image;
    image = work;
    work = t;
  }

  /** The filtered image, w*h pixels 0xRRGGBB. */
  public int[] getImage() {
    return image;
  }

  void resize(int w, int h) {
    width = w;
    height = h;
    if (image.length != w * h) {
      image = new int[w * h];
      work = new int[w * h];
    }
  }
}
