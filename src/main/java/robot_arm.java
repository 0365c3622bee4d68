/*
 * Animates a jointed arm made of cubes above a checkerboard floor. The base cube f2 carries f3, f3
 * carries f4 and f4 carries f5 through addChild, so only the floor and the base are added to the
 * world. On each frame the base spins, the two upper joints turn locally and the end piece slides
 * along its local z for a single down-and-back stroke, while the camera keeps aiming at the end
 * piece. run loops forever, redrawing and showing the frame rate every 50 frames.
 */
import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.RenderSolid;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Checkerboard3d;
import com.sygem.jazz3d3.primitive.Cube3d;

import java.applet.Applet;
import java.awt.BorderLayout;

public class robot_arm extends Applet 
implements Runnable {

    Thread m_ce;
    World myWorld;

    int light1;

    int pid, pid2;
    /**
     * Ids returned by addChild, looked up through getObject in the same way as pid2 from
     * addObject.
     */
    int arm1_id, arm2_id, arm3_id;
    
	boolean antialias = false;
	boolean bilinear = false;

    public void init() {

		resize(400,300);

		myWorld = new World(this);

	    setLayout(new BorderLayout());
	    
	    add("Center", myWorld);

	    myWorld.setDelay(0);

		RenderSolid rs = new RenderSolid();

 	    Object3d f = new Checkerboard3d(2, 2, 0.0, -0.5, 10.0);
	    f.scaleObject(2.0,2.0,2.0);
	    f.rotateWorld(90.0, 0.0, 0.0);
	    f.setRenderer(rs);

 	    Object3d f2 = new Cube3d(0.0, -0.4, 10.0);
	    f2.scaleObject(1.0, 0.2, 1.0);
	    f2.setColour(255,0,0);
	    f2.setRenderer(rs);
	    

 	    Object3d f3 = new Cube3d(0.0, 0.2, 10.0);
	    f3.scaleObject(0.1, 1.0, 0.1);
	    f3.setColour(0,255,0);

 	    Object3d f4 = new Cube3d(0.46, 0.7, 10.0);
	    f4.setColour(0,0,255);
	    f4.scaleObject(1.0, 0.08, 0.08);

 	    Object3d f5 = new Cube3d(0.92, 0.45, 10.0);
	    f5.setColour(255,255,0);
	    f5.scaleObject(0.06, 0.5, 0.06);

	    // Children are attached from the tip inward, f5 to f4, then f4 to f3, then f3 to f2, so
	    // adding f2 to the world brings the whole chain.
	    arm3_id = f4.addChild(f5, 0.0, 0.21, 0.0);    
	    arm2_id = f3.addChild(f4, -0.46, 0.0, 0.0);    
	    arm1_id = f2.addChild(f3, 0.0, 0.2, 0.0);
	    	    
	    pid = myWorld.addObject(f);
	    pid2 = myWorld.addObject(f2);
	    
	    Light light;

	    // make a light source
	    
	    light = new Light(0.0, -0.5, 0.5);
	    light1 = myWorld.addLight(light);
	    
	    // The camera is moved and aimed at the base here; run re-aims it at the end piece on every
	    // frame.
	    myWorld.getCamera().translateWorld(0.0, 6.0, 1.0);
	    
	    myWorld.getCamera().pointAt(myWorld.getObject(pid2));
	    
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
	
		int i=0;
		long time = System.currentTimeMillis();
			
		myWorld.prep();
			
		// deez follows the slide: from -3 it drops 0.02 per frame to about -6, close to 150
		// frames, then ddz turns positive and it rises back to about -3, where play becomes false
		// and the slide stops for good.
		double deez = -3;
		double ddz = -0.02;
		boolean down = true;
		boolean play=true;			
			
		while (true) {
			
			// The base turns 2 per frame on its second axis while arm1 and arm2 turn locally, so
			// the joint motions build on each other along the chain.
			myWorld.getObject(pid2).rotateWorld(0.0, 2.0, 0.0);
			myWorld.getObject(arm1_id).rotateLocal(0.0, -4.0, 0.0);
			myWorld.getObject(arm2_id).rotateLocal(0.0, 1.0, 1.0);			

			if (play) {

				if (down==true) {
				
					deez -= 0.02;
					
					if (deez<=-6) {
						down = false;
						ddz = 0.02;
					}
				
				} else {
				
					deez += 0.02;
					
					if (deez>=-3) {
						down = true;
						ddz = -0.02;
						play = false;
					}
				
				}

				System.out.println(deez);
				myWorld.getObject(arm3_id).translateLocal(0.0, 0.0, ddz);
			
			}
			
			myWorld.getCamera().pointAt(myWorld.getObject(arm3_id));
			
			myWorld.redraw();
	
			i++;
			// Same rate formula as elsewhere: 50 frames times 1000 over the elapsed milliseconds.
			if (i%50==0) {		
				long time2 = System.currentTimeMillis();
				getAppletContext().showStatus(50000.0/-(time-time2) +" frames/second");
				time = System.currentTimeMillis();
			}
		}
		
	}
	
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
