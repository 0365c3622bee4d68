/*
 * Opens the scene demos one at a time and checks what each shows while its own thread runs,
 * polling the demo's public fields and its World with Demos.waitFor. Objects are found by the ids
 * the demos keep, often as the parent object of pid. They are measured with Demos.extent,
 * Demos.pixel or the distance between centres. Text and model changes go through the demo's AWT
 * controls. Their events are handled on the event thread before the checks run. The After method
 * closes whichever demo the test stored in demo.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.sygem.jazz3d3.HitPoint;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.Vertex;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.loader.Model3d;
import com.sygem.jazz3d3.primitive.Text3d;

import java.applet.Applet;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import org.junit.After;
import org.junit.Test;

public class SceneDemosTest {
  Applet demo;

  @After
  public void close() {
    Demos.close(demo);
  }

  static boolean resting(landscapeFollow d) {
    Object3d ray = d.myWorld.getObject(d.rayID);
    // The ray's two world vertices make a segment, and the ball counts as resting when the land
    // crosses it with T between 0.3 and 0.7, near its middle.
    return d.myWorld.pick(ray.getWorldVertex(0), ray.getWorldVertex(1), d.landID) && Math.abs(HitPoint.getT() - 0.5) < 0.2;
  }

  @Test
  public void landscapeFollowKeepsTheBallOnTheGroundAsItMoves() throws Exception {
    landscapeFollow d = (landscapeFollow) (demo = Demos.open("landscapeFollow"));
    Demos.waitFor("the ball to land", () -> resting(d));
    Vertex start = d.myWorld.getObject(d.sphereID).getCenter();
    Thread.sleep(1000);
    assertTrue(resting(d));
    // assertNotEquals with a delta: the ball's x must have moved by more than 0.05 during the
    // second.
    assertNotEquals(start.getX(), d.myWorld.getObject(d.sphereID).getCenter().getX(), 0.05);
  }

  @Test
  public void modifyVerticesMovesTheFirstFaceWithPosBothWays() throws Exception {
    modifyVertices d = (modifyVertices) (demo = Demos.open("modifyVertices"));
    Demos.waitFor("the cube", () -> d.myWorld.getParentObject(d.pid) != null);
    Object3d cube = d.myWorld.getParentObject(d.pid);
    // least starts at 0 and most at -1, so the final checks pass only if the samples reach below
    // -0.55 and above -0.15.
    double least = 0, most = -1;
    for (int sample = 0; sample < 300; sample++, Thread.sleep(10)) {
      Vertex v0 = cube.getVertex(0), v2 = cube.getVertex(2);
      // In every sample vertex 0's x follows pos and vertex 2's x mirrors it, each within 0.011.
      assertEquals(d.pos, v0.getX(), 0.011);
      assertEquals(-v0.getX(), v2.getX(), 0.011);
      least = Math.min(least, v0.getX());
      most = Math.max(most, v0.getX());
    }
    assertTrue(least < -0.55);
    assertTrue(most > -0.15);
  }

  @Test
  public void robotArmTurnsWithItsBaseAndTheCameraFollowsItsTip() throws Exception {
    robot_arm d = (robot_arm) (demo = Demos.open("robot_arm"));
    World w = d.myWorld;
    // The view reaches 400x300, so (200,150), read below, is its centre.
    Demos.waitFor("the 400x300 view", () -> w.getWidth() == 400 && w.getHeight() == 300);
    Object3d arm = w.getObject(d.arm2_id), tip = w.getObject(d.arm3_id);
    // once the tip stops sliding, it keeps its distance from the arm's pivot while both turn
    double reach = -1;
    // reach starts at -1, so the loop reads at least twice. It stops once two readings 300 ms
    // apart agree to 1e-9, and fails after 100 tries.
    for (int tries = 0; Math.abs(reach - distance(arm.getCenter(), tip.getCenter())) > 1e-9; tries++) {
      assertTrue("the tip never rests", tries < 100);
      reach = distance(arm.getCenter(), tip.getCenter());
      Thread.sleep(300);
    }
    Vertex before = tip.getCenter();
    Thread.sleep(300);
    assertEquals(reach, distance(arm.getCenter(), tip.getCenter()), 1e-9);
    // The tip keeps its reach yet moves more than 0.01, so it is turning about the pivot.
    assertTrue(distance(before, tip.getCenter()) > 0.01);
    // the view's centre is on the yellow tip or the blue arm it hangs from
    int c = Demos.pixel(w, 200, 150), r = c >> 16, g = (c >> 8) & 255, b = c & 255;
    // && binds tighter than ||: either red equals green, is nonzero, with no blue (yellow), or
    // only blue is lit. The message gives the colour in hex.
    assertTrue(Integer.toHexString(c), r == g && r > 0 && b == 0 || r == 0 && g == 0 && b > 0);
  }

  static double distance(Vertex a, Vertex b) {
    // Straight-line distance between the two points in world space.
    return Math.sqrt(Math.pow(a.getX() - b.getX(), 2) + Math.pow(a.getY() - b.getY(), 2) + Math.pow(a.getZ() - b.getZ(), 2));
  }

  @Test
  public void primitivesShowsEachShapeInTurn() throws Exception {
    primitives d = (primitives) (demo = Demos.open("primitives"));
    // Each shape must appear in this order, matched by the simple class name of the object shown.
    for (String shape : new String[] {"Triangle3d", "Quad3d", "Cube3d", "Checkerboard3d", "Cylinder3d", "Hemisphere3d", "Pyramid3d", "Sphere3d", "Torus3d", "Lathe3d"}) {
      Demos.waitFor(shape, () -> {
        Object3d o = d.myWorld.getParentObject(d.pid);
        return o != null && o.getClass().getSimpleName().equals(shape);
      });
    }
  }

  void update(textExplorer d, String text, int font, int size, int depth) throws Exception {
    d.TextField1.setText(text);
    d.fontChoice.select(font);
    d.sizeChoice.select(size);
    d.depthChoice.select(depth);
    // The button's ActionEvent is dispatched and handled before update returns, so the new object
    // can be read at once.
    Demos.send(d.updateTextButton, new ActionEvent(d.updateTextButton, ActionEvent.ACTION_PERFORMED, "Update Text"));
  }

  @Test
  public void textExplorerReplacesTheTextWithTheChosenOne() throws Exception {
    textExplorer d = (textExplorer) (demo = Demos.open("textExplorer"));
    World w = d.myWorld;
    Demos.waitFor("Some Text", () -> d.mainText != null && w.getParentObject(d.pid) == d.mainText);
    double[][] first = Demos.extent(d.mainText);

    // Same text with size and depth index 9 must give a new Text3d exactly twice as tall as the
    // first, 0.5 deep and centred on z = 0.
    update(d, "Some Text", 0, 9, 9);
    Object3d big = w.getParentObject(d.pid);
    assertTrue(big instanceof Text3d && big != d.mainText);
    double[][] e = Demos.extent(big);
    assertEquals(2 * (first[1][1] - first[0][1]), e[1][1] - e[0][1], 1e-6);
    assertEquals(-0.25, e[0][2], 1e-9);
    assertEquals(0.25, e[1][2], 1e-9);

    update(d, "Some Text", 2, 9, 9);
    double[][] courier = Demos.extent(w.getParentObject(d.pid));
    // Font index 2 must change the width by more than 0.01.
    assertNotEquals(e[1][0] - e[0][0], courier[1][0] - courier[0][0], 0.01);

    // Blank text gives an object with no vertices, so extent keeps its 1e9 start. The demo thread
    // must still be alive afterwards.
    update(d, "  ", 0, 0, 0);
    Object3d empty = w.getParentObject(d.pid);
    assertEquals(1e9, Demos.extent(empty)[0][0], 0);
    Thread.sleep(200);
    assertTrue(d.thread.isAlive());
  }

  @Test
  public void prettyLoaderLoadsTheDuckThenEachChosenModel() throws Exception {
    prettyLoader d = (prettyLoader) (demo = Demos.open("prettyLoader"));
    World w = d.myWorld;
    Demos.waitFor("the duck", () -> w.getParentObject(d.pid) == d.sp1);
    assertEquals(100, d.sp1.getLoadProgress());
    // Model 0 is the duck already loaded. For the others the item is selected and its ItemEvent
    // sent, since Choice.select fires none.
    for (int model : new int[] {0, 1, 2, 3, 5}) {
      Model3d old = d.sp1;
      if (model > 0) {
        d.models.select(model);
        Demos.send(d.models, new ItemEvent(d.models, ItemEvent.ITEM_STATE_CHANGED, d.models.getItem(model), ItemEvent.SELECTED));
        // Waits for a new sp1 that has finished loading and is the object being shown.
        Demos.waitFor(d.models.getItem(model), () -> d.sp1 != old && !d.loading && w.getParentObject(d.pid) == d.sp1);
      }
      double[][] e = Demos.extent(d.sp1);
      double largest = Math.max(e[1][0] - e[0][0], Math.max(e[1][1] - e[0][1], e[1][2] - e[0][2]));
      // Each model must be scaled so its largest side is exactly 1, and centred in y so its lowest
      // and highest y sum to 0.
      assertEquals(d.models.getItem(model), 1, largest, 1e-9);
      assertEquals(0, e[0][1] + e[1][1], 1e-9);
    }
  }
}
