/*
 * Stand-in for the applet host (a Java-enabled browser or the JDK's appletviewer), which cannot
 * be had here. It does the host's part and no more: it gives a new PBSimulator an AppletStub whose
 * document base is the working directory, and calls init().
 * Run after the build: java -cp target/classes stubs/AppletHost.java
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import obranix.PBSimulator;

@SuppressWarnings("removal")
public class AppletHost implements AppletStub {

    public URL getDocumentBase() {
        try {
            return new File(System.getProperty("user.dir")).toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    public URL getCodeBase() {
        return getDocumentBase();
    }

    public boolean isActive() {
        return true;
    }

    public String getParameter(String name) {
        return null;
    }

    public AppletContext getAppletContext() {
        return null;
    }

    public void appletResize(int width, int height) {
    }

    public static void main(String[] args) {
        PBSimulator applet = new PBSimulator();
        applet.setStub(new AppletHost());
        applet.init();
    }
}
