/*
 * Helpers shared by the demo tests. open runs a demo through AppletViewer at 320x240, and close
 * stops it, destroys it and disposes its window. Input goes through send, which dispatches on the
 * AWT event thread and waits, so a test can check the demo's fields straight after mouse, drag or
 * key. shown paints the world into an image whose pixels can be compared with 0xRRGGBB constants.
 * extent measures an object's local vertices.
 */
import static org.junit.Assert.assertTrue;

import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.World;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

/** Starts the demos as AppletViewer starts them, and gives them a user's input. */
class Demos {
  static Applet open(String name) throws Exception {
    return AppletViewer.open(name, 320, 240);
  }

  static void close(Applet applet) {
    applet.stop();
    applet.destroy();
    ((Frame) applet.getParent()).dispose();
  }

  /** Waits up to 30 seconds for the condition. */
  static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 30000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
      // Polls every 20 ms, and the assert fails the test once 30 seconds have passed.
      Thread.sleep(20);
    }
  }

  /** The frame the world shows, 0xRRGGBB, row by row. */
  static int[] shown(World world) {
    int w = world.getWidth(), h = world.getHeight();
    BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    world.paint(g);
    g.dispose();
    int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
    for (int i = 0; i < pixels.length; i++) {
      // getRGB returns alpha 0xff in the top byte, and masking it off lets pixels equal plain
      // 0xRRGGBB literals.
      pixels[i] &= 0xffffff;
    }
    return pixels;
  }

  static int pixel(World world, int x, int y) {
    // Rows run one after another: (160,120) in a 320-wide frame is index 120 * 320 + 160 = 38560.
    // Each call paints a whole new frame.
    return shown(world)[y * world.getWidth() + x];
  }

  static void send(Component c, AWTEvent e) throws Exception {
    // invokeAndWait returns only after the component has handled the event on the event thread.
    EventQueue.invokeAndWait(() -> c.dispatchEvent(e));
  }

  static void mouse(Component c, int id, int x, int y) throws Exception {
    // No modifiers, a click count of 1 and not a popup trigger.
    send(c, new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false));
  }

  static void drag(Component c, int x0, int y0, int x1, int y1) throws Exception {
    mouse(c, MouseEvent.MOUSE_PRESSED, x0, y0);
    mouse(c, MouseEvent.MOUSE_DRAGGED, x1, y1);
    mouse(c, MouseEvent.MOUSE_RELEASED, x1, y1);
  }

  static void key(Component c, char k) throws Exception {
    send(c, new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.getExtendedKeyCodeForChar(k), k));
  }

  /** The smallest and largest local x, y and z of the object's vertices. */
  static double[][] extent(Object3d o) {
    // Starting at plus and minus 1e9 lets the first vertex replace both bounds, and an object with
    // no vertices returns these values unchanged.
    double[][] e = {{1e9, 1e9, 1e9}, {-1e9, -1e9, -1e9}};
    try {
      // The loop has no bound: it ends when getVertex runs past the last vertex and throws
      // ArrayIndexOutOfBoundsException, which the catch turns into the result.
      for (int i = 0; ; i++) {
        double[] v = {o.getVertex(i).getX(), o.getVertex(i).getY(), o.getVertex(i).getZ()};
        for (int a = 0; a < 3; a++) {
          e[0][a] = Math.min(e[0][a], v[a]);
          e[1][a] = Math.max(e[1][a], v[a]);
        }
      }
    } catch (ArrayIndexOutOfBoundsException end) {
      return e;
    }
  }
}
