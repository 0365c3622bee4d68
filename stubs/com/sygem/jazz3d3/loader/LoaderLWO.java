/*
 * Stand-in for the jazz3d3 library, which can't be had: reads LWOB models, an IFF "FORM" of
 * big-endian chunks: PNTS (x,y,z floats) and POLS (count, indices, surface); others are skipped.
 */
package com.sygem.jazz3d3.loader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class LoaderLWO extends Loader {
  void load(byte[] data, Model3d model) throws IOException {
    ByteBuffer b = ByteBuffer.wrap(data);
    if (data.length < 12 || !tag(data, 0).equals("FORM") || !tag(data, 8).equals("LWOB")) {
      throw new IOException("not an LWOB file");
    }
    long end = Math.min(data.length, 8 + (b.getInt(4) & 0xffffffffL));
    for (int at = 12; at + 8 <= end; ) {
      int len = b.getInt(at + 4);
      int next = at + 8 + len;
      if (len < 0 || next > end) {
        throw new IOException("bad chunk length");
      }
      b.position(at + 8);
      if (tag(data, at).equals("PNTS")) {
        for (int n = len / 12; n > 0; n--) {
          model.point(b.getFloat(), b.getFloat(), b.getFloat());
        }
      } else if (tag(data, at).equals("POLS")) {
        while (b.position() < next) {
          int[] c = new int[b.getShort() & 0xffff];
          for (int i = 0; i < c.length; i++) {
            c[i] = b.getShort() & 0xffff;
          }
          model.face(c);
          if (b.getShort() < 0) {
            b.getShort(); // the count of detail polygons, which follow as plain ones
          }
        }
      }
      at = next + (len & 1); // chunks are padded to even length
    }
  }

  static String tag(byte[] data, int at) {
    return new String(data, at, 4, StandardCharsets.ISO_8859_1);
  }
}
