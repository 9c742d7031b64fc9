package obranix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FtpTest extends SimulatorBasis {

    PBFrames liste;

    @BeforeEach
    void starten() {
        alsAnwendung();
        liste = sim.station.frame;
    }

    void druecken(String knopf) {
        knopf(liste, knopf).doClick();
    }

    /**
     * Lets every waiting segment arrive until none is left, but loses those listed under a
     * number in verloren; false if the session never ends.
     */
    boolean allesKommtAn(Integer... verloren) {
        for (int i = 0; i < 200; i++) {
            int vorher = liste.model.getSize();
            druecken(List.of(verloren).contains(liste.counter) ? "Verlust" : "Ankunft");
            if (liste.model.getSize() == vorher)
                return true;
        }
        return false;
    }

    String zeile(int nummer) {
        return liste.model.get(nummer - 1).toString();
    }

    /** Types the lines of a session in manual mode; returns each listed segment without its number. */
    List<String> sitzung(Integer... verloren) {
        sim.manuell.doClick();
        for (String zeile : new String[] { "open comet", "anonymous", "geheim", "ls" }) {
            eingeben(zeile);
            assertTrue(allesKommtAn(verloren));
        }
        List<String> segmente = new ArrayList<String>();
        for (int i = 0; i < liste.model.getSize(); i++)
            segmente.add(liste.model.get(i).zeile + " " + liste.model.get(i).daten);
        return segmente;
    }

    @Test
    void automatischeSitzung() {
        eingeben("open comet", "anonymous", "geheim", "ls");
        for (int i = 1; i <= 4; i++)
            assertTrue(ftpText().contains("Datei_0" + i + ".dat\n"));
        assertTrue(ftpText().endsWith("226 Transfer complete. 56 bytes in 0.23 sec. (23.321 Kb/s)\nFtp> "));
        // 5 segments open the connection, 3 carry the name, 3 the password, 14 the listing.
        assertEquals(25, liste.model.getSize());
        assertEquals(25, liste.counter);
        assertTrue(zeile(1).startsWith("1: galaxy:1860 > comet:21 Code 2 "));
        assertTrue(zeile(19).startsWith("19: comet:20 > galaxy:3095 Code 12 "));
    }

    @Test
    void anmeldungUndPortBefehl() {
        eingeben("ls", "open nirgendwo");
        assertTrue(ftpText().contains("ls \nKeine Verbindung\nFtp> open nirgendwo\nUnknown Host.\nFtp> "));
        eingeben("open comet", "gast", "geheim", "ls");
        assertTrue(ftpText().contains("530 Password not accepted\nFtp> ls \nKeine Verbindung\n"));
        eingeben("open comet", "anonymous", "geheim", "ls");
        assertTrue(ftpText().contains("Password: geheim \n230 User logged in.\nFtp> ls"));
        // The client names its own address (galaxy) in PORT.
        boolean port = false;
        for (int i = 0; i < liste.model.getSize(); i++)
            port |= liste.model.get(i).daten.equals("PORT 192.146.2.35.12.23<cr><lf>");
        assertTrue(port);
        eingeben("close", "ls", "dir", "close");
        assertTrue(ftpText().endsWith("221 Goodbye. Control connection closed\nFtp> ls \nKeine Verbindung\n"
            + "Ftp> dir \nKeine Verbindung\nFtp> close \nKeine Verbindung\nFtp> "));
    }

    @Test
    void manuelleUebertragung() {
        sim.manuell.doClick();
        assertTrue(sim.manuellItem.isSelected());
        eingeben("open nirgendwo");
        druecken("Ankunft");
        assertEquals(0, liste.model.getSize());

        eingeben("open comet");
        assertEquals(1, liste.model.getSize());
        druecken("Ankunft");
        assertEquals(2, liste.model.getSize());
        // The lost SYN+ACK is sent again.
        druecken("Verlust");
        assertEquals(3, liste.model.getSize());
        assertTrue(zeile(2).startsWith("2: comet:21 > galaxy:1860 Code 12 "));
        assertTrue(zeile(3).startsWith("3: comet:21 > galaxy:1860 Code 12 "));
        // At the login prompt the session waits for typed input, not for a press.
        assertTrue(allesKommtAn());
        assertTrue(ftpText().endsWith("User (comet:(none)): "));
        assertEquals(6, liste.model.getSize());
        druecken("Verlust");
        assertEquals(6, liste.model.getSize());

        sim.automatItem.doClick();
        assertTrue(sim.automat.isSelected());
        eingeben("anonymous", "geheim");
        assertTrue(ftpText().endsWith("230 User logged in.\nFtp> "));
    }

    @Test
    void verloreneSteuersegmenteWerdenUnveraendertWiederholt() {
        List<String> ohneVerlust = sitzung();
        String text = ftpText();
        starten();
        // The first SYN, the client's segment after the user name and the 230 reply are lost.
        List<String> mitVerlust = sitzung(1, 9, 12);
        assertEquals(text, ftpText());
        assertTrue(text.contains("Password: geheim \n230 User logged in.\nFtp> ls"));
        assertTrue(mitVerlust.get(11).endsWith(" 230 User logged in.<cr><lf>"));
        for (int kopie : new int[] { 12, 9, 1 })
            assertEquals(mitVerlust.get(kopie - 1), mitVerlust.remove(kopie));
        assertEquals(ohneVerlust, mitVerlust);
    }

    /**
     * Gets the file in manual mode: n segments arrive, the next one, which must contain
     * verloren, is lost, then every segment arrives. Returns how many segments the get sent.
     */
    int getMitVerlust(String datei, int n, String verloren) {
        eingeben("open comet", "anonymous", "geheim");
        sim.manuell.doClick();
        int vorher = liste.model.getSize();
        eingeben("get " + datei);
        for (int i = 0; i < n; i++)
            druecken("Ankunft");
        assertTrue(zeile(liste.model.getSize()).contains(verloren));
        druecken("Verlust");
        assertTrue(allesKommtAn());
        return liste.model.getSize() - vorher;
    }

    @Test
    void verlorenerDatenblock() {
        // 15 segments, and the window of two blocks once more.
        assertEquals(15 + 2, getMitVerlust("Datei_01.dat", 9, "comet:20 > galaxy:2139 Code 0 Seq 300002 "));
        assertTrue(ftpText().endsWith("226 Transfer complete. 2048 bytes in 0.49 sec. (68.237 Kb/s)\nFtp> "));
    }

    @Test
    void verloreneQuittungImDatenfenster() {
        // 32 segments, and the window of four blocks and the acknowledgement once more.
        assertEquals(32 + 5, getMitVerlust("Datei_03.dat", 13, "galaxy:2958 > comet:20 Code 0 "));
        assertTrue(ftpText().endsWith("226 Transfer complete. 16384 bytes in 3.43 sec. (62.759 Kb/s)\nFtp> "));
    }

    @Test
    void datei04KommtVomServer() {
        eingeben("open comet", "anonymous", "geheim", "get Datei_04.dat");
        String codes = "";
        int letzterBlock = 0;
        for (int i = 1; i <= liste.model.getSize(); i++)
            if (zeile(i).contains(" comet:20 > galaxy:2728 ")) {
                codes += zeile(i).split(" ")[5] + " ";
                letzterBlock = i;
            }
        // The SYN+ACK, then 64 blocks, of which only the last carries the FIN.
        assertEquals("12 " + "0 ".repeat(63) + "19 ", codes);
        assertTrue(zeile(letzterBlock + 1).endsWith(": comet:21 > galaxy:1860 Code 18 Seq 1001230 Ack 2083"));
    }

    @Test
    void steuerfolgeNachDirUndGet() {
        eingeben("open comet", "anonymous", "geheim", "dir", "get Datei_01.dat");
        // The listing goes on the data connection, so dir's 226 follows its 150 reply (Seq 1000148,
        // 71 bytes) at once.
        assertTrue(zeile(22).endsWith(": comet:21 > galaxy:1860 Code 18 Seq 1000219 Ack 2071"));
        // get's 150 reply (Seq 1000273) ends in <cr><lf> like every reply, so all its 58 bytes
        // are acknowledged.
        assertTrue(zeile(31).endsWith(": galaxy:1860 > comet:21 Code 10 Seq 2115 Ack 1000332"));
    }

    @Test
    void paketeUndFtpFensterLoeschen() {
        eingeben("open comet", "anonymous", "geheim");
        liste.liste.setSelectedIndex(0);
        assertEquals(1, sim.desktop.getAllFrames().length);
        // Closed and chosen again, the entry opens its window again.
        sim.desktop.getAllFrames()[0].doDefaultCloseAction();
        liste.liste.setSelectedIndex(0);
        assertEquals(1, sim.desktop.getAllFrames().length);
        menue("Bearbeiten", "Pakete löschen");
        assertEquals(0, liste.model.getSize());
        assertEquals(0, liste.counter);
        assertEquals(0, sim.desktop.getAllFrames().length);
        eingeben("ls");
        assertTrue(zeile(1).startsWith("1: "));
        menue("Bearbeiten", "Ftp-Fenster löschen");
        assertEquals("Ftp> ", ftpText());
    }
}
