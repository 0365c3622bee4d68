/*
 * Spins a red torus over a background image to show see-through rendering. init only adds the
 * world; run draws a loading message, sets the background, builds the torus with a solid renderer
 * and then loops rotating and redrawing it. Keys swap the torus between two renderer instances
 * held in fields, change the drawing mode of whichever one is attached, and toggle anti-aliasing
 * and bilinear filtering.
 */
import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.RenderSolid;
import com.sygem.jazz3d3.RenderTransparent;
import com.sygem.jazz3d3.TextureLoader;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Torus3d;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;

public class transparency extends Applet implements Runnable  {
  Thread thread;
  World myWorld;
  int light1;
  int pid;      // object id
  /**
   * Both renderers live for the whole applet, so switching with t and s keeps each one's
   * transparency and drawing mode.
   */
  RenderTransparent tranny=new RenderTransparent();
  RenderSolid solid=new RenderSolid();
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

    myWorld.prep();
    // prepareCanvas, drawing through getCanvas and finishCanvas must bracket the text so the
    // message shows before the slow image load that follows.
    myWorld.prepareCanvas();

    myWorld.drawImage();
    Graphics g=myWorld.getCanvas();
    g.setColor(new Color(255,0,0));
    g.drawString("Initializing demo...",20,80);
    myWorld.finishCanvas();

    myWorld.setBackground(TextureLoader.loadImage("images/Jazz3D_logo_large.gif"));
 
  Object3d object=new Torus3d(0.5,0.2,0.2,15,15,0,0,6);
  object.setColour(255,50,50);
  // Both renderers get the same 0.5 transparency, so pressing t or s changes the renderer used
  // without changing how see-through the torus is.
  solid.setTransparency(0.5);
  tranny.setTransparency(0.5);
  object.setRenderer(solid);
  // Transparent drawing is switched on for the world before the object is added and prepared.
  myWorld.enableTransparentObjects();
  pid=myWorld.addObject(object);
  
  // add a light
  Light light=new Light(0,0,1);
  myWorld.addLight(light);

  // Prepares the torus added after prep ran above; without it the loop would draw an object that
  // was never prepared.
  myWorld.prepNewObjects();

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
    if(key=='t') {
      myWorld.getParentObject(pid).setRenderer(tranny);
      return true;
    }
    if(key=='s') {
      myWorld.getParentObject(pid).setRenderer(solid);
      return true;
    }
    // g and f set the mode on the renderer attached at that moment, so the mode stays on that
    // instance after switching away and back.
    if(key=='g') {
      myWorld.getParentObject(pid).getRenderer().setDrawingMode(5);
      return true;
    }
    if(key=='f') {
      myWorld.getParentObject(pid).getRenderer().setDrawingMode(4);
      return true;
    }
    return true;
  }
} // end of applet
