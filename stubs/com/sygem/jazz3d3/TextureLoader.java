/*
 * Stand-in for the jazz3d3 library, which can't be had: reads an image from the class path
 * into a Texture.
 */
package com.sygem.jazz3d3;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import javax.imageio.ImageIO;

public class TextureLoader {
  public static Texture loadImage(String name) {
    URL url = TextureLoader.class.getResource("/" + name);
    try {
      BufferedImage img = ImageIO.read(url);
      int w = img.getWidth(), h = img.getHeight();
      int[] px = img.getRGB(0, 0, w, h, null, 0, w);
      for (int i = 0; i < px.length; i++) {
        px[i] &= 0xffffff;
      }
      return new Texture(w, h, px);
    } catch (IOException | IllegalArgumentException e) {
      throw new RuntimeException("cannot read image " + name, e);
    }
  }

  /** The image scaled to size x size. */
  public static Texture loadImage(String name, int size) {
    Texture t = new Texture(size);
    t.addTextureLayer(loadImage(name));
    return t;
  }
}
