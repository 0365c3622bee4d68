/*
 * Spins a textured cube with the same controls as the layered demo, but the metal and logo images
 * go into two texture banks of a RenderMultiTextured renderer instead of being merged into one
 * texture. run loads both images on the animation thread and shows a message before each, then
 * builds the cube and light and rotates the cube forever. The mouse handlers and keyDown only
 * change the speed fields and the world flags that the loop and renderer use.
 */
import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.RenderMultiTextured;
import com.sygem.jazz3d3.Texture;
import com.sygem.jazz3d3.TextureLoader;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Cube3d;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;

public class multiTexturedReal extends Applet implements Runnable
{
   Thread m_ce;
   World myWorld;
   int light1;
   int pid;
   int downx,downy;
   double ddx,ddy;
   boolean down=false;
   boolean antialias=false;
   boolean bilinear=false;
	
	public void init()
	{
		myWorld=new World(this);
		setLayout(new BorderLayout());
		add("Center",myWorld);
		myWorld.setDelay(1);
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
		ddx=0.16;
		ddy=0.35;
		double z=0.21;
		myWorld.prep();
		m_ce.setPriority(Thread.MAX_PRIORITY);

		painter(1);
		Texture t1=TextureLoader.loadImage("images/Metal.gif");
		painter(2);
		Texture t2=TextureLoader.loadImage("images/Jazz3D_logo_large.gif");
		t2.setTransparentColour(0x00ffffff);
		RenderMultiTextured r1=new RenderMultiTextured();
		r1.setDrawingMode(3);
		// Bank 1 holds the metal and bank 2 holds the logo, and only the logo carries a
		// transparent colour.
		r1.setTextureBank1(t1);
		r1.setTextureBank2(t2);
		r1.setMode(0);
		
		Object3d b=new Cube3d(0,0,8);
		
		b.setRenderer(r1);
		pid=myWorld.addObject(b);
		
		Light l=new Light(0,0,1);
		myWorld.addLight(l);
	
		// The cube and light were added after prep(), so this call must come before the first
		// redraw.
		myWorld.prepNewObjects();

		while(true)
		{
			Object3d o=myWorld.getParentObject(pid);
			o.rotateWorld(ddy,ddx,z);
			myWorld.redraw();
		}
	}
	
	/**
	 * Redraws the last image and writes the loading message at (20,80) over it before the frame is
	 * finished.
	 */
	void painter(int i)
	{
		myWorld.prepareCanvas();
		myWorld.drawImage();
		Graphics g=myWorld.getCanvas();
		g.setColor(new Color(255,0,0));
		String s="Loading image "+i;
		g.drawString(s,20,80);
		myWorld.finishCanvas();
	}
	
	public boolean mouseDown(Event e, int ndownx,int ndowny)
	{
		downx=ndownx;
		downy=ndowny;
		down=true;
		return true;
	}
	
	public boolean mouseUp(Event e, int x,int y)
	{
		down=false;
		return true;
	}
	
	public boolean mouseDrag(Event e, int upx,int upy)
	{
		if(down)
		{
			double dx,dy;
			dx=upx-downx;
			dy=upy-downy;
			// A drag of 100 by 50 pixels in a 400 by 200 applet sets ddx and ddy both to 2.5;
			// mouseUp clears down, but the speeds keep their last values.
			ddx=(dx/size().width)*10;
			ddy=(dy/size().height)*10;
		}
		return true;
	}
	
	public boolean keyDown(Event e, int keyid)
	{
		char c=(char)keyid;
		switch(c)
		{
			case 'a':
				antialias=!antialias;
				myWorld.setAntiAliasing(antialias);
				break;
			case 'b':
				bilinear=!bilinear;
				myWorld.setBilinear(bilinear);
				break;
			default:
				break;
		}
		// Every key is reported as handled, even keys the switch ignores.
		return true;
	}
}
