/*
 * Checks the packet window that a listed segment opens and the two checksums PBChecksum derives
 * from its fields, once on segments from a real session and once on fields set by hand.
 */
package obranix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JInternalFrame;

import org.junit.jupiter.api.Test;

class PaketTest extends SimulatorBasis {

    /** Chooses entry nummer in the packet list and returns the packet of the window it opens. */
    PBPaket paketFenster(int nummer) {
        // Selecting the entry opens its window; the title check makes sure frame 0 is that window.
        sim.station.frame.liste.setSelectedIndex(nummer - 1);
        JInternalFrame fenster = sim.desktop.getAllFrames()[0];
        assertEquals("Paket " + nummer, fenster.getTitle());
        return (PBPaket) fenster.getContentPane().getComponent(0);
    }

    void assertFelder(PBPaket paket, int[] felder, String... werte) {
        for (int i = 0; i < felder.length; i++)
            assertEquals(werte[i], paket.data[felder[i]].getText(), "Feld " + felder[i]);
    }

    @Test
    void paketFensterZeigtSegment() {
        alsAnwendung();
        eingeben("open comet", "anonymous");
        // The indexes Eintrag fills: MACs 0 and 1, IPs 13 and 14, then ports, sequence and
        // acknowledgement number in hex, code 20 and options 23; port 1860 shows as 744 and port
        // 21 as 15.
        int[] felder = { 0, 1, 13, 14, 15, 16, 17, 18, 20, 23 };
        // The first SYN, from galaxy to comet.
        assertFelder(paketFenster(1), felder, "104ACE 000FC1", "AA1004 000104", "192.146.2.35",
                     "192.146.2.36", "744", "15", "7d0", "0", "2", "400");
        // The answer goes the other way, so addresses and ports swap.
        PBPaket antwort = paketFenster(7);
        assertFelder(antwort, felder, "AA1004 000104", "104ACE 000FC1", "192.146.2.36",
                     "192.146.2.35", "15", "744", "f427e", "7e5", "18", "");
        assertEquals("331 User name okay, need password<cr><lf>", antwort.datenfeld.getText());
    }

    @Test
    void ipPruefsummeBeispiel() {
        PBPaket paket = new PBPaket(false);
        // Fields 3 to 14 form the IP header; field 12, the checksum field, holds 0 while the sum
        // is built.
        int[] ip = { 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 };
        String[] werte = { "4", "5", "00", "73", "0", "2", "0", "40", "11", "0", "192.168.0.1", "192.168.0.199" };
        for (int i = 0; i < ip.length; i++)
            paket.data[ip[i]].setText(werte[i]);
        assertEquals("b861", new PBChecksum(paket).buildIPChecksum());
    }

    @Test
    void tcpWortAusOffsetUndCode() {
        PBPaket paket = new PBPaket(false);
        // All TCP fields start at 0 and the options are empty, so only offset 6 and code 02 feed
        // the sum.
        for (int i = 15; i <= 22; i++)
            paket.data[i].setText("0");
        paket.data[19].setText("6");
        paket.data[20].setText("02");
        paket.data[23].setText("");
        // The only word is 0x6002, so the checksum is its complement.
        assertEquals("9ffd", new PBChecksum(paket).buildTCPChecksum());
    }

    @Test
    void pruefsummenKontrolle() {
        alsAnwendung();
        eingeben("open comet");
        // Window 4 carries the checksums paket() computed, so the check passes until the sequence
        // field is changed without recomputing them.
        PBPaket paket = paketFenster(4);
        PBChecksum pruefung = new PBChecksum(paket);
        assertTrue(pruefung.controlChecksum());
        paket.data[17].setText("f4242");
        assertFalse(pruefung.controlChecksum());
    }
}
