/*
 * Shows a line of 3D extruded text that spins in a World on the left of the applet, with font,
 * text, size and depth controls on the right. init builds the AWT controls and places each one at
 * fixed coordinates. start launches a thread running run, which loads five Font3d files, adds the
 * text object and a light, and then loops forever rotating and redrawing it. The Update Text
 * button rebuilds the text object from the current control values and swaps it in under a new pid.
 * Mouse drags rewrite ddx and ddy, which the render loop reads on every frame.
 */
import com.sygem.jazz3d3.Light;
import com.sygem.jazz3d3.Object3d;
import com.sygem.jazz3d3.RenderSolid;
import com.sygem.jazz3d3.World;
import com.sygem.jazz3d3.primitive.Font3d;
import com.sygem.jazz3d3.primitive.Text3d;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Label;
import java.awt.TextField;

public class textExplorer extends Applet implements Runnable  {
  int    MenuBarHeight;

  public World myWorld;
  public Choice fontChoice;
  public Label Label1;
  public Label Label2;
  public TextField TextField1;
  public Button updateTextButton;
  public Label Label3;
  public Choice sizeChoice;
  public Choice depthChoice;
  public Label Label4;
  Thread thread;
  int light1;
  int pid;      // object id
  int downx,downy;
  /**
   * Spin amounts read on every pass of the render loop and rewritten by mouseDrag on the event
   * thread; run starts them at 0.16 and 0.35.
   */
  double ddx,ddy;
  boolean down=false;
  
  /**
   * Loaded in run and kept, so each rebuild in action reuses these instances instead of reading
   * the font files again.
   */
  Font3d arial,courier,comic,century,times;
  
  Text3d mainText;

 
  public void init() {
    setForeground(Color.black);
    setBackground(Color.lightGray);
    setFont(new Font("Dialog", Font.BOLD, 12));
    // With no layout manager, components get no size of their own; InitialPositionSet supplies
    // every bound, so a new control must also be given one there.
    setLayout(null);
    myWorld= new World(this);
    fontChoice = new Choice();
    fontChoice.setFont(new Font("Dialog", Font.BOLD, 12));
    fontChoice.addItem("Arial");
    fontChoice.addItem("ComicSans");
    fontChoice.addItem("Courier");
    fontChoice.addItem("20thCenturyFont");
    fontChoice.addItem("TimesNewRoman");

    Label1 = new Label("Select Font:",0);
    Label1.setFont(new Font("Dialog", Font.BOLD, 12));
    Label2 = new Label("Enter Text:",0);
    Label2.setFont(new Font("Dialog", Font.BOLD, 12));
    TextField1 = new TextField("Some Text");
    TextField1.setForeground(Color.black);
    TextField1.setBackground(Color.white);
    TextField1.setFont(new Font("Dialog", Font.BOLD, 12));
    updateTextButton = new Button("Update Text");
    updateTextButton.setFont(new Font("Dialog", Font.BOLD, 12));
    Label3 = new Label("Size:",0);
    Label3.setFont(new Font("Dialog", Font.BOLD, 12));
    sizeChoice = new Choice();
    // action derives the size from the selected index as 0.1*(index+1), not from the label text,
    // so these ten labels must stay in this order.
    sizeChoice.addItem("0.1");
    sizeChoice.addItem("0.2");
    sizeChoice.addItem("0.3");
    sizeChoice.addItem("0.4");
    sizeChoice.addItem("0.5");
    sizeChoice.addItem("0.6");
    sizeChoice.addItem("0.7");
    sizeChoice.addItem("0.8");
    sizeChoice.addItem("0.9");
    sizeChoice.addItem("1.0");
    sizeChoice.setFont(new Font("Dialog", Font.BOLD, 12));
    depthChoice = new Choice();
    // As with sizes, action computes depth as 0.05*(index+1), so this list must keep its order and
    // its 0.05 steps.
    depthChoice.addItem("0.05");
    depthChoice.addItem("0.1");
    depthChoice.addItem("0.15");
    depthChoice.addItem("0.2");
    depthChoice.addItem("0.25");
    depthChoice.addItem("0.3");
    depthChoice.addItem("0.35");
    depthChoice.addItem("0.4");
    depthChoice.addItem("0.45");
    depthChoice.addItem("0.5");
    depthChoice.setFont(new Font("Dialog", Font.BOLD, 12));
    Label4 = new Label("Depth:",0);
    Label4.setFont(new Font("Dialog", Font.BOLD, 12));
    add(Label4);
    add(depthChoice);
    add(sizeChoice);
    add(Label3);
    add(updateTextButton);
    add(TextField1);
    add(Label2);
    add(Label1);
    add(fontChoice);
    add(myWorld);
    InitialPositionSet();


  }

  public void start() {

    if(thread==null) {
      thread=new Thread(this);
      thread.start();
    }

  } // end of start()

  public void stop() {
    // end thread
    if(thread!=null) {
      thread.stop();
      thread=null;
    }
  } // end of stop() 

  public void destroy() {
  }

  // main thread
  public void run() {
 

    // set a renderer
    RenderSolid solid=new RenderSolid();
   
    // load up some fonts
    arial=new Font3d("fonts/Arial.f3d");
    comic=new Font3d("fonts/ComicSans.f3d");
    courier=new Font3d("fonts/Courier.f3d");
    century=new Font3d("fonts/20thCenturyFont.f3d");
    times=new Font3d("fonts/TimesNewRoman.f3d");
    

    // The third and fifth arguments are the ones action fills from the size and depth lists; 0.5
    // and 0.1 here match list indices 4 and 1.
    mainText=new Text3d("Some Text",arial,0.5,0.1,0.1,0,0,8);
    mainText.setRenderer(solid);
    pid=myWorld.addObject(mainText);


    // add a light
    Light light=new Light(0,0,1);
    myWorld.addLight(light);

 

    // spin the text; mouse drags change ddx/ddy
    ddx=0.16;
    ddy=0.35;
    // The third rotateWorld argument stays 0 in this demo, so only ddy and ddx turn the text.
    double i=0;
    myWorld.prep();
    // Runs until stop ends the thread; pid, ddx and ddy are read afresh on each pass, so drags and
    // rebuilds show on the next frame.
    while(true) {
      myWorld.getParentObject(pid).rotateWorld(ddy,ddx,i);
      myWorld.redraw();
    }




  }

  public void InitialPositionSet()
  {
  // The applet is 458x273; the world fills the left 273x264 area and the controls sit in a column
  // starting near x=283.
  resize(458,273);
  myWorld.reshape(4,5,273,264);
  fontChoice.reshape(283,25,170,27);
  Label1.reshape(286,6,98,19);
  Label2.reshape(287,60,86,19);
  TextField1.reshape(284,87,167,27);
  updateTextButton.reshape(314,213,111,25);
  Label3.reshape(287,128,41,19);
  sizeChoice.reshape(287,150,81,27);
  depthChoice.reshape(372,150,81,27);
  Label4.reshape(376,129,55,19);
}

  public boolean handleEvent(Event event) {
    // Only a window-destroy event aimed at the applet itself exits; every event, handled or not,
    // still goes to the superclass.
    if (event.id == Event.WINDOW_DESTROY)
      if (event.target == this)
         textExplorer_WindowDestroy(event.target);
    return super.handleEvent(event);
  }
 
  public boolean action(Event event, Object what) {
    if (event.target == updateTextButton) {
      // The render thread keeps rotating whatever object pid names, so the world is held suspended
      // while the old object is removed and the new one is added and prepared.
      myWorld.suspend();
      myWorld.deleteObject(pid);
      String s=TextField1.getText().trim();
      Font3d f;
      
      // The cases follow the order the names were added to fontChoice; default also covers -1,
      // which AWT returns when nothing is selected.
      switch(fontChoice.getSelectedIndex()) {
	case 0:f=arial;break;
	case 1:f=comic;break;
	case 2:f=courier;break;
	case 3:f=century;break;
	case 4:f=times;break;
	default:f=arial;break;
      }
    

      
      // For example, index 4 gives size 0.1*5 = 0.5 and depth index 1 gives 0.05*2 = 0.1, matching
      // the labels.
      double size=0.1*(sizeChoice.getSelectedIndex()+1);
      double depth=0.05*(depthChoice.getSelectedIndex()+1);
	
      Object3d newText=new Text3d(s,f,size,0.1,depth,0,0,8);
      newText.setRenderer(new RenderSolid());
      // Overwriting pid redirects the render loop to the new object once the world resumes.
      pid=myWorld.addObject(newText);
      // The new object must be prepared before resume, because the loop starts drawing it straight
      // away.
      myWorld.prepNewObjects();
      
      myWorld.resume();

      }

    return super.action(event, what);
  }

public void textExplorer_WindowDestroy(Object source) {
    System.exit(0);
  } // textExplorer_WindowDestroy()


  

  public boolean mouseDown(Event e,int x, int y) {
    downx=x;
    downy=y;
    down=true;
    return true;
  }

  public boolean mouseUp(Event e,int x, int y) {

    down=false;
    return true;
  }

  public boolean mouseDrag(Event e, int x ,int y) {
    if(down) {
      double nx=x-downx;
      double ny=y-downy;
      // The drag offset is scaled by the applet's full size, not the world's: dragging 229 px
      // right on the 458 px wide applet sets ddx to 229/458*10 = 5.
      ddx=nx/size().width*10;
      ddy=ny/size().height*10;
    }
    return true;
  }
} // class definition
