package obranix;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Liste der gesendeten Segmente. Im automatischen Modus kommt jedes Segment
 * sofort an, im manuellen Modus wartet das neueste auf einen der Knoepfe.
 */
public class PBFrames extends JPanel implements ActionListener, ListSelectionListener {

    PBSimulator sim;
    DefaultListModel<Eintrag> model;
    JList<Eintrag> liste;
    int counter = 0;
    /**
     * True while the newest segment waits in manual mode; a press acts only then. At a login
     * prompt or after a command's last segment, weiter itself ignores the arrival.
     */
    boolean wartet = false;
    /**
     * The segment sent last, which nochmalSenden sends again as it was.
     */
    Eintrag letzter;

    public PBFrames(PBSimulator sim) {

        this.sim = sim;
        setLayout(new BorderLayout());
        model = new DefaultListModel<Eintrag>();
        liste = new JList<Eintrag>(model);
        liste.addListSelectionListener(this);
        JButton ankunft = new JButton("Ankunft");
        ankunft.setToolTipText("Paket kommt an");
        ankunft.addActionListener(this);
        ankunft.setActionCommand("ankunft");
        JButton verlust = new JButton("Verlust");
        verlust.setToolTipText("Paket geht verloren");
        verlust.addActionListener(this);
        verlust.setActionCommand("verlust");
        JPanel knoepfe = new JPanel(new GridLayout(1, 2));
        knoepfe.add(ankunft);
        knoepfe.add(verlust);
        add("Center", new JScrollPane(liste));
        add("South", knoepfe);
    }

//Ein Segment wird in die Liste eingetragen. hin: vom Client (sender) zum Server (empfaenger).
    public void addFrame(int sender, int empfaenger, String flags, String daten, boolean hin,
                         int aport, int eport, String tcpopt, int seq, int ack) {
        counter++;
        if (hin)
            senden(new Eintrag(sender, empfaenger, aport, eport, flags, daten, tcpopt, seq, ack));
        else
            senden(new Eintrag(empfaenger, sender, eport, aport, flags, daten, tcpopt, seq, ack));
    }

//Der verlorene Frame wird unveraendert unter der naechsten Nummer noch einmal gesendet
    public void nochmalSenden() {
        counter++;
        senden(new Eintrag(letzter));
    }

    void senden(Eintrag eintrag) {
        letzter = eintrag;
        model.addElement(eintrag);
        liste.ensureIndexIsVisible(model.getSize() - 1);
        // Arrival moves the session on; weiter may send the next segment, which comes back here.
        if (sim.automat.isSelected())
            sim.station.ftp.weiter(true);
        else
            wartet = true;
    }

//Der wartende Frame kommt an oder geht verloren
    public void actionPerformed(ActionEvent e) {
        if (wartet) {
            wartet = false;
            sim.station.ftp.weiter(e.getActionCommand().equals("ankunft"));
        }
    }

//Der gewaehlte Frame wird im Paketfenster auf der Karte Pakete gezeigt
    public void valueChanged(ListSelectionEvent e) {
        Eintrag eintrag = liste.getSelectedValue();
        if (!e.getValueIsAdjusting() && eintrag != null) {
            JInternalFrame paketFenster = new JInternalFrame("Paket " + eintrag.nummer,
                                                             true, true, true, true);
            paketFenster.getContentPane().add(eintrag.paket());
            // As wide as the Pakete tab, so that no column is cut off.
            paketFenster.pack();
            paketFenster.setSize(sim.desktop.getWidth(), paketFenster.getHeight());
            sim.desktop.add(paketFenster);
            paketFenster.setVisible(true);
            // Without a selection, choosing the same entry again opens its window again.
            liste.clearSelection();
        }
    }

    /**
     * One listed segment. It keeps the addresses as they were when it was sent, so that
     * emptying the list forgets the session.
     */
    class Eintrag {
        int nummer = counter;
        String zeile, daten;
        /**
         * Field texts of the packet window by PBPaket.data index; null keeps PBPaket's default.
         */
        String[] werte = new String[24];

        Eintrag(int von, int nach, int vonPort, int nachPort, String flags, String daten,
                String tcpopt, int seq, int ack) {
            this.daten = daten;
            werte[0] = sim.netzwerk.MacAdressen[nach];
            werte[1] = sim.netzwerk.MacAdressen[von];
            werte[13] = sim.netzwerk.IPAdressen[von];
            werte[14] = sim.netzwerk.IPAdressen[nach];
            werte[15] = Integer.toHexString(vonPort);
            werte[16] = Integer.toHexString(nachPort);
            werte[17] = Integer.toHexString(seq);
            werte[18] = Integer.toHexString(ack);
            werte[20] = flags;
            werte[23] = tcpopt;
            zeile = sim.netzwerk.stationNames[von] + ":" + vonPort + " > "
                + sim.netzwerk.stationNames[nach] + ":" + nachPort + " Code " + flags
                + " Seq " + seq + " Ack " + ack;
        }

        /** The same segment under the next number. */
        Eintrag(Eintrag gesendet) {
            daten = gesendet.daten;
            werte = gesendet.werte;
            zeile = gesendet.zeile;
        }

        /**
         * Baut das Paketfenster; die Pruefsummen werden berechnet, solange ihre Felder "0" enthalten.
         */
        PBPaket paket() {
            PBPaket paket = new PBPaket(false);
            for (int i = 0; i < werte.length; i++)
                if (werte[i] != null)
                    paket.data[i].setText(werte[i]);
            paket.datenfeld.setText(daten);
            PBChecksum pruefsumme = new PBChecksum(paket);
            paket.data[12].setText(pruefsumme.buildIPChecksum());
            paket.data[22].setText(pruefsumme.buildTCPChecksum());
            return paket;
        }

        public String toString() {
            return nummer + ": " + zeile;
        }
    }

} // Klasse PBFrames
