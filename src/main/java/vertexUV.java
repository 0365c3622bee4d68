/*
 * Shows a flat six-sided shape textured by coordinates stored on each vertex rather than per face.
 * init builds four triangles over six points, prepares the shape and adds it with a light; the run
 * thread spins it, mouse drags set the spin, and the a and b keys toggle anti-aliasing and
 * bilinear filtering.
 */
import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.RenderTextured;
import com.sygem.jazz3d3.TextureLoader;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Freeform3d;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Event;

public class vertexUV extends Applet implements Runnable  {
  Thread thread;
  World myWorld;
  int light1;
  int pid;    
  int downx,downy;
  double ddx,ddy;
  boolean down=false;
  boolean antialias=false,bilinear=false;

  public void init() {
    myWorld= new World(this);
    setLayout(new BorderLayout());
    add("Center", myWorld);

    // The renderer gets one image, which is mapped through the per-vertex UVs set below.
    RenderTextured textured=new RenderTextured();
    textured.setTexture(TextureLoader.loadImage("images/Jazz3D_logo_large.gif"));
    // each point carries its own UV coordinates (last two arguments)
    Freeform3d object=new Freeform3d(0,0,8);
    object.setUseVertexUVCoords(true);
    // Every UV follows u=(x+1)/2 and v=0.5-y, so the image maps undistorted over x from -1 to 1
    // and y from 0.5 down to -0.5; for point (0.25,0.5), u=1.25/2=0.625 and v=0.
    object.addPoint(-1,0.5,0,0,0);
    object.addPoint(0.25,0.5,0,0.625,0);
    object.addPoint(1,0,0,1,0.5);
    object.addPoint(1,-0.5,0,1,1);
    object.addPoint(-0.25,-0.5,0,0.375,1);
    object.addPoint(-1,0,0,0,0.5);
    // Points are referenced by the order they were added; these four triangles share points 0 and
    // 3 and together cover the six-point outline.
    object.addFace(0,1,3,255,255,255,true);
    object.addFace(1,2,3,255,255,255,true);
    object.addFace(3,4,0,255,255,255,true);
    object.addFace(4,5,0,255,255,255,true);
    // The shape is prepared after all points and faces exist and before it goes into the world.
    object.prep();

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
    while(true) {
      // Drags change ddx and ddy between frames; the third rotation amount stays at 0.21.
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
    return true;
  }
} // end of applet
