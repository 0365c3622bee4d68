/*
 * Shows a textured quad that spins while its UV window shrinks and grows, zooming the texture in
 * and out. init builds the world, the quad with its high-quality textured renderer, and a light.
 * The thread started by start then updates the UVs and rotation and redraws on each pass. Mouse
 * drags set the ddx and ddy rotation speeds, and the 'a' and 'b' keys toggle antialiasing and
 * bilinear mode.
 */
import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.RenderTexturedHQ;
import com.sygem.jazz3d3.Texture;
import com.sygem.jazz3d3.TextureLoader;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Quad3d;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Event;

public class zoomedUV extends Applet implements Runnable {

    Thread animator;
    World myWorld;
    int light1,pid;
    int downx,downy;
    double ddx,ddy;
    boolean down = false;
    boolean antialias = false;
    boolean bilinear = false;
    /**
     * The UV bounds start at 2 and 3. Each step moves both by 0.05 in opposite directions, so
     * their sum stays near 5 and the window stays centred near 2.5.
     */
    double uvmin=2;
    double uvmax=3;
    boolean zoomIn=false;

    public void init() {
	myWorld = new World(this);
	setLayout(new BorderLayout());
	add("Center",myWorld);
        myWorld.setDelay(1);
	Texture logo = TextureLoader.loadImage("images/Jazz3D_logo_large.gif");
	RenderTexturedHQ myRender = new RenderTexturedHQ();
        myRender.setDrawingMode(3);
	myRender.setTexture(logo);
	Object3d myQuad = new Quad3d(0,0,8); 
	myQuad.setRenderer(myRender);
	pid = myWorld.addObject(myQuad);
	Light myLight1 = new Light(0,0,1);
	myWorld.addLight(myLight1);
    }

    public void start() {
	if (animator == null) {
	    animator = new Thread(this);
	    animator.start();
	}
    }

    public void stop() {
	if (animator != null) {
	    animator.stop();
	    animator = null;
	}
    }

    public void destroy() {
    }

    public void run() {
	long startTime = System.currentTimeMillis();
	ddx = .16;
	ddy = .35;
	double ddz = .21;
	myWorld.prep();
	
        // The animation thread raises its own priority.
        animator.setPriority(Thread.MAX_PRIORITY);
	while (true) {
	    // uvmin falls from 2 until it drops below 0.4, about 33 steps, leaving a window about 4.3
	    // wide. It then rises until it passes 2.4, leaving a window about 0.1 wide, and the cycle
	    // repeats.
	    if (zoomIn){
		uvmin+=.05;
		uvmax-=.05;
		if (uvmin>2.4){zoomIn=false;}
	    }
	    else {// zoomOut
		uvmin-=.05;
		uvmax+=.05;
		if (uvmin<.4){zoomIn=true;}
	    
	    }
	    // The four corners are (uvmin,uvmin), (uvmax,uvmin), (uvmax,uvmax) and (uvmin,uvmax),
	    // forming a square window on face 0.
	    myWorld.getParentObject(pid).getFace(0).setUV(uvmin,uvmin,uvmax,uvmin,uvmax,uvmax,uvmin,uvmax);
            myWorld.getParentObject(pid).rotateWorld(ddy,ddx,ddz);
            myWorld.redraw();
        }
    }

    public boolean mouseDown(Event evt,int x,int y) {
	downx = x;
	downy = y;
	down = true;
	return true;
    }

    public boolean mouseUp(Event evt,int x,int y) {
	down = false;
	return true;
    }

    public boolean mouseDrag(Event evt,int x,int y) {
	double dx,dy;
	if (down) {
	    dx = x - downx;
	    dy = y - downy;
	    // Same scaling as in the cube demo: the drag fraction of the applet size times 10.
	    ddx = (dx / size().width) * 10;
	    ddy = (dy / size().height) * 10;
	}
	return true;
    }

    public boolean keyDown(Event evt,int key) {
	if ((char)key == 'a') {
	    antialias = !antialias;
	    myWorld.setAntiAliasing(antialias);
	    return true;
	}
	if ((char)key == 'b') {
	    bilinear = !bilinear;
	    myWorld.setBilinear(bilinear);
	    return true;
	}
	return true;
    }

}
