import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.Render;
import com.sygem.jazz3d3.RenderTextured;
import com.sygem.jazz3d3.Texture;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Torus3d;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Event;

public class fire extends Applet implements Runnable {

  /** The thread for the animation */
  Thread m_ce;

  /** World object which manages objects, cameras, lights etc *.
  That is, all the world elements. */
  World myWorld;

  /** Ids for lights and objects. Note that we keep these simple for the
  beginner, otherwise keeping track of all the ID's may become a bit difficult! *.
  Can you set up the data structures to allow an unlimited number of lights or objects? */
  int light1;

  int pid;

  boolean stat=false;
  int rand=3;
  Texture t2;
  int r[],g[];
  int firepal[];

  int downx,downy;
  double ddx,ddy;
  boolean down=false;
  boolean antialias=false;
  boolean bilinear=false;

  /** Initialize the world, texture and objects. */
  public void init() {

    myWorld = new World(this);
    setLayout(new BorderLayout());
    add("Center", myWorld);

    r=new int[64*64];
    g=new int[64*64];
    firepal=new int[128*2];

    // Create the texture
    t2 = new Texture(64);
    seedFire();
    buildFirePalette();

    myWorld.setBackground(t2);

    Render my3dRend1 = new RenderTextured();
    ((RenderTextured)my3dRend1).setTexture(t2);
    my3dRend1.setDrawingMode(4);

    // Now place a torus in the middle of the screen, appropriately coloured, textures etc.
    Object3d my3dCyl = new Torus3d(0.5,0.2,0.2,15,15,0,0,8);
    my3dCyl.setRenderer(my3dRend1);
    pid=myWorld.addObject(my3dCyl);

    Light myLight = new Light(0.0,0.0,1.0);

    myWorld.addLight(myLight);

  }

  public void start() {

    if (m_ce == null) {
      m_ce = new Thread(this);
      m_ce.start();
    }
  }


  /** Stop the animation thread */
  public void stop() {
    if (m_ce != null) {
      m_ce.stop();
      m_ce = null;
    }
  }

  /** Called on destruction of the applet */
  public void destroy() {
  }

  public void run() {

    int fps=0;
    long before=System.currentTimeMillis();
    long now;
    double dx=0.16;
    double dy=0.35;
    double dz=0.21;
    ddx=dx;
    ddy=dy;

    myWorld.prep();

    for (;;)
    {

        seedFire();
        extendFlame();

        myWorld.getParentObject(pid).rotateWorld(ddy,ddx,dz);

        myWorld.prepareCanvas();
        t2.setTextureArray(fireArray());
        myWorld.updateBackgroundImage();
        myWorld.generateImage();
        myWorld.drawImage();
        myWorld.finishCanvas();

        fps++;

        if (fps%50==0)
        {
          now=System.currentTimeMillis();
          now-=before;
          getAppletContext().showStatus((50000.0/now)+" frames/second");
          before=System.currentTimeMillis();
        }
    }

  }

  public boolean mouseDown(Event e, int x, int y) {

    downx=x;
    downy=y;
    down=true;

    return true;

  }

  public boolean mouseUp(Event e, int x, int y) {

    down=false;

    return true;

  }

  public boolean mouseDrag(Event e, int x, int y) {

    if (down)
    {
         double dx=x-downx;
         double dy=y-downy;

         ddx=(dx/size().width)*10.0;
         ddy=(dy/size().height)*10.0;
    }

    return true;

  }

  public boolean keyDown(Event e, int key) {
    if ((char)key=='a')
    {
      antialias=antialias?false:true;
      myWorld.setAntiAliasing(antialias);
    }
    else if ((char)key=='b')
    {
      bilinear=bilinear?false:true;
      myWorld.setBilinear(bilinear);
    }

    return true;

  }

  void extendFlame()
  {
      int position=0;

      for (int y=62;y>=0;y--)
      {
        rand=(int)(Math.random()*4)+2;

        for (int x=62;x>0;x--)
        {
          position=(y*64)+x;
          // Average of the pixel and the three pixels below it
          int value=(byte)((g[position+(64)]+g[position+(64)-1]+g[position+(64)+1]+g[position])>>2);

          if ((position%rand)==0)
          {
            value--;
          }

          if (value>127)
            value=127;
          if (value<0)
            value=0;
          g[position]=(byte)value;
        }

      }

  }

  void seedFire()
  {

    g[64*63+63]=110;

    int centre=64*63+31;

    for (int x=0;x<32;x++) {

      byte t=(byte)(g[centre+x]+(byte)((Math.random()*20)-12));
      byte t2=(byte)(g[centre-x]+(byte)((Math.random()*20)-12));

      if (t>127)
        t=127;
      if (t2>127)
        t2=127;
      if (t<64+1)
        t=64+1;
      if (t2<64+1)
        t2=64+1;

      g[centre+x+1]=t;
      g[centre-x-1]=t2;

    }

  }

  int [] fireArray()
  {


    for (int x=0;x<g.length;x++)
    {
      r[x]=firepal[g[x]];
    }

    return r;

  }

  void buildFirePalette()
  {

    for (int x=1;x<=32;x++)
    {
      firepal[x-1]=rgb((x*8)-1,0,0);
      firepal[x-1+32]=rgb(255,(x*8)-1,0);
      firepal[x-1+64]=rgb(255,255,(x*8)-1);
      firepal[x-1+96]=rgb(255,255,255);
    }

  }

  int rgb(int red,int green,int blue)
  {

    return (red<<16)|(green<<8)|blue;

  }

}
