/*
 * Drives the boingo2 game through whole games. openAtTitlePage lets the game's own thread build
 * the title page and start the balls bouncing. It then stops and joins that thread, so from then
 * on only the test calls main_game_loop, one frame per call, through playUntil. click sends a
 * mouse release at the centre of the 320x240 view. hitNextEnemy puts the fired bullet where the
 * enemy will be, so each call counts exactly one hit.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Text3d;

import java.awt.event.MouseEvent;
import org.junit.After;
import org.junit.Test;

public class Boingo2Test {
  boingo2 game;
  World world;

  @After
  public void close() {
    Demos.close(game);
  }

  /** The game thread shows the title page; the test then plays the game frame by frame. */
  void openAtTitlePage() throws Exception {
    game = (boingo2) Demos.open("boingo2");
    world = game.boingoWorld;
    Demos.waitFor("the title page", () -> game.pid4 > game.pid && world.getObject(game.pid4) != null);
    Object3d ball = world.getObject(game.pid2);
    double y = ball.getCenter().getY();
    Demos.waitFor("the balls bouncing", () -> ball.getCenter().getY() != y);
    // The thread is read before stop, and joining it makes sure no frame of the game's own loop
    // runs alongside the frames the test plays.
    Thread thread = game.m_ce;
    game.stop();
    thread.join();
  }

  void click() throws Exception {
    Demos.mouse(world, MouseEvent.MOUSE_RELEASED, 160, 120);
  }

  /** Plays frames until the condition holds. */
  void playUntil(String what, java.util.function.BooleanSupplier done) {
    for (int frame = 0; !done.getAsBoolean(); frame++) {
      // 5000 frames is the cap, and past it the test fails with the awaited event in the message.
      assertTrue("never " + what, frame < 5000);
      game.main_game_loop();
    }
  }

  /** Waits for the next enemy, then shoots it: the bullet meets it in the next frame. */
  void hitNextEnemy() throws Exception {
    // Waits until none of the four flags is set, so the click fires while an enemy is in play.
    playUntil("an enemy", () -> !game.new_level && !game.animate_hit && !game.animate_hit2 && !game.create_new_enemy);
    int hits = game.hit;
    click();
    int slot = 0;
    // Takes the first slot the click marked as fired, which assumes the click did fire a bullet.
    while (!game.fired[slot]) {
      slot++;
    }
    // The bounce index two steps on, wrapping at 360: a b_step of 359 gives 1.
    int next = (game.b_step + 2) % 360;
    // The bullet is placed at the enemy's x, at the height from that bounce entry, and one speed
    // step nearer in z, so the next frame is the one that scores.
    world.getObject(game.bullets[slot]).setPosition(game.posx, game.height * game.bounce[next] - 0.05, game.posz - game.speed);
    game.main_game_loop();
    assertEquals(hits + 1, game.hit);
  }

  int cellColour(int cell) {
    return world.getObject(game.energy[cell]).getFace(0).colour;
  }

  @Test
  public void aGameRunsFromTheTitlePageToGameOverAndANewGameStartsAfresh() throws Exception {
    openAtTitlePage();
    assertTrue(game.titlepage);
    assertTrue(world.getObject(game.pid) instanceof Text3d);

    click();
    assertTrue(game.main_game);
    assertEquals(1, game.level);
    assertTrue(world.getObject(game.banner_id) instanceof Text3d);
    playUntil("the banner goes", () -> !game.new_level);

    // a bullet that meets the enemy scores and shows "Hit!"
    hitNextEnemy();
    assertTrue(game.score > 0);
    assertTrue(game.animate_hit);
    assertNotNull(world.getObject(game.hit_id));

    // an enemy that gets through turns an energy cell red
    playUntil("an enemy gets through", () -> game.energy_level < 10);
    assertEquals(9, game.energy_level);
    // The first energy lost reddens cell 9 while cell 8 stays green.
    assertEquals(0xff0000, cellColour(9));
    assertEquals(0x00ff00, cellColour(8));

    // the level ends after ten enemies
    playUntil("the level ends", () -> game.level == 2);
    // After ten enemies the level counter reaches 2, total is back to 0 and energy stands at 1.
    assertEquals(1, game.energy_level);
    assertTrue(game.new_level);
    assertEquals(0, game.total);

    playUntil("game over", () -> game.game_over);
    int score = game.score;
    // setup_score_display returns to the title page and clears game_over, but keeps the finished
    // game's score.
    game.setup_score_display();
    assertTrue(game.titlepage);
    assertFalse(game.game_over);
    assertEquals(score, game.score);

    // A click on the title page after game over resets level, energy, score and all ten cells.
    click();
    assertEquals(1, game.level);
    assertEquals(10, game.energy_level);
    assertEquals(0, game.score);
    for (int cell = 0; cell < 10; cell++) {
      assertEquals(0x00ff00, cellColour(cell));
    }
    playUntil("the banner goes", () -> !game.new_level);
    // Losing energy in the new game must not end it at once.
    playUntil("an enemy gets through", () -> game.energy_level < 10);
    assertFalse(game.game_over);
  }

  @Test
  public void everyEnemyHitMakesAPerfectLevelAndLevelFiveEndsTheGame() throws Exception {
    openAtTitlePage();
    click();
    // Ten hits per level, and each level end must replace banner2_id with a new Text3d.
    for (int level = 1; level <= 5; level++) {
      int banner = game.banner2_id;
      for (int enemy = 0; enemy < 10; enemy++) {
        hitNextEnemy();
      }
      playUntil("the level ends", () -> game.new_level);
      assertEquals(level + 1, game.level);
      assertTrue(game.banner2_id != banner && world.getObject(game.banner2_id) instanceof Text3d);
    }
    assertTrue(game.game_over && game.game_completed);
    // Because no enemy gets through, energy stays full through all five levels.
    assertEquals(10, game.energy_level);
  }
}
