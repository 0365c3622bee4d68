/*
 * Shows six cubes in two rows of three, each drawn by a different renderer, all spinning together
 * at rates the user sets by dragging the mouse, with the 'a' and 'b' keys toggling anti-aliasing
 * and bilinear filtering. run draws a waiting message, loads a texture, builds the scene, then
 * loops forever rotating and drawing, and every 50 frames shows the frame rate in the status bar.
 * ddx and ddy are written by mouseDrag on the event thread and read by the render thread on each
 * frame.
 */
import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.Render;
import com.sygem.jazz3d3.RenderOutline;
import com.sygem.jazz3d3.RenderSolid;
import com.sygem.jazz3d3.RenderTextured;
import com.sygem.jazz3d3.RenderTexturedHQ;
import com.sygem.jazz3d3.RenderTransparent;
import com.sygem.jazz3d3.Texture;
import com.sygem.jazz3d3.TextureLoader;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Cube3d;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;

public class renderModes extends Applet 
implements Runnable {

    Thread m_ce;
    World myWorld;
    
    int light1;
    
    /**
     * Ids returned by addObject, used on each frame to fetch the cubes and rotate them.
     */
    int pid1, pid2, pid3, pid4, pid5, pid6;
    
    int downx;
    int downy;
    double ddx, ddy;
    boolean down = false;
    
	boolean antialias = false;
	boolean bilinear = false;
    
    
    public void init() {
    
		myWorld = new World(this);
	    
	    setLayout(new BorderLayout());
	    add("Center", myWorld);
	    
	}
    	
    
    public void start() {
		if (m_ce == null) {
		    m_ce = new Thread(this);
		    m_ce.start();
		}
	}
	    
	public void stop() {
		if (m_ce != null) {
		    m_ce.stop();
		    m_ce = null;
		}
	}
	    
    public void destroy() {
    }
    
    public void run() {
	    
	    long time = System.currentTimeMillis();
	    
	    ddx = 0.16;
	    ddy = 0.35;
	    double ddz = 0.21;
	    
	    // One frame with the message is drawn first, so the applet shows text while the texture
	    // loads and the scene is built.
	    myWorld.prep();
	    myWorld.prepareCanvas();
	    myWorld.drawImage();   
	    Graphics g = myWorld.getCanvas();
	    g.setColor(new Color(255,0,0));
	    g.drawString("Initializing demo...",20,80);
	    myWorld.finishCanvas();
	    
		// The same texture is used on cubes 3 and 4 and as the world background.
		Texture foo = TextureLoader.loadImage("images/Jazz3D_logo_large.gif");	    
	    
 	    // x of -0.6, 0.0 and 0.6 with y of -0.3 and 0.3 place the cubes in a three by two grid at
 	    // depth 8.0; all share one scale and one red, so only their renderers differ.
 	    Object3d f1 = new Cube3d(-0.6, -0.3, 8.0);
	    f1.scaleObject(0.4, 0.4, 0.4);
	    f1.setColour(255,50,50);
 	    
 	    Object3d f2 = new Cube3d(0.0, -0.3, 8.0);
	    f2.scaleObject(0.4, 0.4, 0.4);
	    f2.setColour(255,50,50);

 	    Object3d f3 = new Cube3d(0.6, -0.3, 8.0);
	    f3.scaleObject(0.4, 0.4, 0.4);
	    f3.setColour(255,50,50);
	    	      
 	    Object3d f4 = new Cube3d(-0.6, 0.3, 8.0);
	    f4.scaleObject(0.4, 0.4, 0.4);
	    f4.setColour(255,50,50);

 	    Object3d f5 = new Cube3d(0.0, 0.3, 8.0);
	    f5.scaleObject(0.4, 0.4, 0.4);
	    f5.setColour(255,50,50);
	    
 	    Object3d f6 = new Cube3d(0.6, 0.3, 8.0);
	    f6.scaleObject(0.4, 0.4, 0.4);
	    f6.setColour(255,50,50);
	
		// create the RenderSolid mode		
	    Render t1 = new RenderSolid();
	    // t1 and t2 are both RenderSolid and differ only in drawing mode, 4 against 5, so cubes 1
	    // and 2 compare those two modes.
	    t1.setDrawingMode(4);
	    f1.setRenderer(t1);

		// create the RenderSolid mode		
	    Render t2 = new RenderSolid();
	    t2.setDrawingMode(5);
	    f2.setRenderer(t2);
	
		// create the RenderTextured mode		
	    RenderTextured t3 = new RenderTextured();
	    t3.setDrawingMode(3);
	    t3.setTexture(foo);
	    f3.setRenderer(t3);

		// create the RenderTexturedHQ mode		
	    RenderTexturedHQ t4 = new RenderTexturedHQ();
	    t4.setDrawingMode(5);
	    t4.setTexture(foo);
	    t4.setTransparency(0.3);	    
	    f4.setRenderer(t4);

		// create the RenderOutline mode		
	    RenderOutline t5 = new RenderOutline();
	    t5.setPenColour(255, 50, 50);
	    f5.setRenderer(t5);

		// create the RenderTransparent mode		
	    RenderTransparent t6 = new RenderTransparent();
	    t6.setTransparency(0.7);
	    f6.setRenderer(t6);
	    
	    pid1 = myWorld.addObject(f1);
	    pid2 = myWorld.addObject(f2);
	    pid3 = myWorld.addObject(f3);
	    pid4 = myWorld.addObject(f4);
	    pid5 = myWorld.addObject(f5);
	    pid6 = myWorld.addObject(f6);	    
	    
	    myWorld.setBackground(foo);
	    myWorld.enableTransparentObjects();
	    	    	    
	    Light light;

		// make a light source
	    light = new Light(0.0, 0.0, 1.0);
	    myWorld.addLight(light);
	    	    
	    // Called after all six objects and the light are added and before the first generateImage.
	    myWorld.prepNewObjects();
	    
	    int frames=0;	    
	    
	    while (true) {
	    	
	    	// All six cubes get the same angles each frame; ddy, from vertical drag, is passed as
	    	// the first angle and ddx as the second.
	    	myWorld.getParentObject(pid1).rotateWorld(ddy, ddx, ddz);			
			myWorld.getParentObject(pid2).rotateWorld(ddy, ddx, ddz);			
			myWorld.getParentObject(pid3).rotateWorld(ddy, ddx, ddz);
			myWorld.getParentObject(pid4).rotateWorld(ddy, ddx, ddz);			
			myWorld.getParentObject(pid5).rotateWorld(ddy, ddx, ddz);			
			myWorld.getParentObject(pid6).rotateWorld(ddy, ddx, ddz);
			
	    	myWorld.prepareCanvas();
            myWorld.generateImage();
            myWorld.drawImage();             
	    	myWorld.finishCanvas();
	    	
	    	frames++;
	    	// time minus tt is the negative of the elapsed milliseconds, so 50000 over its
	    	// negation gives frames per second; for example 50 frames in 2000 ms shows 25. time is
	    	// then reset for the next 50 frames.
	    	if (frames%50==0) {
	    		long tt = System.currentTimeMillis();
				getAppletContext().showStatus(50000.0/-(time-tt) +" frames/second");	    		
	    		time = System.currentTimeMillis();
	    	}
	    	
	    }
	    
    }
    
    /**
     * Records the anchor of a drag; mouseDrag changes the rates only while down is true.
     */
    public boolean mouseDown(java.awt.Event evt, int x, int y) {
	    
		downx = x;
		downy = y;
		down = true;
		return true;
	    
	}
	    
	public boolean mouseUp(java.awt.Event evt, int x, int y) {
	    
		down = false;
		return true;
	    
	}
	    
	public boolean mouseDrag(java.awt.Event evt, int x, int y) {
	    
		if (down == true) {
	    
			double dx = x-downx;
			double dy = y-downy;
	    
			// The offset from the press point, as a fraction of the applet size, times 10:
			// dragging 40 pixels right on a 400 pixel wide applet gives ddx of 1.0, dragging back
			// to the press point gives 0, and dragging left gives a negative rate. The rates stay
			// as they are after mouseUp.
			ddx = (dx/size().width)*10.0;
			ddy = (dy/size().height)*10.0;
			
		}
		
		return true;
	    
	}
	
	/**
	 * Each of 'a' and 'b' flips its flag and passes the new value to the world; every other key is
	 * also reported as handled.
	 */
	public boolean keyDown(java.awt.Event evt, int key) {
	
		if ((char)key == 'a') { 
			antialias = !antialias;
			myWorld.setAntiAliasing(antialias);
			return true;
		} else if ((char)key == 'b') { 
			bilinear = !bilinear;
			myWorld.setBilinear(bilinear);
			return true;
		}
		return true;
	}

}
