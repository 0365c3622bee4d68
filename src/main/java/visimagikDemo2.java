/*
 * Shows a spinning cube textured from seven images, where each frame refilters one texture from
 * its untouched pixels through four mask-driven filters. init places the World canvas, and start
 * launches a thread that runs run. run loads the images while showing progress through painter,
 * builds the cube, filters and light, then loops forever rotating, switching texture, filtering
 * and drawing. Mouse drags set the ddx and ddy rotation speeds that the loop reads, and the 'a'
 * and 'b' keys toggle antialiasing and bilinear mode.
 */
import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.RenderTextured;
import com.sygem.jazz3d3.Texture;
import com.sygem.jazz3d3.TextureLoader;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Cube3d;
import com.sygem.visimagik.Filter;
import com.sygem.visimagik.FilterEmboss;
import com.sygem.visimagik.FilterGreyscale;
import com.sygem.visimagik.FilterMotion;
import com.sygem.visimagik.FilterNegative;
import com.sygem.visimagik.Visimagik;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;

public class visimagikDemo2 extends Applet implements Runnable {

    Thread animator;
    World myWorld;
    int light1,pid;
    Visimagik vm= new Visimagik();

    int embossId,greyscaleId,motionId,negativeId;
    int downx,downy;
    double ddx,ddy;
    boolean down = false;
    boolean antialias = false;
    boolean bilinear = false;
    
    /**
     * Live textures used by the renderer; their pixel arrays are overwritten with filtered output
     * each frame.
     */
    Texture[] textureArray= new Texture[7];
    /**
     * Saved unfiltered pixel arrays, indexed like textureArray, so every frame filters from the
     * source image rather than from earlier filtered output.
     */
    int[][] originalArray= new int[7][];

    public void init() {
	myWorld = new World(this);
	setLayout(new BorderLayout());
	add("Center",myWorld);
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
 	int textureIndex=0; 

	myWorld.prep();

	RenderTextured myRenderTextured = new RenderTextured();

	// Each load is preceded by a progress message, so the numbers shown run from 1 to 7.
	painter(1);
	Texture loader0 = TextureLoader.loadImage("images/koli/koli0.gif");
	textureArray[0]= loader0;
	painter(2);
	Texture loader1 = TextureLoader.loadImage("images/koli/koli1.gif");
	textureArray[1]= loader1;
	painter(3);
	Texture loader2 = TextureLoader.loadImage("images/koli/koli2.gif");
	textureArray[2]= loader2;
	painter(4);
	Texture loader3 = TextureLoader.loadImage("images/koli/koli3.gif");
	textureArray[3]= loader3;
	painter(5);
	Texture loader4 = TextureLoader.loadImage("images/koli/koli4.gif");
	textureArray[4]= loader4;
	painter(6);
	Texture loader5 = TextureLoader.loadImage("images/koli/koli5.gif");
	textureArray[5]= loader5;

	painter(7);
	Texture loader6 = TextureLoader.loadImage("images/koli/koli6.gif");
	textureArray[6]= loader6;
	for (int i=0;i<7;i++){originalArray[i]=textureArray[i].getTextureArray().clone();}//keep the unfiltered textures

	myRenderTextured.setTexture(loader0);
	myRenderTextured.setTexture(loader1);
	myRenderTextured.setTexture(loader2);
	myRenderTextured.setTexture(loader3);
	myRenderTextured.setTexture(loader4);
	myRenderTextured.setTexture(loader5);
	myRenderTextured.setTexture(loader6);
 
	Object3d myCube = new Cube3d(0,0,8); 
	myCube.setRenderer(myRenderTextured);
	pid =myWorld.addObject(myCube);

	Filter f1 = new FilterEmboss();
	Texture fImage1 = TextureLoader.loadImage("images/mask1.gif",64);
	f1.setMask(fImage1.getTextureArray(),fImage1.getWidth(),fImage1.getHeight());
	embossId = vm.addFilter(f1);

	Filter f2 = new FilterGreyscale();
	Texture fImage2 = TextureLoader.loadImage("images/mask2.gif",64);
	f2.setMask(fImage2.getTextureArray(),fImage2.getWidth(),fImage2.getHeight());
	greyscaleId= vm.addFilter(f2);

	Filter f3 = new FilterMotion();
	Texture fImage3 = TextureLoader.loadImage("images/mask3.gif",64);
	f3.setMask(fImage3.getTextureArray(),fImage3.getWidth(),fImage3.getHeight());
	motionId = vm.addFilter(f3);

	Filter f4 = new FilterNegative();
	Texture fImage4 = TextureLoader.loadImage("images/mask4.gif",64);
	f4.setMask(fImage4.getTextureArray(),fImage4.getWidth(),fImage4.getHeight());
	negativeId = vm.addFilter(f4);


	Light myLight1 = new Light(0,0,1);
	myWorld.addLight(myLight1);

	vm.setDimension(myWorld.size());
	myWorld.prepNewObjects();

	// Runs until the thread is stopped, because nothing breaks out of the loop.
	while (true) {
            myWorld.getParentObject(pid).rotateWorld(ddy,ddx,ddz);//rotate cube
	    ((RenderTextured)myWorld.getParentObject(pid).getRenderer()).setTexture(textureIndex++);//set texture
  	    if (textureIndex>6){textureIndex=0;}	
	    myWorld.prepareCanvas();
	    
	    // This reads the already advanced index. For example, after texture 2 is selected, texture
	    // 3 is the one refiltered here.
	    Texture loadedImage = textureArray[textureIndex];//get texture
	    // The filters run in a fixed order, each working on the previous one's output: emboss,
	    // greyscale, motion, then negative.
	    vm.setImage(originalArray[textureIndex],loadedImage.getWidth(),loadedImage.getHeight());//set the unfiltered texture array into vm
	    vm.runFilter(embossId);//do filter Emboss
	    vm.runFilter(greyscaleId);//do filter Greyscale
	    vm.runFilter(motionId);//do filter Motion
	    vm.runFilter(negativeId);//do filter Negative
	
	loadedImage.setTextureArray(vm.getImage());//put filtered image back into the texture	

 	myWorld.generateImage();//draws image to offscreen memory

	    myWorld.drawImage();
	    myWorld.finishCanvas();
	}
    }
    /**
     * Draws a red "Loading image n" at (20,80) over the current canvas image.
     */
    void painter(int num){

	int x=20,y=80;
	myWorld.prepareCanvas();
	myWorld.drawImage();
	Color colorObject = new Color(255,0,0);
	Graphics g = myWorld.getCanvas();
	g.setColor(colorObject);
	g.drawString("Loading image "+num,x,y);
	myWorld.finishCanvas();
	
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

    /**
     * Rotation speed is the drag distance as a fraction of the applet size, times 10. For example,
     * a 50 px horizontal drag on a 200 px wide applet gives ddx = 2.5. ddz keeps its value.
     */
    public boolean mouseDrag(Event evt,int x,int y) {
	double dx,dy;
	if (down) {
	    dx = x - downx;
	    dy = y - downy;
	    ddx = (dx / size().width) * 10;
	    ddy = (dy / size().height) * 10;
	}
	return true;
    }

    /**
     * Returns true for every key, including keys it ignores.
     */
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
