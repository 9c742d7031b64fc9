package obranix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JMenu;

import org.junit.jupiter.api.AfterEach;

/**
 * Builds the simulator as main does and drives it as a user would. Never presses Beenden or
 * closes the window, which end the JVM; dispose() ends no VM.
 */
abstract class SimulatorBasis {

    PBSimulator sim;

    PBSimulator alsAnwendung() {
        sim = new PBSimulator();
        sim.noApplet = true;
        sim.init();
        return sim;
    }

    @AfterEach
    void fensterSchliessen() {
        for (Frame f : Frame.getFrames())
            f.dispose();
    }

    /** Types each line into the FTP field and presses Enter. */
    void eingeben(String... zeilen) {
        for (String zeile : zeilen) {
            sim.station.ftp.ftpeingabe.setText(zeile);
            sim.station.ftp.ftpeingabe.postActionEvent();
        }
    }

    String ftpText() {
        return sim.station.ftp.ftpfeld.getText();
    }

    /** The first button or menu item below c with this text. */
    static AbstractButton knopf(Component c, String text) {
        if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
            return (AbstractButton) c;
        Component[] kinder = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
            : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (Component kind : kinder) {
            AbstractButton b = knopf(kind, text);
            if (b != null)
                return b;
        }
        return null;
    }

    /** Chooses menu > item in the menu bar. */
    void menue(String menu, String item) {
        for (int i = 0; i < sim.menuLeiste.getMenuCount(); i++)
            if (sim.menuLeiste.getMenu(i).getText().equals(menu))
                knopf(sim.menuLeiste.getMenu(i), item).doClick();
    }

    /** Pages load in the background; waits until the page shows the file with that text. */
    static boolean zeigt(JEditorPane seite, String datei, String erwartet) throws Exception {
        for (int i = 0; i < 100; i++) {
            javax.swing.text.Document doc = seite.getDocument();
            if (seite.getPage() != null && seite.getPage().toString().endsWith(datei)
                && doc.getText(0, doc.getLength()).contains(erwartet))
                return true;
            Thread.sleep(50);
        }
        return false;
    }
}
