/*
 * Stand-in for the jazz3d3 library, which can't be had: an object built point by point and
 * triangle by triangle, each point with its own texture u,v.
 */
package com.sygem.jazz3d3.primitive;

import com.sygem.jazz3d3.Face;
import com.sygem.jazz3d3.Object3d;
import java.util.Vector;

public class Freeform3d extends Object3d {
  boolean vertexUV;
  Vector<double[]> uv = new Vector<double[]>();

  public Freeform3d(double x, double y, double z) {
    super(x, y, z);
  }

  /** When on, faces added from now take their corners' u,v from their points. */
  public void setUseVertexUVCoords(boolean on) {
    vertexUV = on;
  }

  public void addPoint(double x, double y, double z, double u, double v) {
    addVertex(x, y, z);
    uv.add(new double[] {u, v});
  }

  /** twoSided needs no code: faces are always drawn from both sides here. */
  public void addFace(int a, int b, int c, int red, int green, int blue, boolean twoSided) {
    Face f = addFace(a, b, c);
    f.colour = (red << 16) | (green << 8) | blue;
    if (vertexUV) {
      f.u = new double[] {uv.get(a)[0], uv.get(b)[0], uv.get(c)[0]};
      f.v = new double[] {uv.get(a)[1], uv.get(b)[1], uv.get(c)[1]};
    }
  }
}
