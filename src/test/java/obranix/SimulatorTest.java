/*
 * Starts the simulator as an application and as an applet and checks the window, menus and tabs
 * each mode builds, then the help and info pages and the menu items and links that switch between
 * them. Pages load in the background, so every page check goes through zeigt.
 */
package obranix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDesktopPane;
import javax.swing.JEditorPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimulatorTest extends SimulatorBasis {

    @Test
    void startAlsAnwendung() {
        alsAnwendung();
        assertEquals("TCP/IP-Ethernet-Simulator", PBSimulator.fenster.getTitle());
        // After init the progress bar has reached totalPanels.
        assertEquals(PBSimulator.totalPanels, PBSimulator.progressBar.getValue());
        assertEquals(4, sim.menuLeiste.getMenuCount());
        assertEquals("Hilfe", sim.menuLeiste.getMenu(3).getText());
        assertEquals(6, sim.karteiKarten.getTabCount());
        // Tab 0 holds the title panel, tab 3 the packet desktop that the Pakete view selects, and
        // tab 5 the info panel.
        assertInstanceOf(PBTitle.class, sim.karteiKarten.getComponentAt(0));
        assertInstanceOf(JDesktopPane.class, sim.karteiKarten.getComponentAt(3));
        assertInstanceOf(PBInfo.class, sim.karteiKarten.getComponentAt(5));
        menue("Ansicht", "Pakete");
        assertEquals(3, sim.karteiKarten.getSelectedIndex());
        menue("Ansicht", "Info");
        assertEquals(5, sim.karteiKarten.getSelectedIndex());
    }

    @Test
    void startAlsApplet(@TempDir Path basis) throws Exception {
        // The help page lies under the temporary document base that the stub hands to init; the
        // applet resolves hilfe/inhalt.html against it, so the page text shows which base served
        // it.
        Files.createDirectory(basis.resolve("hilfe"));
        Files.writeString(basis.resolve("hilfe/inhalt.html"), "<html><body>Hilfe vom Host</body></html>");
        URL docBase = basis.toUri().toURL();
        sim = new PBSimulator();
        sim.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return docBase; }
            public URL getCodeBase() { return docBase; }
            public String getParameter(String name) { return null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        sim.init();
        // As an applet the menu bar has three menus, with Ansicht last.
        assertEquals(3, sim.menuLeiste.getMenuCount());
        assertEquals("Ansicht", sim.menuLeiste.getMenu(2).getText());
        assertEquals(6, sim.karteiKarten.getTabCount());
        assertTrue(zeigt(sim.hilfe.seite, docBase + "hilfe/inhalt.html", "Hilfe vom Host"));
    }

    @Test
    void hilfeUndInfo() throws Exception {
        alsAnwendung();
        JEditorPane info = sim.info.infoFrame.seite;
        // Without a document base the pages come from hilfe under the working directory.
        assertTrue(zeigt(sim.hilfe.seite, "/hilfe/inhalt.html", "FTP-Befehle"));
        assertTrue(zeigt(info, "/hilfe/info.html", "Autoren"));

        menue("Hilfe", "Copyright");
        assertEquals(5, sim.karteiKarten.getSelectedIndex());
        assertTrue(zeigt(info, "/hilfe/copy.html", "©"));
        menue("Hilfe", "Carl Probe");
        assertTrue(zeigt(info, "/hilfe/carl.html", "Autor des"));
        // Leaving tab 4 first shows that Index is what selects it.
        sim.karteiKarten.setSelectedIndex(0);
        menue("Hilfe", "Index ...");
        assertEquals(4, sim.karteiKarten.getSelectedIndex());

        // A click on a link in info.html opens its page in the same panel.
        menue("Hilfe", "About ...");
        assertTrue(zeigt(info, "/hilfe/info.html", "Autoren"));
        String text = info.getDocument().getText(0, info.getDocument().getLength());
        // A point two characters into the link text is clicked; the read-only pane turns the click
        // into an activated hyperlink event, which loads the linked page in the same panel.
        Rectangle link = info.modelToView2D(text.indexOf("Berta Muster") + 2).getBounds();
        info.dispatchEvent(new MouseEvent(info, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_DOWN_MASK,
                                          link.x + 1, link.y + 1, 1, false, MouseEvent.BUTTON1));
        assertTrue(zeigt(info, "/hilfe/berta.html", "Autorin"));
    }
}
