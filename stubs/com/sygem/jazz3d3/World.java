/*
 * Stand-in for the jazz3d3 library, which can't be had: the scene and a plain renderer. One
 * z-buffered triangle filler draws every face into an int pixel buffer, asking each object's
 * renderer for the colour of each pixel; drawImage copies that buffer into the frame image and
 * finishCanvas puts the frame on screen. Scene lists are copy-on-write, so other threads may
 * change them while a frame is drawn.
 */
package com.sygem.jazz3d3;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class World extends Canvas {
  /** Light that reaches the faces no light falls on. */
  static final double AMBIENT = 0.3;

  List<Object3d> scene = new CopyOnWriteArrayList<Object3d>();
  /** Every object ever added, by id: an id stays valid after its object is deleted. */
  Map<Integer, Object3d> added = new ConcurrentHashMap<Integer, Object3d>();
  List<Light> lights = new CopyOnWriteArrayList<Light>();
  Camera camera = new Camera();

  int width, height;
  double focal;
  int[] pixels;
  double[] depth;
  BufferedImage frame;

  int[] backPixels;
  int backWidth, backHeight, panX, panY;
  boolean panoramic;
  Texture background;

  volatile boolean suspended;
  boolean antialias, bilinear, transparentLast;
  int delay = 20;

  /** The applet is the host; this stand-in needs nothing from it. */
  public World(Applet applet) {
  }

  public int addObject(Object3d o) {
    added.put(o.id, o);
    scene.add(o);
    return o.id;
  }

  public int addLight(Light l) {
    lights.add(l);
    return Object3d.newId();
  }

  /** Takes the object out of the scene; its id stays valid. */
  public void deleteObject(int id) {
    scene.remove(added.get(id));
  }

  public void deleteAllObjects() {
    scene.clear();
  }

  /** The object with that id, a child too. */
  public Object3d getObject(int id) {
    Object3d o = getParentObject(id);
    return o == null ? null : o.find(id);
  }

  /** The top-level object that holds that id. */
  public Object3d getParentObject(int id) {
    Object3d o = added.get(id);
    if (o != null) {
      return o;
    }
    for (Object3d top : added.values()) {
      if (top.find(id) != null) {
        return top;
      }
    }
    return null;
  }

  public Camera getCamera() { return camera; }
  public void suspend() { suspended = true; }
  public void resume() { suspended = false; }
  public void setDelay(int ms) { delay = ms; }
  public void setAntiAliasing(boolean on) { antialias = on; }
  public void setBilinear(boolean on) { bilinear = on; }
  public void enableTransparentObjects() { transparentLast = true; }

  /** Makes the image buffers and prepares every object in the scene. */
  public void prep() {
    prepareCanvas();
    for (Object3d o : scene) {
      o.prep();
    }
  }

  /** Prepares the objects added since the last prep. */
  public void prepNewObjects() {
    for (Object3d o : scene) {
      if (!o.prepared) {
        o.prep();
      }
    }
  }

  /** The buffers follow the component's size. */
  public void prepareCanvas() {
    Dimension d = getSize();
    int w = Math.max(1, d.width), h = Math.max(1, d.height);
    if (pixels == null || w != width || h != height) {
      width = w;
      height = h;
      focal = 4.2 * w;
      pixels = new int[w * h];
      depth = new double[w * h];
      frame = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    }
  }

  /** Clears to the background and draws every visible prepared object; nothing while suspended. */
  public void generateImage() {
    if (suspended) {
      return;
    }
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        int i = y * width + x;
        depth[i] = 0;
        if (backPixels == null) {
          pixels[i] = 0;
        } else if (panoramic) {
          pixels[i] = backPixels[Math.floorMod(y + panY, backHeight) * backWidth + Math.floorMod(x + panX, backWidth)];
        } else {
          pixels[i] = backPixels[(y * backHeight / height) * backWidth + x * backWidth / width];
        }
      }
    }
    for (Object3d o : scene) {
      draw(o, null, false);
    }
    if (transparentLast) {
      for (Object3d o : scene) {
        draw(o, null, true);
      }
    }
  }

  /** Copies the pixel buffer into the frame image, smoothed when antialiasing is on. */
  public void drawImage() {
    int[] out = ((DataBufferInt) frame.getRaster().getDataBuffer()).getData();
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        int i = y * width + x;
        if (!antialias) {
          out[i] = pixels[i];
          continue;
        }
        int right = x + 1 < width ? i + 1 : i, down = y + 1 < height ? i + width : i;
        int c = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
          int sum = ((pixels[i] >> shift) & 255) * 2 + ((pixels[right] >> shift) & 255) + ((pixels[down] >> shift) & 255);
          c |= (sum / 4) << shift;
        }
        out[i] = c;
      }
    }
  }

  /** Draws on the frame image, over the scene. */
  public Graphics getCanvas() {
    return frame.getGraphics();
  }

  /**
   * Has the frame shown, then waits the delay. The AWT thread paints it, so the caller's thread
   * holds no AWT lock when an applet's stop() kills it.
   */
  public void finishCanvas() {
    repaint();
    try {
      Thread.sleep(delay);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  public void redraw() {
    prepareCanvas();
    generateImage();
    drawImage();
    finishCanvas();
  }

  public void paint(Graphics g) {
    if (frame != null) {
      g.drawImage(frame, 0, 0, null);
    }
  }

  public void update(Graphics g) {
    paint(g);
  }

  /** The live pixel buffer, 0xRRGGBB, width * height. */
  public int[] getImage() { return pixels; }

  public void setImage(int[] image) {
    System.arraycopy(image, 0, pixels, 0, Math.min(image.length, pixels.length));
  }

  /** The texture stretched over the view. */
  public void setBackground(Texture t) {
    background = t;
    panoramic = false;
    updateBackgroundImage();
  }

  /** A window of the texture, shifted by shiftPanoramicBackground, wrapping. */
  public void setPanoramicBackground(Texture t) {
    setBackground(t);
    panoramic = true;
  }

  public void shiftPanoramicBackground(int x, int y) {
    panX = x;
    panY = y;
  }

  /** Reads the background texture's pixels again. */
  public void updateBackgroundImage() {
    backPixels = background.pixels.clone();
    backWidth = background.width;
    backHeight = background.height;
  }

  /** Whether the world-space bounding spheres of the two objects overlap. */
  public boolean testCollision(int id1, int id2) {
    Object3d a = getObject(id1), b = getObject(id2);
    Vertex ca = a.getCenter(), cb = b.getCenter();
    double dx = ca.x - cb.x, dy = ca.y - cb.y, dz = ca.z - cb.z;
    return Math.sqrt(dx * dx + dy * dy + dz * dz) <= radius(a) + radius(b);
  }

  /** The farthest vertex's distance from the pivot; turning the object keeps it. */
  private static double radius(Object3d o) {
    double r = 0;
    for (Vertex v : o.vertices) {
      r = Math.max(r, Math.sqrt(v.x * v.x + v.y * v.y + v.z * v.z));
    }
    return r;
  }

  /**
   * Whether the segment a..b crosses a face of the object (world space); HitPoint.getT then
   * gives the nearest crossing, 0 at a and 1 at b.
   */
  public boolean pick(Vertex a, Vertex b, int id) {
    Object3d o = getObject(id);
    double[][] w = worldVertices(o);
    double[] d = {b.x - a.x, b.y - a.y, b.z - a.z};
    double best = 2;
    for (Face f : o.faces) {
      for (int k = 1; k + 1 < f.corners.length; k++) {
        double t = cross(a, d, w[f.corners[0]], w[f.corners[k]], w[f.corners[k + 1]]);
        if (t >= 0 && t <= 1 && t < best) {
          best = t;
        }
      }
    }
    if (best > 1) {
      return false;
    }
    HitPoint.t = best;
    return true;
  }

  /** Where the line from a along d crosses triangle p,q,r, in units of d; -1 if it doesn't. */
  private static double cross(Vertex a, double[] d, double[] p, double[] q, double[] r) {
    double[] e1 = {q[0] - p[0], q[1] - p[1], q[2] - p[2]}, e2 = {r[0] - p[0], r[1] - p[1], r[2] - p[2]};
    double[] h = Object3d.cross(d, e2);
    double det = e1[0] * h[0] + e1[1] * h[1] + e1[2] * h[2];
    if (Math.abs(det) < 1e-12) {
      return -1;
    }
    double[] s = {a.x - p[0], a.y - p[1], a.z - p[2]};
    double u = (s[0] * h[0] + s[1] * h[1] + s[2] * h[2]) / det;
    double[] qv = Object3d.cross(s, e1);
    double v = (d[0] * qv[0] + d[1] * qv[1] + d[2] * qv[2]) / det;
    if (u < 0 || v < 0 || u + v > 1) {
      return -1;
    }
    return (e2[0] * qv[0] + e2[1] * qv[1] + e2[2] * qv[2]) / det;
  }

  private static double[][] worldVertices(Object3d o) {
    double[] r = o.worldRot();
    Vertex t = o.getCenter();
    double[][] w = new double[o.vertices.size()][];
    for (int i = 0; i < w.length; i++) {
      Vertex v = o.vertices.get(i);
      w[i] = Object3d.add(Object3d.xyz(t), Object3d.mul(r, Object3d.xyz(v)));
    }
    return w;
  }

  /**
   * Draws the object and its children; an object without a renderer uses its parent's. See-through
   * objects wait for the second pass when transparent objects are enabled.
   */
  private void draw(Object3d o, Render inherited, boolean transparentPass) {
    if (!o.visible || !o.prepared) {
      return;
    }
    Render r = o.renderer != null ? o.renderer : inherited;
    if (r != null && (transparentLast && r.transparency > 0) == transparentPass) {
      drawFaces(o, r);
    }
    for (Object3d c : o.children) {
      draw(c, r, transparentPass);
    }
  }

  private void drawFaces(Object3d o, Render r) {
    double[][] w = worldVertices(o);
    int n = w.length;
    double[][] cam = new double[n][];
    double[] sx = new double[n], sy = new double[n], light = new double[n];
    double[] rot = o.worldRot();
    for (int i = 0; i < n; i++) {
      cam[i] = camera.view(w[i]);
      sx[i] = width / 2.0 + focal * cam[i][0] / cam[i][2];
      sy[i] = height / 2.0 - focal * cam[i][1] / cam[i][2];
      if (r.mode == 5) {
        Vertex v = o.vertices.get(i);
        light[i] = light(Object3d.mul(rot, new double[] {v.nx, v.ny, v.nz}), w[i]);
      }
    }
    for (Face f : o.faces) {
      int[] c = f.corners;
      boolean near = false;
      for (int k : c) {
        near |= cam[k][2] < 0.1;
      }
      if (near) {
        continue;
      }
      if (c.length == 2 || r.outline()) {
        int col = r.lineColour(f.colour);
        for (int k = 0; k < c.length; k++) {
          int a = c[k], b = c[(k + 1) % c.length];
          line(col, sx[a], sy[a], 1 / cam[a][2], sx[b], sy[b], 1 / cam[b][2]);
        }
        continue;
      }
      double flat = 1;
      if (r.mode == 4) {
        flat = light(Object3d.normal(w[c[0]], w[c[1]], w[c[2]]), w[c[0]]);
      }
      for (int k = 1; k + 1 < c.length; k++) {
        int[] t = {0, k, k + 1};
        double[] x = new double[3], y = new double[3], iz = new double[3], l = new double[3], u = new double[3], v = new double[3];
        for (int j = 0; j < 3; j++) {
          int p = c[t[j]];
          x[j] = sx[p];
          y[j] = sy[p];
          iz[j] = 1 / cam[p][2];
          l[j] = r.mode == 5 ? light[p] : flat;
          u[j] = f.u[t[j] % f.u.length];
          v[j] = f.v[t[j] % f.v.length];
        }
        triangle(r, f.colour, x, y, iz, l, u, v);
      }
    }
  }

  /** How much light reaches a surface with normal n at world point p, seen from the camera's side. */
  private double light(double[] n, double[] p) {
    double[] toward = {p[0] - camera.pos[0], p[1] - camera.pos[1], p[2] - camera.pos[2]};
    double side = n[0] * toward[0] + n[1] * toward[1] + n[2] * toward[2] > 0 ? -1 : 1;
    double sum = 0;
    for (Light li : lights) {
      double[] d = li.direction;
      sum += Math.max(0, -side * (n[0] * d[0] + n[1] * d[1] + n[2] * d[2]));
    }
    return AMBIENT + (1 - AMBIENT) * Math.min(1, sum);
  }

  /** Fills a screen triangle: x,y on screen, iz = 1/z, l light, u,v texture coordinates. */
  private void triangle(Render r, int colour, double[] x, double[] y, double[] iz, double[] l, double[] u, double[] v) {
    double area = (x[1] - x[0]) * (y[2] - y[0]) - (x[2] - x[0]) * (y[1] - y[0]);
    if (area == 0) {
      return;
    }
    int minX = Math.max(0, (int) Math.floor(Math.min(x[0], Math.min(x[1], x[2]))));
    int maxX = Math.min(width - 1, (int) Math.ceil(Math.max(x[0], Math.max(x[1], x[2]))));
    int minY = Math.max(0, (int) Math.floor(Math.min(y[0], Math.min(y[1], y[2]))));
    int maxY = Math.min(height - 1, (int) Math.ceil(Math.max(y[0], Math.max(y[1], y[2]))));
    for (int py = minY; py <= maxY; py++) {
      double qy = py + 0.5;
      for (int px = minX; px <= maxX; px++) {
        double qx = px + 0.5;
        double w0 = ((x[1] - qx) * (y[2] - qy) - (x[2] - qx) * (y[1] - qy)) / area;
        double w1 = ((x[2] - qx) * (y[0] - qy) - (x[0] - qx) * (y[2] - qy)) / area;
        double w2 = 1 - w0 - w1;
        if (w0 < 0 || w1 < 0 || w2 < 0) {
          continue;
        }
        int i = py * width + px;
        double z = w0 * iz[0] + w1 * iz[1] + w2 * iz[2];
        if (z <= depth[i]) {
          continue;
        }
        double a = w0, b = w1, c = w2;
        if (r.perspective()) {
          a = w0 * iz[0] / z;
          b = w1 * iz[1] / z;
          c = w2 * iz[2] / z;
        }
        int col = r.colour(colour, w0 * l[0] + w1 * l[1] + w2 * l[2], a * u[0] + b * u[1] + c * u[2], a * v[0] + b * v[1] + c * v[2], this);
        if (col >= 0) {
          plot(r.transparency, i, col, z);
        }
      }
    }
  }

  /** A z-tested line between two screen points. */
  private void line(int colour, double x0, double y0, double iz0, double x1, double y1, double iz1) {
    int steps = (int) Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0)) + 1;
    for (int s = 0; s <= steps; s++) {
      double t = (double) s / steps;
      int px = (int) (x0 + (x1 - x0) * t), py = (int) (y0 + (y1 - y0) * t);
      double z = iz0 + (iz1 - iz0) * t;
      if (px >= 0 && py >= 0 && px < width && py < height && z >= depth[py * width + px]) {
        plot(0, py * width + px, colour, z);
      }
    }
  }

  /** Writes a pixel; a see-through one blends with what lies behind and keeps its depth. */
  private void plot(double transparency, int i, int colour, double z) {
    if (transparency <= 0) {
      pixels[i] = colour;
      depth[i] = z;
      return;
    }
    int c = 0;
    for (int shift = 0; shift <= 16; shift += 8) {
      c |= (int) (((colour >> shift) & 255) * (1 - transparency) + ((pixels[i] >> shift) & 255) * transparency) << shift;
    }
    pixels[i] = c;
  }
}
