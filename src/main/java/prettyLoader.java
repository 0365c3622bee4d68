import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Render;
import com.sygem.jazz3d3.RenderSolid;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.loader.LoadFactory;
import com.sygem.jazz3d3.loader.Loader3DS;
import com.sygem.jazz3d3.loader.LoaderASC;
import com.sygem.jazz3d3.loader.LoaderGEM;
import com.sygem.jazz3d3.loader.LoaderGEO;
import com.sygem.jazz3d3.loader.LoaderLWO;
import com.sygem.jazz3d3.loader.Model3d;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Graphics;

public class prettyLoader extends Applet 
implements Runnable {

    Thread m_ce;
    World myWorld;

    int light1;

    int pid;

    Model3d sp1;
    Choice models = new Choice();
    
    int downx;
    int downy;
    double ddx, ddy;
    boolean down = false;

	boolean antialias = false;
	boolean bilinear = false;
	boolean loading = false;

    public void init() {
    
		myWorld = new World(this);


	    setLayout(new BorderLayout());
	    
	    add("Center", myWorld);

	    // fill the models-list with some loadable models

	    models.addItem("models/Duck.asc");
	    models.addItem("models/55porsmx.3ds");
	    models.addItem("models/axe.lwo");
	    models.addItem("models/Bishop.gem");
	    models.addItem("models/brdleaf.3ds");
	    models.addItem("models/city.geo");
	    models.addItem("models/fbhelmet.3ds");
	    models.addItem("models/flowers.3ds");
	    models.addItem("models/saber.lwo");
	    models.addItem("models/sled.3ds");
	    models.addItem("models/tree.3ds");
	    models.addItem("models/warbird.3ds");
	    models.addItem("models/coolrobo.3ds");
	    models.addItem("models/tiefight.3ds");
	    
    	add("North", models);
	    
    	// load the first model
    	
	    Render tex = new RenderSolid();
	    tex.setDrawingMode(4);

	    // first create a model3D to call functions on
	    
	    sp1 = new Model3d(0.0, 0.0, 8.0);
	    
	    // since we didnt create a loader we need a new loadfactory
		
		LoadFactory lf = new LoadFactory();		
	    lf.assignLoader("ASC", new LoaderASC());
	    
	    // start to load the model in another Thread
	    
	    sp1.loadModelInThread("models/Duck.asc", lf);
	    
	    // set the renderer

	    sp1.setRenderer(tex);

	    Light light;

	    // make a light source
	    
	    light = new Light(0.0, 0.0, 1.0);
	    myWorld.addLight(light);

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
	    

    	myWorld.prep();

        // start the loading process and do some drawing while the model loads.
        
        sp1.beginLoadingInThread(1);
        while (sp1.loading()) {
        
        	// draw some stuff while we wait
		    myWorld.prepareCanvas();
        	myWorld.drawImage();	        	
            paint1(myWorld.getCanvas());
            myWorld.finishCanvas();
        
        }
        sp1.finishLoadingInThread();
        
        // now we have a loaded model, lets add it to the scene
        
	    pid = myWorld.addObject(sp1);	    
		
		// prepare the scene to display the loaded model
		myWorld.prepNewObjects();		

	    while (true) {
	    
		    if (!loading) {

				myWorld.getParentObject(pid).rotateWorld(ddy/1.0, ddx/1.0, ddz/1.0);
				
			    myWorld.prepareCanvas(); 
			    
				myWorld.generateImage();

				myWorld.drawImage();

				myWorld.finishCanvas(); 

			} else {
						
				myWorld.suspend();				
				myWorld.deleteObject(pid);
				
			    Render tex = new RenderSolid();
			    tex.setDrawingMode(4);
	
			    // first create a model3D to call functions on
			    
			    sp1 = new Model3d(0.0, 0.0, 8.0);
			    
			    // since we didnt create a loader we need a new loadfactory
				
				LoadFactory lf = new LoadFactory();		
			    lf.assignLoader("ASC", new LoaderASC());
			    lf.assignLoader("3DS", new Loader3DS());
			    lf.assignLoader("LWO", new LoaderLWO());
			    lf.assignLoader("GEM", new LoaderGEM());
			    lf.assignLoader("GEO", new LoaderGEO());
			    
			    // start to load the model in another Thread
			    
			    sp1.loadModelInThread(models.getSelectedItem(), lf);
			    
			    // set the renderer
	
			    sp1.setRenderer(tex);
      
        		sp1.beginLoadingInThread(1);
      
		        while (sp1.loading()) {
		        
		        	// draw some stuff while we wait
				    myWorld.prepareCanvas();
		        	myWorld.drawImage();	        	
		            paint1(myWorld.getCanvas());
		            myWorld.finishCanvas();
		        
		        }
		        sp1.finishLoadingInThread();
		        
		        // now we have a loaded model, lets add it to the scene
		        
			    pid = myWorld.addObject(sp1);	    
				
				// prepare the scene to display the loaded model
				myWorld.prepNewObjects();		

			    myWorld.resume();		    	

			    loading = false;			        	

			}

		}
	
	}
	
void paint1(Graphics g) {
    g.setColor(new Color(255,0,0));
    g.drawString("Loaded "+sp1.getLoadProgress()+"%",20,80);
    g.drawString("Imagine the possiblities...", 20, 110);
	g.drawString("Any kind of graphic display", 20, 140);	
	g.drawString("could be used here...", 20, 160);	
}
	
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

			ddx = (dx/size().width)*10.0;
			ddy = (dy/size().height)*10.0;
			
		}
		
		return true;
		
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

	public boolean action(java.awt.Event evt, Object what) {

		if (evt.target==models) {
			if (!loading) {
				loading = true;				
			}
		}

		return true;

	}

}
