/*
 * Stand-in for the jazz3d3 library, which can't be had: a model read from a class-path file on
 * its own thread by the loader that a LoadFactory picks, centred on its pivot and scaled so
 * its largest extent is 1.
 */
package com.sygem.jazz3d3.loader;

import com.sygem.jazz3d3.Object3d;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class Model3d extends Object3d {
  String name;
  LoadFactory factory;
  Thread thread;
  volatile int progress;
  Exception error;
  // what the loader read, taken by finishLoadingInThread
  ArrayList<double[]> points = new ArrayList<double[]>();
  ArrayList<int[]> polygons = new ArrayList<int[]>();

  public Model3d(double x, double y, double z) {
    super(x, y, z);
  }

  public void loadModelInThread(String name, LoadFactory factory) {
    this.name = name;
    this.factory = factory;
  }

  public void beginLoadingInThread(int priority) {
    thread = new Thread(this::read);
    thread.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority)));
    thread.start();
  }

  public boolean loading() {
    return thread != null && thread.isAlive();
  }

  /** The percent of the file read. */
  public int getLoadProgress() {
    return progress;
  }

  /** Waits for the loading thread, then adds what it read; on an error the model stays empty. */
  public void finishLoadingInThread() {
    try {
      thread.join();
    } catch (InterruptedException e) {
      error = e;
    }
    if (error != null) {
      System.err.println("Model3d: can't load " + name + ": " + error);
      return;
    }
    double[] min = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE};
    double[] max = {-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
    for (double[] p : points) {
      for (int i = 0; i < 3; i++) {
        min[i] = Math.min(min[i], p[i]);
        max[i] = Math.max(max[i], p[i]);
      }
    }
    double size = Math.max(max[0] - min[0], Math.max(max[1] - min[1], max[2] - min[2]));
    double s = size > 0 ? 1 / size : 1;
    for (double[] p : points) {
      addVertex((p[0] - (min[0] + max[0]) / 2) * s, (p[1] - (min[1] + max[1]) / 2) * s, (p[2] - (min[2] + max[2]) / 2) * s);
    }
    for (int[] c : polygons) {
      addFace(c);
    }
  }

  /** Runs on the loading thread: reads the file in chunks, then hands it to its loader. */
  void read() {
    try {
      Loader loader = factory.loaderFor(name);
      URL url = Model3d.class.getResource("/" + name);
      if (url == null) {
        throw new FileNotFoundException(name);
      }
      URLConnection c = url.openConnection();
      long length = c.getContentLengthLong();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try (InputStream in = c.getInputStream()) {
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
          out.write(buf, 0, n);
          if (length > 0) {
            progress = (int) Math.min(100, out.size() * 100 / length);
          }
        }
      }
      progress = 100;
      loader.load(out.toByteArray(), this);
    } catch (Exception e) {
      error = e;
    }
  }

  int count() {
    return points.size();
  }

  void point(double x, double y, double z) {
    points.add(new double[] {x, y, z});
  }

  void face(int... corners) throws IOException {
    for (int c : corners) {
      if (c < 0 || c >= points.size()) {
        throw new IOException("face corner " + c + " of " + points.size() + " points");
      }
    }
    polygons.add(corners);
  }
}
