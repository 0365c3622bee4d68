/*
 * A bouncing-sphere shooting game that runs as an applet on a jazz3d3 World. init builds the
 * world, two lights and a bounce lookup table. start launches a thread whose run method draws a
 * loading message, builds the title page, then loops forever: it runs the score sequence, the
 * title animation or one game frame according to the state flags, then redraws. Mouse releases
 * either switch from the title to a new game or fire a bullet. Every scene object is reached by
 * the integer ID that addObject returned, and those IDs are stored in fields and looked up again
 * each frame.
 */
import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.Render;
import com.sygem.jazz3d3.RenderSolid;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Checkerboard3d;
import com.sygem.jazz3d3.primitive.Cube3d;
import com.sygem.jazz3d3.primitive.Font3d;
import com.sygem.jazz3d3.primitive.Sphere3d;
import com.sygem.jazz3d3.primitive.Text3d;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;

/**
 * Implements Runnable so that run() drives every frame on its own thread, while mouseUp arrives on
 * the AWT thread; the synchronized methods keep the two from interleaving.
 */
public class boingo2 extends Applet implements Runnable {

  /** The thread for the game */
  Thread m_ce;

  /** World object which manages objects, cameras, lights etc *.
  That is, all the world elements. */
  World boingoWorld;

  /**
   * ID of the "Level N" banner text, which is deleted once new_level has lasted more than 50
   * frames.
   */
  int banner_id;
  /**
   * ID of the "Perfect!" banner text; it stays -1 until the first such text is added.
   */
  int banner2_id = -1;
  /**
   * The score text is rebuilt on every hit, so this ID changes each time.
   */
  int score_id = -1;
  /**
   * ID of the "Hit!" text while animate_hit or animate_hit2 is moving it.
   */
  int hit_id = -1;

  /** The base object the player will shoot from */
  int base_id;

  /** Ids for lights and objects. Note that we keep these simple for the
  beginner, otherwise keeping track of all the ID's may become a bit difficult! *.
  Can you set up the data structures to allow an unlimited number of lights or objects? */
  int light1;

  /**
   * IDs of the title text and the three title spheres, which title_page_animate moves.
   */
  int pid,pid2,pid3,pid4;
  int enemy_object;
  int score;

  /**
   * level runs from 1 to 6, and reaching 6 ends the game. hit and total count the hits and the
   * enemies spawned in the current level.
   */
  int level=1;
  int hit;
  int total;

  // Bullets are objects...
  int bullets[];
  // ..and they need to be displayed somehow
  int bullets_display[];
  /**
   * These arrays are indexed by bullet slot 0 to 4; fired marks a bullet in flight, and xvec and
   * yvec hold its per-frame sideways drift.
   */
  boolean fired[];
  double xvec[];
  double yvec[];
  double xpos[];
  double ypos[];

  /**
   * Shots left, from 0 to 5; it also indexes bullets_display to pick which digit is shown.
   */
  int current_bullet=5;

  // The energy the player has left
  int energy[];

  // Enemy sphere ID
  int enemy_id;

  // For the moment, just use simple bouncing

  // Temp y for level 1 ....
  double temp_y;

  /**
   * Phases in degrees into bounce for the three title spheres; the different start values and step
   * sizes keep the spheres out of sync.
   */
  int step;
  int step2=100;
  int step3=250;
  double bounce[];
  double height;
  /**
   * Phase of the enemy's bounce, advanced 2 degrees per frame.
   */
  int b_step;

  double posx,posy,posz;

  /**
   * Per-frame z movement of the enemy and of bullets; both rise by 0.05 per completed level.
   */
  double speed=0.1;
  double bullet_speed=0.2;

  /**
   * Index of the next energy cell to turn red; the game ends when it drops below 0.
   */
  int energy_level=10;
  boolean titlepage=true;
  boolean main_game=false;
  boolean redraw=true;
  boolean create_new_enemy=true;
  boolean fire_bullet=false;
  boolean game_over=false;
  boolean animate_hit=false;
  boolean animate_hit2=false;
  boolean game_completed=false;
  boolean new_level=true;
  /**
   * Frames counted while the level banner is showing.
   */
  int new_level_frames;
  Font3d arial;

  public void init() {

    resize(320, 240);

    boingoWorld = new World(this);
    setLayout(new BorderLayout());
    add("Center", boingoWorld);

    // Six display entries, one per digit 0 to 5, against five bullet slots.
    bullets=new int[5];
    bullets_display=new int[6];
    fired=new boolean[5];
    xvec=new double[5];
    yvec=new double[5];
    xpos=new double[5];
    ypos=new double[5];
    energy=new int[10];
    bounce=new double[360];

    for (int loop=0;loop<360;loop++)
    {
      double angle=loop*Math.PI/180;
      // |sin| of each whole degree, so the table goes 0 to 1 to 0 twice per cycle; for example
      // bounce[90]=1, bounce[180]=0 and bounce[270]=1.
      bounce[loop]=Math.abs(Math.sin(angle));
    }

    Light myLight = new Light(0.0,0.0,1.0);
    Light myLight1 = new Light(0.0,-1.0,0.0);

    light1 = boingoWorld.addLight(myLight);
    // Reassigning light1 keeps only the second light's ID; both lights stay in the world.
    light1 = boingoWorld.addLight(myLight1);

  }

  public void start() {

    // A thread is created only when none exists, so a repeated start does not spawn a second game
    // loop.
    if (m_ce == null) {
      m_ce = new Thread(this);
      m_ce.start();
    }
  }


  /** Stop the game thread */
  public void stop() {
    if (m_ce != null) {
      m_ce.stop();
      // Clearing the field lets a later start() create a fresh thread.
      m_ce = null;
    }
  }

  /** Called on destruction of the applet */
  public void destroy() {
  }

  public void run() {


    // For now, just display title page and then go to main game

    boingoWorld.prep();

    // The message is drawn straight onto the canvas before the font file loads; every Text3d below
    // needs that font.
    boingoWorld.prepareCanvas();
    boingoWorld.drawImage();
    Graphics G = boingoWorld.getCanvas();
    G.setColor(new Color(255,0,0));
    G.drawString("Initializing game...",20,80);
    boingoWorld.finishCanvas();


    // arial must be set before setup_title_page, which passes it to Text3d.
    arial=new Font3d("fonts/20thCenturyFont.f3d");

    setup_title_page();

    // The game_over check comes first: setup_score_display ends in setup_title_page, which clears
    // game_over and sets titlepage, so the same pass goes straight on to animate the title.
    for (;;)
    {
        // Take care of displaying of scores etc. Since they are all objects,
        // we can assume the world is suspended while they are displayed.
        if (game_over)
          setup_score_display();

        if (titlepage)
          title_page_animate();
        if (main_game && !game_over)
          main_game_loop();

        boingoWorld.redraw();
    }

  }

  // Just do a simple title page at the moment
  synchronized void setup_title_page()
  {
    // The world is suspended while objects are deleted and rebuilt, and it is prepped before
    // resume.
    boingoWorld.suspend();

    titlepage=true;
    main_game=false;
    game_over=false;

    Render rot=new RenderSolid();
    rot.setDrawingMode(5);

    // Deleting all objects makes every stored ID from the previous scene stale.
    boingoWorld.deleteAllObjects();

    Object3d my3dText = new Text3d("Boingo2!",arial,0.5,0.1,0.1,-0.2,0.55,8.0);
    my3dText.rotateLocal(0.0,0.0,13);
    my3dText.setColour(255,0,0);
    my3dText.setRenderer(rot);
    pid = boingoWorld.addObject(my3dText);

    Object3d my3dSphere = new Sphere3d(10,10,0.4,-0.4,7.5);
    my3dSphere.scaleObject(0.5,0.5,0.5);
    my3dSphere.setColour(0,255,0);
    my3dSphere.setRenderer(rot);

    pid2 = boingoWorld.addObject(my3dSphere);

    Object3d my3dSphere2 = new Sphere3d(10,10,0.0,-0.2,8);
    my3dSphere2.scaleObject(0.2,0.2,0.2);
    my3dSphere2.setColour(0,255,255);
    my3dSphere2.setRenderer(rot);

    pid3 = boingoWorld.addObject(my3dSphere2);

    Object3d my3dSphere3 = new Sphere3d(10,10,-0.5,0,8.5);
    my3dSphere3.scaleObject(0.3,0.3,0.3);
    my3dSphere3.setColour(0,0,255);
    my3dSphere3.setRenderer(rot);

    pid4 = boingoWorld.addObject(my3dSphere3);

    boingoWorld.prep();
    boingoWorld.resume();

  }

  synchronized void title_page_animate()
  {
        // Each phase wraps back into 0..359 so it stays a valid bounce index; for example 358+2
        // gives 360, which becomes 0.
        step+=2;
        if (step>=360)
          step-=360;
        step2+=3;
        if (step2>=360)
          step2-=360;
        step3+=4;
        if (step3>=360)
          step3-=360;

        boingoWorld.getObject(pid).rotateLocal(0,4,0);
        boingoWorld.getObject(pid2).rotateLocal(1.1,3.5,2.05);
        // Sets y to bounce-0.6, so the sphere swings between -0.6 and 0.4.
        boingoWorld.getObject(pid2).setPosition(0.4,bounce[step]-0.6,7.5);
        boingoWorld.getObject(pid3).rotateLocal(0.1,3,0.05);
        boingoWorld.getObject(pid3).setPosition(0,bounce[step2]*0.9-0.6,8);
        boingoWorld.getObject(pid4).rotateLocal(5.03,1.8,2.95);
        boingoWorld.getObject(pid4).setPosition(-0.5,bounce[step3]*0.8-0.6,8.5);

  }

  /**
   * Resets the per-game values and scene. hit, total and the bullet slots are reset by
   * displaylevelbanner, which mouseUp calls right after this.
   */
  void setup_main_game()
  {

      // Stop the world, don't want it drawing objects due to come...
      boingoWorld.suspend();

      posx=posz=posy=0;
      score=0;
      level=1;
      energy_level=10;
      speed=0.1;
      bullet_speed=0.2;

      boingoWorld.deleteAllObjects();

      Object3d base = new Checkerboard3d(5,20,0,-0.1,11);
      // Stretch the checkerboard into a long floor
      base.scaleObject(0.5,20,1);
      base.rotateLocal(90,0,0);
      Render floor=new RenderSolid();
      floor.setDrawingMode(5);
      base.setRenderer(floor);
      base_id = boingoWorld.addObject(base);

      // Now create the enemy object. We will simply use spheres for this...
      Object3d my3dSphere = new Sphere3d(10,10,0.0,0,0);
      my3dSphere.scaleObject(0.1,0.1,0.1);
      my3dSphere.setColour(255,0,255);
      my3dSphere.setRenderer(floor);
      enemy_id = boingoWorld.addObject(my3dSphere);

      // Set up the bullets
      for (int loop=0;loop<5;loop++)
      {
        // z=-2 is the parking spot for idle bullets; hits, misses and level resets all return
        // bullets there.
        Object3d my3dBullet = new Sphere3d(5,5,0,0,-2);
        my3dBullet.scaleObject(0.1,0.1,0.1);
        my3dBullet.setRenderer(floor);
        bullets[loop] = boingoWorld.addObject(my3dBullet);
      }

      // Add the energy cells now
      for (int loop=0;loop<10;loop++)
      {
        // Ten cells stacked at x 0.85, with y from -0.2 up to 0.7. energy[9] is the top cell, and
        // it is the first one turned red.
        Object3d my3dBlock = new Cube3d(0.85,(loop*0.1)-0.2,8);
        my3dBlock.scaleObject(0.08,0.08,0.08);
        my3dBlock.setColour(0,255,0);
        my3dBlock.setRenderer(floor);
        energy[loop] = boingoWorld.addObject(my3dBlock);
      }

      // Right, now add text objects to represent the ammo left
      Object3d my3dText = new Text3d("0",arial,0.5,0.1,0.1,-0.8,0.35,8.0);
      my3dText.setRenderer(floor);
      Object3d my3dText1 = new Text3d("1",arial,0.5,0.1,0.1,-0.8,0.35,8.0);
      my3dText1.setRenderer(floor);
      Object3d my3dText2 = new Text3d("2",arial,0.5,0.1,0.1,-0.8,0.35,8.0);
      my3dText2.setRenderer(floor);
      Object3d my3dText3 = new Text3d("3",arial,0.5,0.1,0.1,-0.8,0.35,8.0);
      my3dText3.setRenderer(floor);
      Object3d my3dText4 = new Text3d("4",arial,0.5,0.1,0.1,-0.8,0.35,8.0);
      my3dText4.setRenderer(floor);
      Object3d my3dText5 = new Text3d("5",arial,0.5,0.1,0.1,-0.8,0.35,8.0);
      my3dText5.setRenderer(floor);

      bullets_display[0] = boingoWorld.addObject(my3dText);
      bullets_display[1] = boingoWorld.addObject(my3dText1);
      bullets_display[2] = boingoWorld.addObject(my3dText2);
      bullets_display[3] = boingoWorld.addObject(my3dText3);
      bullets_display[4] = boingoWorld.addObject(my3dText4);
      bullets_display[5] = boingoWorld.addObject(my3dText5);

      // Hides digits 0 to 4 and leaves "5" visible, matching the five starting shots.
      for (int loop=0;loop<5;loop++)
        boingoWorld.getObject(bullets_display[loop]).setVisible(false);

      Object3d my3dScore = new Text3d("0",arial,0.3,0.01,0.2,0.6,0.6,8.0);
      my3dScore.setColour(0,255,255);
      my3dScore.setRenderer(floor);
      score_id = boingoWorld.addObject(my3dScore);

      boingoWorld.prepNewObjects();
      boingoWorld.resume();

      titlepage=false;
      main_game=true;
      game_over=false;
      game_completed=false;

  }

  // Main game loop
  synchronized void main_game_loop()
  {
      // Spin the energy blocks
      for (int loop=0;loop<10;loop++)
        boingoWorld.getObject(energy[loop]).rotateLocal(1,2,3);

      // While the banner shows, the rest of the frame is skipped, so enemies and bullets freeze;
      // after 51 frames the banners go and the score is shown again.
      if (new_level)
      {
        new_level_frames++;

        if (new_level_frames>50)
        {
          new_level=false;
          boingoWorld.deleteObject(banner_id);
          boingoWorld.deleteObject(banner2_id);
          boingoWorld.getObject(score_id).setVisible(true);
        }
        return;
      }

      // Two-stage "Hit!" animation that holds up the rest of the game: the text moves away 0.3 in
      // z per frame until its centre passes z 6.0, then rises 0.3 in y per frame until its centre
      // passes y 2.0, and is then deleted.
      if (animate_hit)
      {
        boingoWorld.getObject(hit_id).translateWorld(0,0,0.3);

        if (boingoWorld.getObject(hit_id).getCenter().getZ()>6.0)
        {
          animate_hit=false;
          animate_hit2=true;
        }

        return;
      }
      if (animate_hit2)
      {
        boingoWorld.getObject(hit_id).translateWorld(0,0.3,0);
        if (boingoWorld.getObject(hit_id).getCenter().getY()>2.0)
        {

            animate_hit2=false;
            animate_hit=false;
            boingoWorld.deleteObject(hit_id);

        }
        return;
      }

      if (create_new_enemy)
      {
        // New enemy at depth 16, x in [-0.25,0.25) and peak height in [0.2,0.6); total counts
        // every spawn.
        posz=16;
        posx=(Math.random()*0.5)-0.25;
        posy=0.2+(Math.random()*0.4);
        height=posy;
        boingoWorld.getObject(enemy_id).setPosition(posx,posy,posz);
        create_new_enemy=false;
        total++;
      }

      // Move the enemy object
      b_step+=2;
      if (b_step>=360)
        b_step-=360;

      posz-=speed;
      // For example, with height 0.4 the enemy is at y 0.35 when b_step is 90 and at -0.05 when
      // b_step is 0 or 180.
      posy=(height*bounce[b_step])-0.05;

      // Has it hit the player (if posz<=0)?
      if (posz<=0)
      {
        create_new_enemy=true;
        // Starting at 10, the first enemy to get through turns energy[9] red; the eleventh makes
        // the value -1 and ends the game.
        energy_level--;
        if (energy_level<0)
          game_over=true;
        else
          boingoWorld.getObject(energy[energy_level]).setColour(255,0,0);
      }

      // Reposition the enemy object
      boingoWorld.getObject(enemy_id).setPosition(posx,posy,posz);

      // Keep spinning the energy blocks
      for (int loop=0;loop<10;loop++)
        boingoWorld.getObject(energy[loop]).rotateLocal(1,2,3);

      // ...and the bullets
      for (int loop=0;loop<6;loop++)
        boingoWorld.getObject(bullets_display[loop]).setVisible(false);
      // Hides all six digits, then shows the one for the current shot count.
      boingoWorld.getObject(bullets_display[current_bullet]).setVisible(true);

      for (int loop=0;loop<5;loop++)
      {
        if (fired[loop])
        {
          if (boingoWorld.testCollision(enemy_id,bullets[loop]))
          {
            // A hit! Award points, tell us it's a hit, remove enemy
            // and allow another enemy to be created.
            score=(int)(score+posz*level);
            hit++;
            fired[loop]=false;
            current_bullet++;
            boingoWorld.getObject(bullets[loop]).setPosition(0,0,-2);
            create_new_enemy=true;

            Render my3dRend4 = new RenderSolid();
            my3dRend4.setDrawingMode(5);

            // The text string is fixed when the object is built, so the score object is replaced
            // rather than edited.
            boingoWorld.deleteObject(score_id);
            Object3d my3dScore = new Text3d(""+score,arial,0.3,0.01,0.2,0.6,0.6,8.0);
            my3dScore.setColour(0,255,255);
            my3dScore.setRenderer(my3dRend4);
            score_id = boingoWorld.addObject(my3dScore);

            // Also display "Hit!"
            Object3d my3dHit = new Text3d("Hit!",arial,0.2,0.02,0.1,0.0,0.4,2.0);
            my3dHit.setColour(255,0,255);
            my3dHit.setRenderer(my3dRend4);
            hit_id = boingoWorld.addObject(my3dHit);

            boingoWorld.prepNewObjects();

            animate_hit=true;
          }
          // ...or a miss?
          else
          {
            // No hits...
            if (boingoWorld.getObject(bullets[loop]).getCenter().getZ()>16)
            {
              fired[loop]=false;
              current_bullet++;
              boingoWorld.getObject(bullets[loop]).setPosition(0,0,-2);
            }
            else
            {
              boingoWorld.getObject(bullets[loop]).translateWorld(xvec[loop],yvec[loop],bullet_speed);
            }
          }
        }
      }

      // Level complete?
      if (total>10)
      {
        level++;
        speed+=0.05;
        bullet_speed+=0.05;
        boingoWorld.getObject(enemy_id).scaleObject(0.8,0.8,0.8);
        // Parks the enemy during the banner; displaylevelbanner sets create_new_enemy, so it
        // respawns once the banner ends.
        boingoWorld.getObject(enemy_id).setPosition(0,0,-2);

        // Completing level 5 makes level 6, which sets game_over; run then starts the score
        // sequence.
        if (level==6)
        {
          // Mark as game completed
          game_over=true;
          game_completed=true;

        }

        if (hit==total-1)
          displaylevelbanner(level,true);
        else
          displaylevelbanner(level,false);

      }
  }

  /**
   * Hides the score, adds the banner texts and resets the per-level counters and all five bullet
   * slots to parked. It is called on game start and at each level change.
   */
  void displaylevelbanner(int levelNum,boolean perfect)
  {

      boingoWorld.getObject(score_id).setVisible(false);

      Render my3dRend4 = new RenderSolid();
      my3dRend4.setDrawingMode(5);

      Object3d my3dText00 = new Text3d("Level "+levelNum,arial,0.5,0.01,0.2,0.0,0.65,12.0);
      my3dText00.setColour(255,255,0);
      my3dText00.setRenderer(my3dRend4);

      banner_id = boingoWorld.addObject( my3dText00);

      if (perfect)
      {
        // Display perfect level!
        Object3d my3dText01 = new Text3d("Perfect!",arial,0.3,0.01,0.2,0.0,0.25,12.0);
        my3dText01.setColour(0,255,0);
        my3dText01.setRenderer(my3dRend4);

        banner2_id = boingoWorld.addObject( my3dText01);
      }

      boingoWorld.prepNewObjects();
      new_level=true;
      new_level_frames=0;
      create_new_enemy=true;
      total=0;
      hit=0;
      current_bullet=5;
      for (int k=0;k<5;k++)
      {
        fired[k]=false;
        boingoWorld.getObject(bullets[k]).setPosition(0,0,-2);
      }

  }

  /**
   * Runs its own 140 redraws on the game thread, so run's loop waits for it. Cells slide right and
   * digits left, the floor drops, and the score text moves (-0.6,-0.7,-4.0) in total toward the
   * viewer. Two captions then show for 100 more redraws, and the method returns to the title.
   */
  void setup_score_display()
  {

        Render my3dRend4 = new RenderSolid();
        my3dRend4.setDrawingMode(5);


        for (int loop2=0;loop2<10;loop2++)
        {
          for (int loop=0;loop<10;loop++)
            boingoWorld.getObject(energy[loop]).translateWorld(0.1,0,0);
          for (int loop=0;loop<6;loop++)
            boingoWorld.getObject(bullets_display[loop]).translateWorld(-0.1,0,0);

          boingoWorld.redraw();
        }


        // Move away the base
        for (int k=0;k<10;k++)
        {
          boingoWorld.getObject(base_id).translateWorld(0,-0.1,0);
          boingoWorld.redraw();
        }

        // Now display scores
        int wait=0;
        for (int k=0;k<20;k++)
        {
          boingoWorld.getObject(score_id).translateWorld(-0.03,-0.035,-0.2);
          boingoWorld.redraw();
        }

        Object3d my3dScore2 = new Text3d("Congratulations!",arial,0.4,0.02,0.4,0,0.6,12);
        my3dScore2.setRenderer(my3dRend4);
        boingoWorld.addObject( my3dScore2);

        Object3d my3dScore3 = new Text3d("You scored",arial,0.4,0.02,0.4,0,0.3,12);
        my3dScore3.setRenderer(my3dRend4);
        boingoWorld.addObject( my3dScore3);

        boingoWorld.prepNewObjects();

        // The pause is measured in redraws, so its length depends on frame speed.
        while(wait<100)
        {
          wait++;
          boingoWorld.redraw();
        }

        setup_title_page();
  }

  /** when the mouse button is released over this applet */
  public synchronized boolean mouseUp(Event e, int x, int y) {

    // On the title page any release starts a game at level 1.
    if (titlepage)
    {
      // Change over to main game
      setup_main_game();
      displaylevelbanner(level,false);
    }
    else
    {
      if (current_bullet>0)
      {
        // Fire a bullet
        int slot=0;
        // Picks the highest free slot. One always exists when current_bullet>0, because
        // current_bullet rises and falls with the number of unfired slots.
        for (int k=0;k<5;k++)
          if (!fired[k])
            slot=k;
        fired[slot]=true;
        // Converts to offsets from the centre of the 320x240 applet.
        x-=160;
        y-=120;

        // The x offset is normalised to -1..1, scaled to ±1.9, then spread over the
        // 16/bullet_speed frames the bullet needs to reach z 16. At speed 0.2 that is 80 frames,
        // so a click at the right edge drifts 0.02375 per frame.
        xvec[slot]=((double)x/(double)160);
        xvec[slot]*=1.9;

        xvec[slot]/=(16/bullet_speed);

        // Negated because screen y grows downward; the total spread is ±1.4.
        yvec[slot]=-(((double)y/(double)120));
        yvec[slot]*=1.4;
        yvec[slot]/=(16/bullet_speed);

        boingoWorld.getObject(bullets[slot]).setPosition(0,0,0);
        current_bullet--;

      }
    }

    return true;

  }


}
