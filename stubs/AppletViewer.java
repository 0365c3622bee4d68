// A short stand-in for the browser or appletviewer that hosted these applets: it runs one
// applet in a window, `java -cp target/classes AppletViewer boingo2 [width height]`, and
// prints the applet's status line on standard output.

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;

public class AppletViewer {

  public static void main(String[] args) throws Exception {
    if (args.length == 0) {
      System.err.println("usage: java AppletViewer applet [width height]");
      System.exit(2);
    }
    int w = args.length > 2 ? Integer.parseInt(args[1]) : 320;
    int h = args.length > 2 ? Integer.parseInt(args[2]) : 240;
    open(args[0], w, h);
  }

  // Creates the named applet in its own window, calls init, shows the window and calls start.
  public static Applet open(String name, int w, int h) throws Exception {
    final Applet applet = (Applet)Class.forName(name).getDeclaredConstructor().newInstance();
    final Frame frame = new Frame(name);
    final URL base = new File("").getAbsoluteFile().toURI().toURL();
    final AppletContext context = (AppletContext)Proxy.newProxyInstance(
        AppletViewer.class.getClassLoader(), new Class<?>[] {AppletContext.class},
        (proxy, method, params) -> {
          if (method.getName().equals("showStatus")) {
            System.out.println(params[0]);
          }
          Class<?> type = method.getReturnType();
          return type == int.class ? (Object)0 : type == boolean.class ? (Object)false : null;
        });
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return base; }
      public URL getCodeBase() { return base; }
      public String getParameter(String param) { return null; }
      public AppletContext getAppletContext() { return context; }
      public void appletResize(int width, int height) {
        applet.setPreferredSize(new Dimension(width, height));
        frame.pack();
      }
    });
    applet.setSize(w, h);
    applet.setPreferredSize(new Dimension(w, h));
    frame.add("Center", applet);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        System.exit(0);
      }
    });
    applet.init();
    frame.pack();
    frame.setVisible(true);
    applet.validate();
    // keys go to the focused component: the applet's first one (the World) or the applet
    Component first = applet.getComponentCount() > 0 ? applet.getComponent(0) : applet;
    first.requestFocus();
    applet.start();
    return applet;
  }
}
