/*
 * Spins a cube whose texture steps through seven loaded images, one per frame, and passes each
 * rendered frame through four masked image filters before showing it. Because the filters must act
 * between rendering and display, the loop calls the world's canvas steps itself instead of redraw.
 * painter shows progress text while the images load. Mouse drags set the spin, and the a and b
 * keys toggle anti-aliasing and bilinear filtering.
 */
import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.RenderTextured;
import com.sygem.jazz3d3.Texture;
import com.sygem.jazz3d3.TextureLoader;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Cube3d;
import com.sygem.visimagik.Filter;
import com.sygem.visimagik.FilterEmboss;
import com.sygem.visimagik.FilterGreyscale;
import com.sygem.visimagik.FilterMotion;
import com.sygem.visimagik.FilterNegative;
import com.sygem.visimagik.Visimagik;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;

public class visimagikDemo extends Applet implements Runnable  {
  Thread thread;
  World myWorld;
  int light1;
  int pid;      // object id
  Visimagik vm=new Visimagik();
  /**
   * Ids returned by addFilter, used in run to apply each filter every frame.
   */
  int filterId,filterId2,filterId3,filterId4;
  int downx,downy;
  double ddx,ddy;
  boolean down=false;
  boolean antialias=false,bilinear=false;

  public void init() {
    myWorld= new World(this);
    setLayout(new BorderLayout());
    add("Center", myWorld);

  }

  public void start() {
    if(thread==null) {
      thread=new Thread(this);
      thread.start();
    }
  } // end of start()

  public void stop() {
    // end thread
    if(thread!=null) {
      thread.stop();
      thread=null;
    }
  } // end of stop() 

  public void destroy() {
  }

  // main thread
  public void run() {

    ddx=0.16;
    ddy=0.35;
    double i=0.21;
    int tex=0;

    myWorld.prep();
    RenderTextured textured=new RenderTextured();
    // Each loading message is drawn before its image load starts, so the count shows which image
    // is being fetched.
    painter(1);
    Texture texture0 = TextureLoader.loadImage("images/koli/koli0.gif");
    painter(2);
    Texture texture1 = TextureLoader.loadImage("images/koli/koli1.gif");
    painter(3);
    Texture texture2 = TextureLoader.loadImage("images/koli/koli2.gif");
    painter(4);
    Texture texture3 = TextureLoader.loadImage("images/koli/koli3.gif");
    painter(5);
    Texture texture4 = TextureLoader.loadImage("images/koli/koli4.gif");
    painter(6);
    Texture texture5 = TextureLoader.loadImage("images/koli/koli5.gif");
    painter(7);
    Texture texture6 = TextureLoader.loadImage("images/koli/koli6.gif");

    // The loop later selects by index 0 to 6, in this order, with setTexture(int).
    textured.setTexture(texture0);
    textured.setTexture(texture1);
    textured.setTexture(texture2);
    textured.setTexture(texture3);
    textured.setTexture(texture4);
    textured.setTexture(texture5);
    textured.setTexture(texture6); 

    Object3d object=new Cube3d(0,0,8);
    object.setRenderer(textured);
    pid=myWorld.addObject(object);

    Filter fe=new FilterEmboss();
    // Each filter takes its mask as a raw pixel array plus width and height, read from a loaded
    // Texture.
    Texture mask = TextureLoader.loadImage("images/mask1.gif",64);
    fe.setMask(mask.getTextureArray(),mask.getWidth(),mask.getHeight());
    filterId=vm.addFilter(fe);

    // filter 2
    Filter fg=new FilterGreyscale();
    Texture maska = TextureLoader.loadImage("images/mask2.gif",64);
    fg.setMask(maska.getTextureArray(),maska.getWidth(),maska.getHeight());
    filterId2=vm.addFilter(fg);


    // filter 3
    Filter fm=new FilterMotion();
    Texture maskm = TextureLoader.loadImage("images/mask3.gif",64);
    fm.setMask(maskm.getTextureArray(),maskm.getWidth(),maskm.getHeight());
    filterId3=vm.addFilter(fm);

    // filter 4
    Filter fn=new FilterNegative();
    Texture maskn = TextureLoader.loadImage("images/mask4.gif",64);
    fn.setMask(maskn.getTextureArray(),maskn.getWidth(),maskn.getHeight());
    filterId4=vm.addFilter(fn);
	
    // add a light
    Light light=new Light(0,0,1);
    myWorld.addLight(light);    
    // The filter engine is sized to the world once here, and the loop hands it the world's size
    // again on every frame.
    vm.setDimension(myWorld.size());
    myWorld.prepNewObjects();
    while(true) {
      myWorld.getParentObject(pid).rotateWorld(ddy,ddx,i);

      // cycle through the loaded textures
      ((RenderTextured)(myWorld.getParentObject(pid).getRenderer())).setTexture(tex++);
      if(tex>6) {
	tex=0;
      }

      // The frame is produced by hand: prepare, render into the world's image, filter it, put the
      // result back, then draw and finish the canvas.
      myWorld.prepareCanvas();
      myWorld.generateImage();



      vm.setImage(myWorld.getImage(),myWorld.size().width,myWorld.size().height);
      // Filters run in this fixed order on the same image: emboss, then greyscale, motion and
      // negative, each limited by its own mask.
      vm.runFilter(filterId);
      vm.runFilter(filterId2);
      vm.runFilter(filterId3);
      vm.runFilter(filterId4);
      myWorld.setImage(vm.getImage());

      myWorld.drawImage();
      myWorld.finishCanvas();
    }
  } // end of run()

  /**
   * Draws the current world image with a red status line at (20,80), using the same prepare, draw
   * and finish steps as the main loop.
   */
  void painter(int num) {
    myWorld.prepareCanvas();
    myWorld.drawImage();
    Graphics g=myWorld.getCanvas();
    g.setColor(new Color(255,0,0));
    g.drawString("Loading image "+num,20,80);
    myWorld.finishCanvas();
  }

  // mouse methods

  public boolean mouseDown(Event e,int x, int y) {
    downx=x;
    downy=y;
    down=true;
    return true;
  }

  public boolean mouseUp(Event e,int x, int y) {

    down=false;
    return true;
  }

  public boolean mouseDrag(Event e, int x ,int y) {
    if(down) {
      double nx=x-downx;
      double ny=y-downy;
      // Dragging across the whole applet width sets ddx to 10.
      ddx=nx/size().width*10;
      ddy=ny/size().height*10;
    }
    return true;
  }

  public boolean keyDown(Event event, int what)
  {
    char key=(char)what;
    if(key=='a') {
      antialias=!antialias;
      myWorld.setAntiAliasing(antialias);
      return true;
    }
    if(key=='b') {
      bilinear=!bilinear;
      myWorld.setBilinear(bilinear);
      return true;
    }
    return true;
  }
} // end of applet
