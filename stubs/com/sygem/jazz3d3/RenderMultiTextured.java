/*
 * Stand-in for the jazz3d3 library, which can't be had: two texture banks; in mode 0 bank 2 is
 * drawn over bank 1, which shows where bank 2 has its transparent colour.
 */
package com.sygem.jazz3d3;

public class RenderMultiTextured extends Render {
  Texture bank1, bank2;

  public void setTextureBank1(Texture t) { bank1 = t; }
  public void setTextureBank2(Texture t) { bank2 = t; }
  /** Mode 0, the one the demos use, is the only one drawn. */
  public void setMode(int mode) {}

  int colour(int faceColour, double light, double u, double v, World world) {
    int c = bank2.texel(u, v, world.bilinear);
    if (c < 0) {
      c = bank1.texel(u, v, world.bilinear);
    }
    return c < 0 ? c : shade(c, light);
  }
}
