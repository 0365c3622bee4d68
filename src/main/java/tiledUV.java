/*
 * Shows a cube textured with the high-quality renderer, where per-face UV ranges make the image
 * repeat on some faces and crop on another. init builds the cube, texture, renderer and light;
 * start runs a thread that only spins and redraws. Mouse drags set the spin amounts, and the a and
 * b keys toggle anti-aliasing and bilinear filtering on the world.
 */
import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.RenderTexturedHQ;
import com.sygem.jazz3d3.Texture;
import com.sygem.jazz3d3.TextureLoader;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Cube3d;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Event;

public class tiledUV extends Applet implements Runnable  {
  Thread thread;
  World myWorld;
  int light1;
  int pid;      // object id
  int downx,downy;
  double ddx,ddy;
  boolean down=false;
  /**
   * Mirrors of the world settings, flipped by keyDown and pushed to the world on each flip; both
   * start off.
   */
  boolean antialias=false,bilinear=false;

  public void init() {
    myWorld= new World(this);
    setLayout(new BorderLayout());
    add("Center", myWorld);
    myWorld.setDelay(1);

    Texture texture = TextureLoader.loadImage("images/Jazz3D_logo_large.gif");
    RenderTexturedHQ textured=new RenderTexturedHQ();
    textured.setDrawingMode(3);      
    textured.setTexture(texture); 

    // UV values above 1 tile the texture across a face
    Object3d object=new Cube3d(0,0,8);
    // UVs run 0 to 3 on both axes, so face 0 shows the image three times across and three times
    // down.
    object.getFace(0).setUV(0,0,3,0,3,3,0,3);
    // UVs stay within 0.2 to 0.8, so face 1 shows only the middle 60% of the image, stretched over
    // the whole face.
    object.getFace(1).setUV(0.2,0.2,0.8,0.2,0.8,0.8,0.2,0.8);
    // Range 0 to 2 gives a two-by-two repeat on face 2.
    object.getFace(2).setUV(0,0,2,0,2,2,0,2);

    object.setRenderer(textured);
    pid=myWorld.addObject(object);
	
    // add a light
    Light light=new Light(0,0,1);
    myWorld.addLight(light);    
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
    myWorld.prep();
    // Raised priority only affects this loop thread, which never sleeps, so it competes hard with
    // the event thread that delivers drags and keys.
    thread.setPriority(Thread.MAX_PRIORITY);
    while(true) {
      myWorld.getParentObject(pid).rotateWorld(ddy,ddx,i);
      myWorld.redraw();
    }
  } // end of run()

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
      // A drag of half the applet width sets ddx to 5; ddx is passed as the second rotateWorld
      // argument and ddy as the first.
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
    // Every key is reported as handled, including ones that change nothing.
    return true;
  }
} // end of applet
