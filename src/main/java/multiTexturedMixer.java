/*
 * Shows a spinning cube that wears a metal texture with a logo texture layered onto it. Mouse
 * drags set the spin speed, and keys toggle antialiasing and bilinear filtering. Texture loading
 * happens at the start of run on the animation thread, with painter putting a loading message on
 * screen before each image, and the cube and light are added only after that. The mouse handlers
 * update the speed fields that the loop reads on every frame.
 */
import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.RenderTextured;
import com.sygem.jazz3d3.Texture;
import com.sygem.jazz3d3.TextureLoader;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Cube3d;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;

public class multiTexturedMixer extends Applet implements Runnable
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
		// The logo becomes a layer of the metal texture here, so a single RenderTextured draws
		// both images.
		t1.addTextureLayer(t2);
		RenderTextured r1=new RenderTextured();
		r1.setDrawingMode(3);
		r1.setTexture(t1);
		
		Object3d b=new Cube3d(0,0,8);
		
		b.setRenderer(r1);
		pid=myWorld.addObject(b);
		
		Light l=new Light(0,0,1);
		myWorld.addLight(l);
	
		// prep() ran before the cube and light existed, so they are prepared here before the first
		// redraw.
		myWorld.prepNewObjects();

		while(true)
		{
			Object3d o=myWorld.getParentObject(pid);
			o.rotateWorld(ddy,ddx,z);
			myWorld.redraw();
		}
	}
	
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
			// Speed is the drag distance as a fraction of the applet size, times 10: dragging 40
			// pixels across a 400-pixel-wide applet gives ddx 1.0. The vertical drag sets ddy,
			// which is the first argument to rotateWorld.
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
		return true;
	}
}
