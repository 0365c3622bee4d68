/*
 * Bounces a small red sphere over a fractal landscape, keeps it resting on the terrain, and has
 * the camera track it. init builds the sphere with a short line attached as a child, the scaled
 * landscape and a light, and keeps their ids. run loops forever on its own thread, and each frame
 * it does four things: it moves the sphere sideways, tests the line's world-space segment against
 * the landscape to adjust height, renders, and draws the height text through paint.
 */
import com.sygem.jazz3d3.HitPoint;
import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.Render;
import com.sygem.jazz3d3.RenderSolid;
import com.sygem.jazz3d3.Vertex;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Landscape3d;
import com.sygem.jazz3d3.primitive.Line3d;
import com.sygem.jazz3d3.primitive.Sphere3d;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;

public class landscapeFollow extends Applet implements Runnable
{
   Thread m_ce;
   World myWorld;
   int light1;
   int sphereID, landID, rayID;
   final static int landscapeSize=6;
   
	public void init()
	{
		myWorld=new World(this);
		setLayout(new BorderLayout());
		add("Center",myWorld);
		
		Render r=new RenderSolid();
		r.setDrawingMode(5);
		
		Object3d b=new Sphere3d(10,10,0,1,8);
		b.scaleObject(0.2,0.2,0.2);
		// The line moves with the sphere, so its two endpoints give a probe segment that run tests
		// against the terrain every frame.
		rayID=b.addChild(new Line3d(0,1,8,0,0.8,8),0,0,0);		
		b.setColour(255,0,0);
		b.setRenderer(r);
		sphereID=myWorld.addObject(b);
		
		Landscape3d land=new Landscape3d(20012001,0,0,8);
		land.fractalize();
		land.fractalize();
		land.fractalize();
		land.fractalize();
		land.smooth();
		land.generateShape();
		land.scaleObject(landscapeSize,1,landscapeSize);
	   	land.setRenderer(r);
		landID=myWorld.addObject(land);
		
		Light l1=new Light(0,-1,1);
		myWorld.addLight(l1);
		myWorld.getCamera().translateWorld(0,6,-2);
		myWorld.getCamera().pointAt(myWorld.getObject(landID));
	}
	
	public void start()
	{
		if(m_ce==null)
		{
			m_ce=new Thread(this);
			m_ce.start();
		}
	}
	
	public void stop()
	{
		if(m_ce!=null)
		{
			m_ce.stop();
			m_ce=null;
		}
	}
	
	public void destroy() {}
      
	public void run()
	{
		double heightoffground=0,height=2,zpos=8;
		double xdir=0.02,zdir=-0.03;
		double leftrightlimit=2.9;
		double leftlimit=-leftrightlimit;
		double rightlimit=leftrightlimit;
		// The sphere is kept within -2.9..2.9 in x and within 5.1..10.9 in z, centred on zpos.
		double backlimit=zpos+leftrightlimit;
		double frontlimit=zpos+leftlimit;
 		double cx,cy,cz;
 		
 		myWorld.prep();
		
		while(true)
		{
			Object3d o=myWorld.getParentObject(sphereID);
			Object3d o2=myWorld.getObject(rayID);
			cx=o.getCenter().getX();
			cy=o.getCenter().getY();
			cz=o.getCenter().getZ();
			
			//Here we bounce the ball around a bit
			if((cx<=leftlimit)||(cx>=rightlimit))
				xdir=-xdir;
			// A direction flips once the centre reaches or passes a limit, but this frame's move
			// still applies, so the sphere can overshoot by one step.
			if((cz<=frontlimit)||(cz>=backlimit))
				zdir=-zdir;
			o.translateWorld(xdir,0,zdir);
			
			//and here we drop it onto the landscape
			Vertex top=o2.getWorldVertex(0);
			Vertex bot=o2.getWorldVertex(1);
			if(myWorld.pick(top,bot,landID))
			{
				// After a hit the shift is 0.1 - T*0.2: T of 0.5 leaves the sphere still, T of 0
				// lifts it 0.1 and T of 1 lowers it 0.1, so it settles where T is 0.5.
				o.translateWorld(0,0.1-HitPoint.getT()*0.2,0);
			}
			else
				o.translateWorld(0,-0.01,0);
			myWorld.getCamera().pointAt(o);
			myWorld.prepareCanvas();
			myWorld.generateImage();
			myWorld.drawImage();
			paint(myWorld.getCanvas(),cy);
			myWorld.finishCanvas();
		}
	}
	
	void paint(Graphics g,double d)
	{
		g.setColor(Color.blue);
		String s="Sphere height: "+d;
		// "Sphere height: " uses 15 of the 21 characters, leaving six for the number, so
		// 1.23456789 shows as 1.2345.
		if(s.length()>21)
			s=s.substring(0,21);
		g.drawString(s,20,40);
	}
}
