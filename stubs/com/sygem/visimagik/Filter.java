/*
 * Stand-in for the visimagik image-filter library, which can't be had: the base of the filters.
 * A mask, scaled to the image, weighs each pixel between unfiltered (black) and filtered (white).
 */
package com.sygem.visimagik;

public abstract class Filter {
  int[] mask;
  int maskWidth, maskHeight;

  public void setMask(int[] mask, int w, int h) {
    this.mask = mask;
    maskWidth = w;
    maskHeight = h;
  }

  /** The filtered colour (0xRRGGBB) of pixel i of the w x h image in. */
  abstract int filter(int[] in, int w, int h, int i);

  /** Filters the w x h image in into out, weighed by the mask. */
  final void run(int[] in, int[] out, int w, int h) {
    for (int y = 0, i = 0; y < h; y++) {
      for (int x = 0; x < w; x++, i++) {
        int f = filter(in, w, h, i) & 0xffffff;
        if (mask != null) {
          int level = luminance(mask[y * maskHeight / h * maskWidth + x * maskWidth / w]);
          f = mix(in[i] & 0xffffff, f, level);
        }
        out[i] = f;
      }
    }
  }

  /** Each channel of a moved level/255 of the way to b. */
  static int mix(int a, int b, int level) {
    int c = 0;
    for (int s = 0; s <= 16; s += 8) {
      int ca = a >> s & 255;
      c |= ca + ((b >> s & 255) - ca) * level / 255 << s;
    }
    return c;
  }

  /** The brightness 0..255 of a 0xRRGGBB colour. */
  static int luminance(int p) {
    return ((p >> 16 & 255) * 299 + (p >> 8 & 255) * 587 + (p & 255) * 114) / 1000;
  }
}
