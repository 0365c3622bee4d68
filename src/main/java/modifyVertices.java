/*
 * Animates a red cube whose first four vertices are rewritten every frame into a square that grows
 * and shrinks, and the 'a' key toggles antialiasing. run moves pos back and forth and redraws,
 * while keyDown only flips the world's antialiasing flag.
 */
import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.Render;
import com.sygem.jazz3d3.RenderSolid;
import com.sygem.jazz3d3.Vertex;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Cube3d;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Event;

public class modifyVertices extends Applet implements Runnable
{
   Thread m_ce;
   World myWorld;
   int light1;
   int pid;
   boolean antialias=false;
   boolean zoomIn=true;
   double pos=-0.5;
   
	public void init()
	{
		myWorld=new World(this);
		setLayout(new BorderLayout());
		add("Center",myWorld);
		myWorld.setDelay(1);

		Render r=new RenderSolid();
		r.setDrawingMode(4);
						
		Object3d b=new Cube3d(0,0,8);
		b.rotateLocal(-55,0,0);
		
		b.setColour(255,0,0);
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
		myWorld.prep();
		m_ce.setPriority(Thread.MAX_PRIORITY);
		while(true)
		{

			Object3d o=myWorld.getParentObject(pid);
			
			// pos climbs by 0.01 until it passes -0.1, then falls by 0.01 until it drops below
			// -0.6; from the starting -0.5 that is about 41 frames up.
			if(zoomIn)
			{
				pos+=0.01;
				if(pos>-0.1)
					zoomIn=false;
			}
			else
			{
				pos-=0.01;
				if(pos<-0.6)
					zoomIn=true;
			}
			// Vertices 0 to 3 get (pos,pos), (-pos,pos), (-pos,-pos) and (pos,-pos) in x and y, a
			// square whose half-width is |pos|; their z values are left as they are.
			Vertex v1=o.getVertex(0);
			v1.setX(pos);
			v1.setY(pos);
			Vertex v2=o.getVertex(1);
			v2.setX(-pos);
			v2.setY(pos);
			Vertex v3=o.getVertex(2);
			v3.setX(-pos);
			v3.setY(-pos);
			Vertex v4=o.getVertex(3);
			v4.setX(pos);
			v4.setY(-pos);
			myWorld.redraw();
		}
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
			default:
				break;
		}
		// Returning true reports every key as handled, including keys the switch ignores.
		return true;
	}
}
