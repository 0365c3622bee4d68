/*
 * Builds an animated 64-by-64 plasma texture every frame and uses it both as the world background
 * and as the texture on a spinning torus. init builds the palette and the cosine table and gives
 * the phases random starting values. run rotates the torus, fills the texture from plasma(),
 * refreshes the background and renders. Mouse drags set the spin speed, and 'a' and 'b' toggle
 * antialiasing and bilinear filtering.
 */
import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.RenderTextured;
import com.sygem.jazz3d3.Texture;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Torus3d;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Event;

public class plasma extends Applet implements Runnable
{
   Thread m_ce;
   World myWorld;
   int light1;
   int pid;
   boolean stat=false;
   Texture t2;
   
    /**
     * g holds one palette index per pixel and r holds the packed colours; 4096 is 64 rows of 64.
     */
    int []r=new int[4096];
    int []g=new int[4096];
    
    int []plasmapal=new int[256];
    int []cost=new int[256];
    /**
     * a1..a4 are running indices into cost while a frame is built; b1..b4 are their starting
     * phases for each frame.
     */
    int a1,a2,a3,a4,b1,b2,b3,b4;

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
		t2=new Texture(64);
		initPlasma();
		myWorld.setBackground(t2);
		
		RenderTextured r1=new RenderTextured();
		r1.setTexture(t2);
		r1.setDrawingMode(5);
		Object3d b=new Torus3d(0.5,0.2,0.2,15,15,0,0,8);
		b.setRenderer(r1);
		
		pid=myWorld.addObject(b);

		Light l1=new Light(0,0,1);
		myWorld.addLight(l1);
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
		double z;

		ddx=0.16;ddy=0.35;z=0.21;
		myWorld.prep();
		m_ce.setPriority(Thread.MAX_PRIORITY);
		while(true)
		{
			Object3d o=myWorld.getParentObject(pid);
			o.rotateWorld(ddy,ddx,z);
			myWorld.prepareCanvas();
			t2.setTextureArray(plasma());
			myWorld.updateBackgroundImage();
			myWorld.generateImage();
			myWorld.drawImage();
			myWorld.finishCanvas();
		}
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

    void initPlasma()
    {
        int x;
        // Builds eight bands of 32 palette entries each; x*8-1 runs from 7 to 255, so every band
        // ramps its channels through that range.
        for(x=1;x<=32;x++)
        {
             plasmapal[x-1]  =rgb(255,0,x*8-1);
             plasmapal[x+32-1]=rgb(255,x*8-1,255);
             plasmapal[x+64-1]=rgb(255,255,255);
             plasmapal[x+96-1]=rgb(255,255,255-(x*8-1));
             plasmapal[x+128-1]=rgb(255-(x*8-1),255,0);
             plasmapal[x+160-1]=rgb(x*8-1,255-(x*8-1),x*8-1);
             plasmapal[x+192-1]=rgb(255-(x*8-1),0,255);
             plasmapal[x+224-1]=rgb(x*8-1,0,255-(x*8-1));
        }
    
	
        for(x=0;x<256;x++)
        {
             // One cosine cycle spread over 256 steps and scaled by 63; entry 0 is 63, while entry
             // 128 comes out as -62 because the cast truncates -62.99... toward zero.
             cost[x]=(int)(63*Math.cos(x*(6.28318/256)));
        }
        a1=a2=a3=a4=0;
        b1=(int)(Math.random()*256);
        b2=(int)(Math.random()*256);
        b3=(int)(Math.random()*256);
        b4=(int)(Math.random()*256);
    }
    
    int[] plasma()
    {
        int tx,ty,pt,m;
        a1=b1;
        a2=b2;
        pt=0;
        for(ty=0;ty<64;ty++)
        {
             a3=b3;
             a4=b4;
             for(tx=0;tx<64;tx++)
             {
             if(a1>255) a1-=255;
             if(a1<0)   a1=a2+255;
             if(a2>255) a2-=255;
             if(a2<0)   a2+=255;
             if(a3>255) a3-=255;
             if(a3<0)   a3+=255;
             if(a4>255) a4-=255;
             if(a4<0)   a4+=255;
             // Four entries add up to at most 252, and negative sums clamp to 0, so every index
             // stays inside the 256-entry palette.
             m=cost[a1]+cost[a2]+cost[a3]+cost[a4];
                  if(m<0) m=0;
                  g[pt++]=m;
                  a3++;
                  a4+=2;
             }
             a1+=2;
             a2++;
        }
        // Moving the four start phases by different steps each frame makes the pattern drift
        // instead of repeating.
        b1++;
        b2-=2;
        b3--;
        b4+=3;
        if(b1>255) b1-=255;
        if(b2<0  ) b2+=255;
        if(b3<0  ) b3+=255;
        if(b4>255) b4-=255;
    
        m=g.length;
        for(int i=0;i<m;i++)
        {
             // r is reused on every call, so the array returned here is overwritten by the next
             // frame.
             r[i]=plasmapal[g[i]];
        }
        return r;
    }
    
    int rgb(int red,int green,int blue)
    {
        // Packs three 0..255 channels into bits 16-23, 8-15 and 0-7: rgb(255,0,7) gives 0xFF0007,
        // and larger inputs would spill into the neighbouring channel.
        return (red<<16)|(green<<8)|blue;
    }
}
