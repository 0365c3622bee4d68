/*
 * Stand-in for the jazz3d3 library, which can't be had: faces wear a texture, mapped affinely.
 */
package com.sygem.jazz3d3;

import java.util.Vector;

public class RenderTextured extends Render {
  Vector<Texture> textures = new Vector<Texture>();
  Texture texture;

  /** Adds the texture to the list and shows it. */
  public void setTexture(Texture t) {
    textures.add(t);
    texture = t;
  }

  /** Shows the n-th texture added. */
  public void setTexture(int n) {
    texture = textures.get(n);
  }

  int colour(int faceColour, double light, double u, double v, World world) {
    int c = texture.texel(u, v, world.bilinear);
    return c < 0 ? c : shade(c, light);
  }
}
