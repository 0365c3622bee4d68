/*
 * Stand-in for the jazz3d3 library, which can't be had: an object of the scene. Its vertices are
 * local, about its pivot; pos and rot place the pivot and turn the object in its parent's frame
 * (the world's for a top-level object), so children move with their parents.
 */
package com.sygem.jazz3d3;

import java.util.Vector;

public class Object3d {
  /** One counter gives the ids of objects, children and lights. */
  static int nextId;

  int id;
  Object3d parent;
  Vector<Object3d> children = new Vector<Object3d>();
  protected Vector<Vertex> vertices = new Vector<Vertex>();
  protected Vector<Face> faces = new Vector<Face>();
  double[] pos;
  double[] rot = rotation(0, 0, 0);
  Render renderer;
  boolean visible = true;
  boolean prepared;

  public Object3d(double x, double y, double z) {
    id = newId();
    pos = new double[] {x, y, z};
  }

  static synchronized int newId() {
    return nextId++;
  }

  protected int addVertex(double x, double y, double z) {
    vertices.add(new Vertex(x, y, z));
    return vertices.size() - 1;
  }

  protected Face addFace(int... corners) {
    Face f = new Face(corners);
    faces.add(f);
    return f;
  }

  public Vertex getVertex(int i) { return vertices.get(i); }
  public Face getFace(int i) { return faces.get(i); }
  public Render getRenderer() { return renderer != null || parent == null ? renderer : parent.getRenderer(); }
  public void setRenderer(Render r) { renderer = r; }
  public void setVisible(boolean v) { visible = v; }

  public void setColour(int r, int g, int b) {
    for (Face f : faces) {
      f.colour = (r << 16) | (g << 8) | b;
    }
  }

  /** Scales the object's own vertices about its pivot; children keep their size. */
  public void scaleObject(double x, double y, double z) {
    for (Vertex v : vertices) {
      v.x *= x;
      v.y *= y;
      v.z *= z;
    }
  }

  public void rotateLocal(double x, double y, double z) {
    rot = mul(rot, rotation(x, y, z));
  }

  /** Turns about the world's axes through the pivot. */
  public void rotateWorld(double x, double y, double z) {
    double[] p = parent == null ? rotation(0, 0, 0) : parent.worldRot();
    rot = mul(transpose(p), mul(rotation(x, y, z), mul(p, rot)));
  }

  public void setPosition(double x, double y, double z) {
    pos = new double[] {x, y, z};
  }

  public void translateWorld(double x, double y, double z) {
    double[] d = {x, y, z};
    pos = add(pos, parent == null ? d : mulT(parent.worldRot(), d));
  }

  public void translateLocal(double x, double y, double z) {
    pos = add(pos, mul(rot, new double[] {x, y, z}));
  }

  public Vertex getCenter() { return toWorld(0, 0, 0); }

  public Vertex getWorldVertex(int i) {
    Vertex v = vertices.get(i);
    return toWorld(v.x, v.y, v.z);
  }

  /**
   * Hangs child on this object, where it was built; its pivot moves from its centre by
   * (px,py,pz). Returns the child's id.
   */
  public int addChild(Object3d child, double px, double py, double pz) {
    double[] shift = mulT(child.rot, new double[] {px, py, pz});
    for (Vertex v : child.vertices) {
      v.x -= shift[0];
      v.y -= shift[1];
      v.z -= shift[2];
    }
    for (Object3d c : child.children) {
      c.pos = add(c.pos, new double[] {-shift[0], -shift[1], -shift[2]});
    }
    Vertex pivot = child.toWorld(shift[0], shift[1], shift[2]);
    Vertex here = getCenter();
    double[] r = worldRot();
    child.pos = mulT(r, new double[] {pivot.x - here.x, pivot.y - here.y, pivot.z - here.z});
    child.rot = mul(transpose(r), child.rot);
    child.parent = this;
    children.add(child);
    return child.id;
  }

  /** Works out the vertex normals, for this object and its children; then it can be drawn. */
  public void prep() {
    for (Vertex v : vertices) {
      v.nx = v.ny = v.nz = 0;
    }
    for (Face f : faces) {
      if (f.corners.length < 3) {
        continue;
      }
      double[] n = normal(xyz(vertices.get(f.corners[0])), xyz(vertices.get(f.corners[1])), xyz(vertices.get(f.corners[2])));
      for (int c : f.corners) {
        Vertex v = vertices.get(c);
        v.nx += n[0];
        v.ny += n[1];
        v.nz += n[2];
      }
    }
    for (Vertex v : vertices) {
      double[] n = normalize(new double[] {v.nx, v.ny, v.nz});
      v.nx = n[0];
      v.ny = n[1];
      v.nz = n[2];
    }
    for (Object3d c : children) {
      c.prep();
    }
    prepared = true;
  }

  /** This object or the descendant with that id, or null. */
  Object3d find(int id) {
    if (this.id == id) {
      return this;
    }
    for (Object3d c : children) {
      Object3d o = c.find(id);
      if (o != null) {
        return o;
      }
    }
    return null;
  }

  double[] worldRot() {
    return parent == null ? rot : mul(parent.worldRot(), rot);
  }

  Vertex toWorld(double x, double y, double z) {
    double[] p = add(pos, mul(rot, new double[] {x, y, z}));
    return parent == null ? new Vertex(p[0], p[1], p[2]) : parent.toWorld(p[0], p[1], p[2]);
  }

  // 3x3 matrices are row-major double[9]

  /** Degrees about x, then y, then z. */
  static double[] rotation(double x, double y, double z) {
    double a = Math.toRadians(x), b = Math.toRadians(y), c = Math.toRadians(z);
    double[] rx = {1, 0, 0, 0, Math.cos(a), -Math.sin(a), 0, Math.sin(a), Math.cos(a)};
    double[] ry = {Math.cos(b), 0, Math.sin(b), 0, 1, 0, -Math.sin(b), 0, Math.cos(b)};
    double[] rz = {Math.cos(c), -Math.sin(c), 0, Math.sin(c), Math.cos(c), 0, 0, 0, 1};
    return mul(rz, mul(ry, rx));
  }

  static double[] mul(double[] a, double[] b) {
    if (b.length == 3) {
      return new double[] {a[0] * b[0] + a[1] * b[1] + a[2] * b[2],
          a[3] * b[0] + a[4] * b[1] + a[5] * b[2], a[6] * b[0] + a[7] * b[1] + a[8] * b[2]};
    }
    double[] m = new double[9];
    for (int i = 0; i < 3; i++) {
      for (int j = 0; j < 3; j++) {
        m[i * 3 + j] = a[i * 3] * b[j] + a[i * 3 + 1] * b[3 + j] + a[i * 3 + 2] * b[6 + j];
      }
    }
    return m;
  }

  static double[] transpose(double[] a) {
    return new double[] {a[0], a[3], a[6], a[1], a[4], a[7], a[2], a[5], a[8]};
  }

  /** The transpose of a times vector b: back from a turned frame. */
  static double[] mulT(double[] a, double[] b) {
    return mul(transpose(a), b);
  }

  static double[] add(double[] a, double[] b) {
    return new double[] {a[0] + b[0], a[1] + b[1], a[2] + b[2]};
  }

  static double[] cross(double[] a, double[] b) {
    return new double[] {a[1] * b[2] - a[2] * b[1], a[2] * b[0] - a[0] * b[2], a[0] * b[1] - a[1] * b[0]};
  }

  static double[] normalize(double[] a) {
    double l = Math.sqrt(a[0] * a[0] + a[1] * a[1] + a[2] * a[2]);
    return l == 0 ? a : new double[] {a[0] / l, a[1] / l, a[2] / l};
  }

  /** The unit normal of the plane through points a, b and c. */
  static double[] normal(double[] a, double[] b, double[] c) {
    return normalize(cross(new double[] {b[0] - a[0], b[1] - a[1], b[2] - a[2]}, new double[] {c[0] - a[0], c[1] - a[1], c[2] - a[2]}));
  }

  static double[] xyz(Vertex v) {
    return new double[] {v.x, v.y, v.z};
  }
}
