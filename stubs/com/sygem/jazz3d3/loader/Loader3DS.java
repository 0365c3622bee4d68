/*
 * Stand-in for the jazz3d3 library, which can't be had: reads 3DS binary models, little-endian
 * chunks (id, length) nested main > editor > object > trimesh > vertex and face lists; other
 * chunks are skipped.
 */
package com.sygem.jazz3d3.loader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Loader3DS extends Loader {
  void load(byte[] data, Model3d model) throws IOException {
    ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    if (data.length < 6 || b.getShort(0) != 0x4D4D) {
      throw new IOException("not a 3DS file");
    }
    chunks(b, data.length, model, 0);
  }

  /** Reads the chunks up to end; base is the model's index of the mesh's vertex 0. */
  void chunks(ByteBuffer b, int end, Model3d model, int base) throws IOException {
    while (b.position() + 6 <= end) {
      int start = b.position();
      int id = b.getShort() & 0xffff;
      int next = start + b.getInt();
      if (next < start + 6 || next > end) {
        throw new IOException("bad chunk length");
      }
      if (id == 0x4D4D || id == 0x3D3D) {
        chunks(b, next, model, base);
      } else if (id == 0x4000) {
        while (b.get() != 0) {
          // the object's name
        }
        chunks(b, next, model, base);
      } else if (id == 0x4100) {
        chunks(b, next, model, model.count());
      } else if (id == 0x4110) {
        for (int n = b.getShort() & 0xffff; n > 0; n--) {
          model.point(b.getFloat(), b.getFloat(), b.getFloat());
        }
      } else if (id == 0x4120) {
        for (int n = b.getShort() & 0xffff; n > 0; n--) {
          model.face(base + (b.getShort() & 0xffff), base + (b.getShort() & 0xffff), base + (b.getShort() & 0xffff));
          b.getShort(); // flags
        }
      }
      b.position(next);
    }
  }
}
