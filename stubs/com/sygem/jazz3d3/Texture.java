/*
 * Stand-in for the jazz3d3 library, which can't be had: a picture of 0xRRGGBB texels that
 * renderers sample; texels of the transparent colour are not drawn.
 */
package com.sygem.jazz3d3;

public class Texture {
  int width, height;
  int[] pixels;
  int transparent = -1;

  /** size x size texels, black. */
  public Texture(int size) {
    this(size, size, new int[size * size]);
  }

  Texture(int width, int height, int[] pixels) {
    this.width = width;
    this.height = height;
    this.pixels = pixels;
  }

  public int getWidth() { return width; }
  public int getHeight() { return height; }
  public int[] getTextureArray() { return pixels; }
  public void setTransparentColour(int c) { transparent = c; }

  /** Copies the texels in; renderers read them from the next frame on. */
  public void setTextureArray(int[] a) {
    System.arraycopy(a, 0, pixels, 0, Math.min(a.length, pixels.length));
  }

  /** Lays t's texels that are not its transparent colour over this texture, scaled to its size. */
  public void addTextureLayer(Texture t) {
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        int c = t.pixels[(y * t.height / height) * t.width + x * t.width / width];
        if (c != t.transparent) {
          pixels[y * width + x] = c;
        }
      }
    }
  }

  /**
   * The texel at u,v (0..1 spans the texture, larger values repeat it), filtered bilinearly
   * when asked; -1 where the nearest texel is the transparent colour.
   */
  int texel(double u, double v, boolean bilinear) {
    double fx = u * width, fy = v * height;
    int c = at((int) Math.floor(fx), (int) Math.floor(fy));
    if (c == transparent || !bilinear) {
      return c == transparent ? -1 : c;
    }
    fx -= 0.5;
    fy -= 0.5;
    int x = (int) Math.floor(fx), y = (int) Math.floor(fy);
    double ax = fx - x, ay = fy - y;
    int[] q = {at(x, y), at(x + 1, y), at(x, y + 1), at(x + 1, y + 1)};
    int result = 0;
    for (int shift = 0; shift <= 16; shift += 8) {
      double top = ((q[0] >> shift) & 255) * (1 - ax) + ((q[1] >> shift) & 255) * ax;
      double bottom = ((q[2] >> shift) & 255) * (1 - ax) + ((q[3] >> shift) & 255) * ax;
      result |= ((int) (top * (1 - ay) + bottom * ay)) << shift;
    }
    return result;
  }

  private int at(int x, int y) {
    return pixels[Math.floorMod(y, height) * width + Math.floorMod(x, width)];
  }
}
