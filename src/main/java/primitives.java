/*
 * Cycles forever through a fixed series of primitive shapes, showing each one alone for 150 frames
 * with a random spin and a random light colour. init builds the world and its light; start
 * launches the thread whose run calls prep once and then loop once per shape in turn. loop adds
 * the shape, rotates and redraws it while painting its name and a countdown over each frame, then
 * deletes it before the next call adds another shape. Every shape shares the one RenderSolid in
 * tex.
 */
import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.RenderSolid;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Checkerboard3d;
import com.sygem.jazz3d3.primitive.Cube3d;
import com.sygem.jazz3d3.primitive.Cylinder3d;
import com.sygem.jazz3d3.primitive.Hemisphere3d;
import com.sygem.jazz3d3.primitive.Lathe3d;
import com.sygem.jazz3d3.primitive.Pyramid3d;
import com.sygem.jazz3d3.primitive.Quad3d;
import com.sygem.jazz3d3.primitive.Sphere3d;
import com.sygem.jazz3d3.primitive.Torus3d;
import com.sygem.jazz3d3.primitive.Triangle3d;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class primitives extends Applet 
implements Runnable {

    Thread m_ce;
    World myWorld;

    int light1;

    int pid;
    
    int myx, myy, oldx, oldy;

    /**
     * Shared by every shape that loop adds; it is set on each object before that object enters the
     * world.
     */
    RenderSolid tex = new RenderSolid();

    public void init() {

		myWorld = new World(this);

	    setLayout(new BorderLayout());
	    
	    add("Center", myWorld);

	    Light light;

	    // make a light source
	    
	    light = new Light(0.0, 0.0, 1.0);
	    myWorld.addLight(light);

    }

    /**
     * A thread is created only when none is running, so repeated start calls never run two render
     * loops; stop clears m_ce so a later start makes a new one.
     */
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
		
    	myWorld.prep();
    	
    	while (true) {
    	
    		loop("Triangle3d", new Triangle3d(0.0, 0.0, 8.0));
			loop("Quad3d", new Quad3d(0.0, 0.0, 8.0));
			loop("Cube3d", new Cube3d(0.0, 0.0, 8.0));
			loop("Checkerboard3d", new Checkerboard3d(6,6,0.0, 0.0, 8.0));
			loop("Cylinder3d", new Cylinder3d(15,0.0, 0.0, 8.0));
			loop("Hemisphere3d", new Hemisphere3d(15,15,0.0, 0.0, 8.0));
			loop("Pyramid3d", new Pyramid3d(15,0.0, 0.0, 8.0));
			loop("Sphere3d", new Sphere3d(15,15,0.0, 0.0, 8.0));
			loop("Torus3d", new Torus3d(0.5, 0.2, 0.2, 15,15,0.0, 0.0, 8.0));
			// Ten points of two values each, handed to Lathe3d with a count of 15; the array is
			// rebuilt on every pass of the outer loop.
			double profile[][] = new double[10][2];
			profile[0][0] = 0.0; profile[0][1] = 0.2;
			profile[1][0] = 0.1; profile[1][1] = 0.23;
			profile[2][0] = 0.2; profile[2][1] = 0.4;
			profile[3][0] = 0.17; profile[3][1] = 0.18;
			profile[4][0] = 0.05; profile[4][1] = 0.15;
			profile[5][0] = 0.1; profile[5][1] = 0.1;
			profile[6][0] = 0.05; profile[6][1] = 0.05;
			profile[7][0] = 0.05; profile[7][1] = -0.3;
			profile[8][0] = 0.2; profile[8][1] = -0.35;
			profile[9][0] = 0.0; profile[9][1] = -0.35;
			loop("Lathe3d", new Lathe3d(profile, 15, 0.0, 0.0, 8.0));
    	
    	}
    	
	}
	
	void loop(String name, Object3d obj) {

		// Each rate is drawn once per shape from 0 up to 2, so the shape turns at a steady rate
		// for all of its frames.
		double ddx = Math.random()*2;
		double ddy = Math.random()*2;
		double ddz = Math.random()*2;
		
		// Checkerboard3d keeps its own colouring; every other shape gets a random colour.
		if (!(obj instanceof Checkerboard3d)) {
		    setObjectColour(obj);		
		} 		
		obj.setRenderer(tex);

	    pid = myWorld.addObject(obj);

		myWorld.prepNewObjects();

		for (int t=0 ; t<150 ; t++) {
		
			myWorld.getParentObject(pid).rotateLocal(ddx, ddy, ddz);			
						
			myWorld.prepareCanvas();
            myWorld.generateImage();
            myWorld.drawImage();             
            // Passing 149-t counts down: the first frame shows 149 and the last shows 0. The text
            // is drawn after drawImage and before finishCanvas so it lands on that frame.
            paint(myWorld.getCanvas(), name, 149-t);
			myWorld.finishCanvas();
			
		}
		
		// Removing the shape here keeps a single shape in the world when the next loop call adds
		// its own.
		myWorld.deleteObject(pid);
	
	}
	
	void paint(Graphics g, String name, int time) {

	    g.setColor(Color.cyan);
		g.setFont(new Font("Arial", Font.PLAIN, 16));
        g.drawString(name+"     "+time,20,60);

	}
	
	void setObjectColour(Object3d obj3d) {
	
		// Each channel falls between 155 and 254: the random part truncates to 0..99 before 155 is
		// added, so colours stay light.
		obj3d.setColour((int)(Math.random()*100)+155,
		(int)(Math.random()*100)+155,
		(int)(Math.random()*100)+155);
	
	}

}
