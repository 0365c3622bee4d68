/*
 * Checks the texture, filter and render-mode demos by the frames they show. Most checks paint the
 * world through Demos.shown and count the pixels in a box that pass a colour test built from red,
 * green and blue. Others read a Texture's array, or a demo's fields after input sent through
 * Demos. LOGO is the colour several demos must show at the view's centre. openRenderModes opens
 * renderModes and waits for its cubes, for the two tests that use it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sygem.jazz3d3.Face;
import com.sygem.jazz3d3.Texture;
import com.sygem.jazz3d3.World;

import java.applet.Applet;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;

public class TextureDemosTest {
  /** The placeholder logo's one colour. */
  static final int LOGO = 0x2050c0;

  Applet demo;

  @After
  public void close() {
    Demos.close(demo);
  }

  /** The pixels of the shown frame in the box x0..x1, y0..y1. */
  static int[] box(World w, int x0, int y0, int x1, int y1) {
    // The upper bounds are left out: box(w, 0, 200, 40, 240) is the bottom-left 40x40 square, 1600
    // pixels, copied row by row from a freshly painted frame.
    int[] all = Demos.shown(w), box = new int[(x1 - x0) * (y1 - y0)];
    for (int y = y0, i = 0; y < y1; y++) {
      for (int x = x0; x < x1; x++) {
        box[i++] = all[y * w.getWidth() + x];
      }
    }
    return box;
  }

  static int count(int[] pixels, java.util.function.IntPredicate which) {
    return (int) Arrays.stream(pixels).filter(which).count();
  }

  /**
   * red needs no mask because shown has already cleared the top byte.
   */
  static int red(int c) { return c >> 16; }
  static int green(int c) { return (c >> 8) & 255; }
  static int blue(int c) { return c & 255; }

  /**
   * Both the texture and the frame's bottom rows, where the background shows, change. A corner can
   * stay one colour for a while (plasma clamps negative sums to palette entry 0), so this waits.
   */
  void animatesTextureAndBackground(World w, Texture t) throws Exception {
    // Half a second first, then the snapshots. The texture array is cloned so later changes to it
    // cannot alter the copy it is compared with.
    Thread.sleep(500);
    int[] texture = t.getTextureArray().clone(), bottom = box(w, 0, 200, 40, 240);
    Demos.waitFor("the texture to change", () -> !Arrays.equals(texture, t.getTextureArray()));
    Demos.waitFor("the background to change", () -> !Arrays.equals(bottom, box(w, 0, 200, 40, 240)));
  }

  @Test
  public void fireBurnsOnTheTorusAndTheBackground() throws Exception {
    fire d = (fire) (demo = Demos.open("fire"));
    animatesTextureAndBackground(d.myWorld, d.t2);
    // the flames rise from the bottom: red, orange or yellow there
    int[] bottom = box(d.myWorld, 0, 230, 320, 240);
    assertTrue(count(bottom, c -> red(c) == 255 && blue(c) < 255) > bottom.length / 2);
  }

  @Test
  public void plasmaMovesOnTheTorusAndTheBackground() throws Exception {
    plasma d = (plasma) (demo = Demos.open("plasma"));
    animatesTextureAndBackground(d.myWorld, d.t2);
  }

  @Test
  public void panbackFollowsTheMouseAndReportsItsFrameRate() throws Exception {
    // AppletViewer prints showStatus text on System.out, so the test captures it in a buffer. It
    // puts the old stream back in finally, even when an assert fails.
    PrintStream out = System.out;
    ByteArrayOutputStream status = new ByteArrayOutputStream();
    System.setOut(new PrintStream(status, true));
    try {
      panback d = (panback) (demo = Demos.open("panback"));
      Demos.mouse(d.myWorld, MouseEvent.MOUSE_MOVED, 50, 40);
      Demos.mouse(d.myWorld, MouseEvent.MOUSE_MOVED, 80, 30);
      // send waits for each move to be handled, so myx and myy already hold the last one, (80,30).
      assertEquals(80, d.myx);
      assertEquals(30, d.myy);
      // The frame-rate status arrives later, so the test waits for it.
      Demos.waitFor("frames/second", () -> status.toString().contains(" frames/second"));
    } finally {
      System.setOut(out);
    }
  }

  @Test
  public void multiTexturedMixerLaysTheLogoOverTheMetal() throws Exception {
    multiTexturedMixer d = (multiTexturedMixer) (demo = Demos.open("multiTexturedMixer"));
    Demos.waitFor("the logo", () -> Demos.pixel(d.myWorld, 160, 120) == LOGO);
  }

  @Test
  public void multiTexturedRealShowsBankTwoOverBankOne() throws Exception {
    multiTexturedReal d = (multiTexturedReal) (demo = Demos.open("multiTexturedReal"));
    Demos.waitFor("the logo", () -> Demos.pixel(d.myWorld, 160, 120) == LOGO);
  }

  @Test
  public void tiledUVRepeatsTheTextureAcrossFaces() throws Exception {
    tiledUV d = (tiledUV) (demo = Demos.open("tiledUV"));
    Demos.waitFor("the cube", () -> Demos.pixel(d.myWorld, 160, 120) == LOGO);
    // Half a second on, the centre must still show the logo and the demo thread must still be
    // running.
    Thread.sleep(500);
    assertEquals(LOGO, Demos.pixel(d.myWorld, 160, 120));
    assertTrue(d.thread.isAlive());
  }

  @Test
  public void zoomedUVZoomsTheQuadsTexture() throws Exception {
    zoomedUV d = (zoomedUV) (demo = Demos.open("zoomedUV"));
    Face face = d.myWorld.getParentObject(d.pid).getFace(0);
    // Waiting for zoomIn to turn true and then false sees the zoom reverse once.
    Demos.waitFor("zooming in", () -> d.zoomIn);
    Demos.waitFor("zooming out", () -> !d.zoomIn);
    // Once zooming in has stopped, face 0's first u is within 0.051 of uvmin.
    assertEquals(d.uvmin, face.u[0], 0.051);
    Demos.waitFor("the quad", () -> Demos.pixel(d.myWorld, 160, 120) == LOGO);
  }

  @Test
  public void vertexUVShowsTheTexturedHexagon() throws Exception {
    vertexUV d = (vertexUV) (demo = Demos.open("vertexUV"));
    Demos.waitFor("the hexagon", () -> {
      int c = Demos.pixel(d.myWorld, 160, 120);
      // The centre must be non-black, with blue above green and green above red.
      return c != 0 && blue(c) > green(c) && green(c) > red(c);
    });
  }

  renderModes openRenderModes() throws Exception {
    renderModes d = (renderModes) (demo = Demos.open("renderModes"));
    // The pixel at (59,170), on the bottom-left cube, must have red above 0x80 before the cubes
    // count as drawn.
    Demos.waitFor("the cubes", () -> red(Demos.pixel(d.myWorld, 59, 170)) > 0x80);
    return d;
  }

  @Test
  public void renderModesShowsSixCubesEachInItsMode() throws Exception {
    renderModes d = openRenderModes();
    World w = d.myWorld;
    // cube centres: x 59, 160, 260; bottom row y 170, top row y 70
    int[] flat = box(w, 49, 160, 69, 180), smooth = box(w, 150, 160, 170, 180);
    int[] textured = box(w, 225, 135, 295, 205), outline = box(w, 125, 35, 195, 105);
    int[] hq = box(w, 49, 60, 69, 80), transparent = box(w, 250, 60, 270, 80);
    // Flat and smooth boxes: every pixel has green equal to blue and red of at least 0x40.
    assertEquals(0, count(flat, c -> green(c) != blue(c) || red(c) < 0x40));
    assertEquals(0, count(smooth, c -> green(c) != blue(c) || red(c) < 0x40));
    assertEquals(textured.length, count(textured, c -> c == LOGO));
    // The outline box must be mostly LOGO, with some strongly red pixels.
    assertTrue(count(outline, c -> c == LOGO) > outline.length * 3 / 4);
    assertTrue(count(outline, c -> red(c) > 0x80) > 0);
    // High quality: no LOGO pixel, and blue above red everywhere. Transparent: red above LOGO's
    // 0x20 and blue of at least 0x40 everywhere.
    assertEquals(0, count(hq, c -> c == LOGO || blue(c) <= red(c)));
    assertEquals(0, count(transparent, c -> red(c) <= red(LOGO) || blue(c) < 0x40));
  }

  /** How many pixels differ from their right-hand neighbour: shading changes within faces. */
  static int steps(int[] pixels) {
    // The array is walked flat, so a row's last pixel is compared with the next row's first. A
    // 320x240 frame gives at most 76799 steps.
    int n = 0;
    for (int i = 1; i < pixels.length; i++) {
      n += pixels[i] != pixels[i - 1] ? 1 : 0;
    }
    return n;
  }

  @Test
  public void transparencyShowsTheBackgroundThroughTheTorusAndSwapsRenderers() throws Exception {
    transparency d = (transparency) (demo = Demos.open("transparency"));
    World w = d.myWorld;
    // More than 500 pixels of the torus colours must show before any key is sent.
    Demos.waitFor("the torus", () -> count(Demos.shown(w), c -> red(c) > 0x40 && blue(c) > 0x38) > 500);
    Demos.key(w, 't');
    // key waits until 't' is handled, so the renderer has already been swapped.
    assertSame(d.tranny, w.getParentObject(d.pid).getRenderer());
    Demos.key(w, 's');
    assertSame(d.solid, w.getParentObject(d.pid).getRenderer());
    Demos.key(w, 'g');
    // 300 ms lets frames in the new shading be drawn before the steps are counted.
    Thread.sleep(300);
    int smooth = steps(Demos.shown(w));
    Demos.key(w, 'f');
    Thread.sleep(300);
    int flat = steps(Demos.shown(w));
    // Smooth shading must give more than three times as many steps as flat.
    assertTrue(smooth + " steps smooth, " + flat + " flat", smooth > 3 * flat);
  }

  @Test
  public void visimagikDemoFiltersTheWholeFrame() throws Exception {
    visimagikDemo d = (visimagikDemo) (demo = Demos.open("visimagikDemo"));
    // emboss and greyscale leave grey, which the trail and the negative keep grey
    Demos.waitFor("a filtered frame", () -> {
      int[] frame = Demos.shown(d.myWorld);
      // The frame must not be one colour, with more than 100 pixels differing from the first, and
      // every pixel must be grey.
      return count(frame, c -> c != frame[0]) > 100 && count(frame, c -> red(c) != green(c) || green(c) != blue(c)) == 0;
    });
  }

  @Test
  public void visimagikDemo2FiltersTheCubesTextures() throws Exception {
    visimagikDemo2 d = (visimagikDemo2) (demo = Demos.open("visimagikDemo2"));
    Demos.waitFor("the seven textures filtered", () -> {
      for (Texture t : d.textureArray) {
        // Every slot of textureArray must be filled and all grey. A null slot just means the wait
        // goes on.
        if (t == null || count(t.getTextureArray(), c -> red(c) != green(c) || green(c) != blue(c)) > 0) {
          return false;
        }
      }
      return true;
    });
  }

  @Test
  public void dragSetsTheSpinAndKeysSwitchSmoothingAndFiltering() throws Exception {
    renderModes d = openRenderModes();
    Demos.drag(d.myWorld, 100, 100, 140, 150);
    // A drag of 40 by 50 pixels gives ddx = 40 / 320 * 10 = 1.25 and ddy = 50 / 240 * 10, about
    // 2.083.
    assertEquals(40 / 320.0 * 10, d.ddx, 1e-9);
    assertEquals(50 / 240.0 * 10, d.ddy, 1e-9);
    Demos.key(d.myWorld, 'a');
    Demos.key(d.myWorld, 'b');
    assertTrue(d.antialias && d.bilinear);
    // Pressing 'a' again turns antialias off and leaves bilinear on.
    Demos.key(d.myWorld, 'a');
    assertFalse(d.antialias);
    assertTrue(d.bilinear);
  }
}
