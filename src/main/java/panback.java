/*
 * Spins a solid cube in front of a panoramic image background that follows the mouse, and reports
 * the frame rate in the browser status bar. init loads the panorama and builds the scene. run
 * renders each frame and times every 50 frames, and mouseMove shifts the background.
 */
import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.RenderSolid;
import com.sygem.jazz3d3.Texture;
import com.sygem.jazz3d3.TextureLoader;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Cube3d;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Event;

public class panback extends Applet implements Runnable
{
   Thread m_ce;
   World myWorld;
   int light1;
   int pid;
   int myx,myy,oldx,oldy;
   
	public void init()
	{
		myWorld=new World(this);
		setLayout(new BorderLayout());
		add("Center",myWorld);
		
		Texture t=TextureLoader.loadImage("images/earth.jpg");
		myWorld.setPanoramicBackground(t);
		RenderSolid r=new RenderSolid();
		Object3d b=new Cube3d(0,0,8);
		b.setRenderer(r);
		pid=myWorld.addObject(b);
		Light l=new Light(0,0,1);
		myWorld.addLight(l);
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
		long before=System.currentTimeMillis();
		double x=0.16,y=0.35,z=0.21;
		int framecounter=0;
		myWorld.prep();
		while(true)
		{
			Object3d o=myWorld.getParentObject(pid);
			o.rotateLocal(x,y,z);
			myWorld.prepareCanvas();
			myWorld.generateImage();
			myWorld.drawImage();
			myWorld.finishCanvas();
			framecounter++;
			if((framecounter%50)==0)
			{
				long now=System.currentTimeMillis();
				// ms is the time taken by the last 50 frames, so 50000.0/ms gives frames per
				// second: 2000 ms yields 25.0. If no millisecond passed, the double division
				// yields Infinity.
				long ms=-(before-now);
				double frames=50000.0/ms;
				getAppletContext().
				showStatus(frames+" frames/second");
				before=System.currentTimeMillis();
			}
		}
	}
	
	public boolean mouseMove(Event e,int x,int y)
	{
		// myx and myy add up the pointer's movement since the start; oldx and oldy begin at 0, so
		// the first event adds the full pointer position.
		myx+=(x-oldx);
		myy+=(y-oldy);
		oldx=x;
		oldy=y;
		myWorld.shiftPanoramicBackground(myx,myy);
		return true;
	}

}
