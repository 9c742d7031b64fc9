/*
 * Drives PBNetwork's configuration dialogs through grid cells and menu items, types into their
 * fields and presses OK, then checks the warning text or the names and addresses that changed.
 * Each test gets a fresh simulator from starten, so no change carries over; ok() is the one path
 * that saves a dialog and reports its warning.
 */
package obranix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NetzwerkTest extends SimulatorBasis {

    PBNetwork netz;

    @BeforeEach
    void starten() {
        alsAnwendung();
        netz = sim.netzwerk;
    }

    /** Presses OK in the open dialog; returns the text of the warning it opened, or null. */
    String ok() {
        // Cleared first so that a warning left from an earlier press is not taken for one opened
        // by this click.
        netz.win = null;
        knopf(netz.window.getContentPane(), "OK").doClick();
        if (netz.win == null)
            return null;
        assertEquals("Achtung:", netz.win.getTitle());
        assertTrue(netz.win.isVisible());
        // The message is the first label in the first panel of the warning's content pane.
        return ((JLabel) ((JPanel) netz.win.getContentPane().getComponent(0)).getComponent(0)).getText();
    }

    /** Opens the computer dialog of galaxy through its grid cell and saves name and IP. */
    String galaxySpeichern(String name, String ip) {
        // Cell 0 is galaxy; in its dialog text[0] takes the name and text[2] the IP address.
        netz.feld[0].doClick();
        netz.text[0].setText(name);
        netz.text[2].setText(ip);
        return ok();
    }

    @Test
    void computerUmbenennen() {
        // Renaming comet must reach the grid tooltip, the edit menu, the station chooser and the
        // FTP server's greeting.
        menue("Bearbeiten", "comet");
        assertEquals("Computer-Konfiguration", netz.window.getTitle());
        netz.text[0].setText("venus");
        assertNull(ok());
        assertEquals("venus", netz.feld[1].getToolTipText());
        assertEquals("venus", sim.itemBearb[1].getText());
        assertEquals("venus", sim.stationWahl.getItemAt(1));
        eingeben("open venus");
        assertTrue(sim.station.ftp.ftpfeld.getText().contains("220-Connected to venus FTP Server"));
    }

    @Test
    void computerAdresseWirdGeprueft() {
        // Each refusal keeps galaxy's name and address; an empty name gets the same warning as a
        // taken one.
        assertEquals("Computer-Name existiert bereits!", galaxySpeichern("comet", "192.146.2.35"));
        assertEquals("Computer-Name existiert bereits!", galaxySpeichern("", "192.146.2.35"));
        assertEquals("galaxy", netz.stationNames[0]);
        assertEquals("IP-Adresse existiert bereits!", galaxySpeichern("galaxy", "192.146.2.36"));
        assertEquals("Ungültiger Netzwerk-Adressteil!", galaxySpeichern("galaxy", "192.146.3.40"));
        assertEquals("Ungültiger Netzwerk-Adressteil!", galaxySpeichern("galaxy", "19214635"));
        assertEquals("Ungültiger Host-Adressteil!", galaxySpeichern("galaxy", "192.146.2.x"));
        assertEquals("Ungültiger Host-Adressteil!", galaxySpeichern("galaxy", "192.146.2.70"));
        // .63 is the broadcast address of Router1's subnet .32.
        assertEquals("Ungültiger Host-Adressteil!", galaxySpeichern("galaxy", "192.146.2.63"));
        assertEquals("192.146.2.35", netz.IPAdressen[0]);
        // .62 lies below the broadcast .63 and is saved.
        assertNull(galaxySpeichern("galaxy", "192.146.2.62"));
        assertEquals("192.146.2.62", netz.IPAdressen[0]);
    }

    @Test
    void jedeWarnungSchliesstIhrFenster() {
        // A taken name and a host outside the subnet give two warnings at once.
        galaxySpeichern("comet", "192.146.2.70");
        // ok() keeps only netz.win, so both warnings are looked for among all frames; only visible
        // ones count, since getFrames can still list frames disposed after earlier tests.
        List<Frame> warnungen = new ArrayList<Frame>();
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && f.getTitle().equals("Achtung:"))
                warnungen.add(f);
        assertEquals(2, warnungen.size());
        for (Frame warnung : warnungen) {
            knopf(warnung, "OK").doClick();
            assertFalse(warnung.isVisible());
        }
    }

    @Test
    void routerNetzNummer() {
        // feld[7] opens the router dialog with the subnet address in text[3]; a taken subnet, .50
        // and an address without dots are each refused, and the router stays at .33.
        netz.feld[7].doClick();
        assertEquals("Router-Konfiguration", netz.window.getTitle());
        netz.text[3].setText("192.146.2.96");
        assertEquals("Netz Adresse existiert bereits!", ok());
        netz.feld[7].doClick();
        netz.text[3].setText("192.146.2.50");
        assertEquals("Ungültiger Subnet-Adressteil!", ok());
        netz.feld[7].doClick();
        netz.text[3].setText("19214664");
        assertEquals("Ungültiger Netzwerk-Adressteil!", ok());
        assertEquals("192.146.2.33", netz.IPAdressen[7]);

        netz.feld[7].doClick();
        netz.text[3].setText("192.146.2.64");
        // Saving .64 gives the router .65 and renumbers stations 0 to 2 to .67, .68 and .69.
        assertNull(ok());
        assertEquals(".64", netz.MacAdressen[7]);
        assertEquals("192.146.2.65", netz.IPAdressen[7]);
        assertEquals("192.146.2.67", netz.IPAdressen[0]);
        assertEquals("192.146.2.68", netz.IPAdressen[1]);
        assertEquals("192.146.2.69", netz.IPAdressen[2]);
        assertEquals("192.146.2.98", netz.IPAdressen[4]);
    }

    @Test
    void netzwerkNummer() {
        // The network part needs three dotted numbers: four parts, two parts or a letter give the
        // format warning, and a first number of 100 is refused as not class C.
        menue("Bearbeiten", "Netzwerk");
        netz.text2.setText("192.146.2.5");
        assertEquals("Falsches Adress-Format!", ok());
        for (String falsch : new String[] { "192.146", "192.14x.2" }) {
            menue("Bearbeiten", "Netzwerk");
            netz.text2.setText(falsch);
            assertEquals("Falsches Adress-Format!", ok());
        }
        menue("Bearbeiten", "Netzwerk");
        netz.text2.setText("100.146.2");
        assertEquals("Klasse C-Adresse ungültig!", ok());
        assertEquals("192.146.2.35", netz.IPAdressen[0]);

        // Cell 6 opens the same dialog, prefilled with the current network part.
        netz.feld[6].doClick();
        assertEquals("192.146.2", netz.text2.getText());
        netz.text2.setText("200.10.20");
        assertNull(ok());
        assertEquals("200.10.20.35", netz.IPAdressen[0]);
        assertEquals("200.10.20.193", netz.IPAdressen[17]);
        assertEquals(" ", netz.IPAdressen[3]);
    }
}
