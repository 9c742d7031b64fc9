/*
 * Builds and runs the simulator's Swing interface, either as an applet or, through main, as a
 * standalone window. init first shows a small loading window with a label and progress bar, then
 * calls window, which creates the tab contents, menus and toolbar while stepping the bar, and
 * finally swaps the frame's content for the finished panel. The menu items and buttons created
 * here route through actionPerformed by a string action command, which switches tabs, calls
 * configuration methods on the network panel, clears packet views or loads help and info pages.
 * The noApplet flag must be set before init because window and actionPerformed read it.
 */
package obranix;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * Hauptklasse der Obranix, enthaelt Parameter und Unterklassen
 */

public class PBSimulator extends Applet implements ActionListener {

    /**
     * Static so there is one main window; actionPerformed changes its state for the two size
     * entries of the view menu.
     */
    static JFrame fenster;
    JTabbedPane  karteiKarten;
    JToggleButton manuell, automat;
    JRadioButtonMenuItem manuellItem, automatItem;
    JToolBar     toolLeiste;
    JPanel       feld;
    JMenuBar     menuLeiste;
    JMenuItem[]  itemBearb;
    /**
     * Texts of the view menu entries; item i selects tab i, so the order must match the order in
     * which window adds the tabs.
     */
    String[] label = { "Titel", "Netzwerk", "File-Transfer", "Pakete",
                       "Hilfe", "Info" };
    PBNetwork 	 netzwerk;
    PBStation 	 station;
    PBInfo 	 info;
    PBTitle 	 titel;
    JDesktopPane desktop;
    PBHtmlPanel  hilfe;
    JComboBox    stationWahl;
    JPanel       progressBarPanel, infoPanel;
    /**
     * totalPanels is the progress bar maximum and must equal the number of ++currentProgressValue
     * steps in window, which is 13, so the bar ends exactly full.
     */
    static int          totalPanels = 13, currentProgressValue;
    /**
     * Created in init before window runs; window uses both without null checks, so window must
     * only be called after init has set them.
     */
    static JLabel	progressLabel = null;
    static JProgressBar progressBar = null;
    /**
     * Set to true only by main; it makes window pass no document base to help and info, show the
     * help menu and use file URLs for help pages, and it makes init use a 700 x 550 window.
     */
    public boolean noApplet = false;

    /**
     * Creates all child panels, menus and the toolbar and assembles them into feld, advancing the
     * progress bar after each stage. The network panel must exist before the menus and toolbar are
     * built, because both read its stationNames.
     */
    public void window() {

        // Fortschrittsbalken initialisieren
        currentProgressValue = 0;

        feld         = new JPanel();
        karteiKarten = new JTabbedPane();
        toolLeiste   = new JToolBar();    // Toolzeile einfuegen
        menuLeiste   = new JMenuBar();    // Menuzeile generieren

        // Titel hinzufuegen
        progressLabel.setText("Titel wird geladen...");
        titel = new PBTitle(this);
        progressBar.setValue(++currentProgressValue);
        // Netzwerk erzeugen
        progressLabel.setText("Netzwerk wird geladen...");
        netzwerk = new PBNetwork(this);
        progressBar.setValue(++currentProgressValue);
        // Stationskarte erzeugen
        progressLabel.setText("Ftp-Client wird geladen...");
        station = new PBStation(this);
        progressBar.setValue(++currentProgressValue);
        desktop = new JDesktopPane();
        // Hilfe einfuegen
        progressLabel.setText("Hilfe wird geladen...");
        // In applet mode the help panel gets the applet's document base; a standalone program has
        // none, so null is passed, and the info panel below is handled the same way.
        if (noApplet)
            hilfe = new PBHtmlPanel("hilfe/inhalt.html", null);
        else
            hilfe = new PBHtmlPanel("hilfe/inhalt.html", getDocumentBase());
        progressBar.setValue(++currentProgressValue);
        // Infofenster
        progressLabel.setText("Info wird geladen...");
        if (noApplet)
            info = new PBInfo(null);
        else
            info = new PBInfo(getDocumentBase());
        progressBar.setValue(++currentProgressValue);

        // Menuleiste
        progressLabel.setText("Menüleiste wird geladen...");
        // Simulations-Menu (Programm beenden)
        JMenu sim = new JMenu("Simulation");
        sim.setMnemonic('s');
        JMenuItem itemExit = new JMenuItem("Beenden");
        itemExit.setMnemonic('e');
        itemExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, 
            ActionEvent.ALT_MASK));
        itemExit.addActionListener (new ActionListener() {
           public void actionPerformed(ActionEvent e) { System.exit(0); }
        });
        sim.add(itemExit);
        progressBar.setValue(++currentProgressValue);

        // Bearbeiten-Menu
        JMenu bea = new JMenu("Bearbeiten");
        bea.setMnemonic('b');
        JMenu computer = new JMenu("Station");
        // One slot per station name, so slot i matches stationNames index i; empty names get no
        // item and leave their slot null, and router slots are filled by the second loop.
        itemBearb = new JMenuItem[netzwerk.stationNames.length];
        // Stationen ausser den Routern in das Menu eintragen
        for (int i=0; i<netzwerk.stationNames.length; i++) {
            if (!netzwerk.stationNames[i].equals("") && 
                !netzwerk.stationNames[i].startsWith("Router")) {
                computer.add(itemBearb[i] = 
                    new JMenuItem(netzwerk.stationNames[i]));
                itemBearb[i].addActionListener(this);
                // The index is appended so actionPerformed can recover it, e.g. the station at
                // index 3 gets the command "station3".
                itemBearb[i].setActionCommand("station" + i);
            }
        }
        bea.add(computer);
        JMenu router = new JMenu("Router");
        // Router in das Menu eintragen
        for (int i=0; i<netzwerk.stationNames.length; i++) {
            // Empty names fail this test as well, so only names starting with Router land in this
            // submenu.
            if (netzwerk.stationNames[i].startsWith("Router")) {
                router.add(itemBearb[i] = 
                    new JMenuItem(netzwerk.stationNames[i]));
                itemBearb[i].addActionListener(this);
                // E.g. the router at index 12 gets "router12", which actionPerformed parses back
                // to 12.
                itemBearb[i].setActionCommand("router" + i);
            }
        }
        bea.add(router);
        JMenuItem network = new JMenuItem("Netzwerk");
        network.addActionListener(this);
        network.setActionCommand("network");
        bea.add(network);
        bea.addSeparator();
        ButtonGroup group2 = new ButtonGroup();
        manuellItem = new JRadioButtonMenuItem("manuelle Übertragung");
        automatItem = new JRadioButtonMenuItem("automat. Übertragung");
        // Automatic transfer is the default, matching the toolbar toggle selected further down.
        automatItem.setSelected(true);
        manuellItem.addActionListener(this);
        // Both radio items share one command; the handler reads which one is selected and mirrors
        // it onto the toolbar toggles.
        manuellItem.setActionCommand("setChoice");
        automatItem.addActionListener(this);
        automatItem.setActionCommand("setChoice");
        group2.add(manuellItem);
        group2.add(automatItem);
        bea.add(manuellItem);
        bea.add(automatItem);
        bea.addSeparator();
        JMenuItem loeschItem = new JMenuItem("Pakete löschen");
        loeschItem.addActionListener(this);
        loeschItem.setActionCommand("loeschen");
        bea.add(loeschItem);
        JMenuItem loeschFtp = new JMenuItem("Ftp-Fenster löschen");
        loeschFtp.addActionListener(this);
        loeschFtp.setActionCommand("clearftp");
        bea.add(loeschFtp);
        progressBar.setValue(++currentProgressValue);

        // Ansicht-Menu
        JMenu ans = new JMenu("Ansicht");
        ans.setMnemonic('a');
        JMenuItem normBild = new JMenuItem("700 x 500");
        normBild.addActionListener(this);
        normBild.setActionCommand("normbild");
        JMenuItem iconBild = new JMenuItem("Icon");
        iconBild.addActionListener(this);
        iconBild.setActionCommand("iconbild");
        ans.add(normBild);
        ans.add(iconBild);
        ans.addSeparator();
        JMenuItem[] itemAnsicht = new JMenuItem[label.length];
        for (int i=0; i<label.length; i++) {
            ans.add(itemAnsicht[i] = new JMenuItem(label[i]));
            itemAnsicht[i].addActionListener(this);
            // The command is karte plus the index, and actionPerformed selects the tab with that
            // index.
            itemAnsicht[i].setActionCommand("karte" + i);
        }
        progressBar.setValue(++currentProgressValue);

        // Hilfe-Menu
        JMenu hil = new JMenu("Hilfe");
        hil.setMnemonic('h');
        JMenuItem index = new JMenuItem("Index ...");
        index.setMnemonic('i');
        index.addActionListener(this);
        index.setActionCommand("index");
        JMenuItem about = new JMenuItem("About ...");
        about.setMnemonic('a');
        about.addActionListener(this);
        about.setActionCommand("about");
        JMenuItem copy = new JMenuItem("Copyright");
        copy.setMnemonic('c');
        copy.addActionListener(this);
        copy.setActionCommand("copy");
        JMenu author = new JMenu("Authors");
        JMenuItem ersterAutor = new JMenuItem("Anton Beispiel");
        ersterAutor.setMnemonic('p');
        ersterAutor.addActionListener(this);
        ersterAutor.setActionCommand("anton");
        JMenuItem zweiterAutor = new JMenuItem("Berta Muster");
        zweiterAutor.setMnemonic('f');
        zweiterAutor.addActionListener(this);
        zweiterAutor.setActionCommand("berta");
        JMenuItem dritterAutor = new JMenuItem("Carl Probe");
        dritterAutor.setMnemonic('l');
        dritterAutor.addActionListener(this);
        dritterAutor.setActionCommand("carl");
        author.add(ersterAutor);
        author.add(zweiterAutor);
        author.add(dritterAutor);
        hil.add(index);
        hil.addSeparator();
        hil.add(about);
        hil.add(author);
        hil.add(copy);
        progressBar.setValue(++currentProgressValue);

        // Menuleiste
        menuLeiste.add(sim);
        menuLeiste.add(bea);
        menuLeiste.add(ans);
        // The help menu is only added in standalone mode.
        if (noApplet)
            menuLeiste.add(hil);
        progressBar.setValue(++currentProgressValue);

        // Toolleiste
        progressLabel.setText("Toolleiste wird geladen...");
        JPanel pLeiste = new JPanel(new BorderLayout());
        stationWahl = new JComboBox();
        // Same filter as the Station menu: only non-empty names that do not start with Router
        // become selectable hosts.
        for (int i=0; i<netzwerk.stationNames.length; i++) {
            if (!netzwerk.stationNames[i].equals("") && 
                 !netzwerk.stationNames[i].startsWith("Router"))
                stationWahl.addItem(netzwerk.stationNames[i]);
        }
        JLabel comLab = new JLabel("Host: ");
        comLab.setToolTipText("Sendestation");
        toolLeiste.setLayout(new FlowLayout(FlowLayout.LEFT));
        toolLeiste.add(comLab);
        toolLeiste.add(stationWahl);
        ButtonGroup group1 = new ButtonGroup();
        manuell = new JToggleButton(loadImageIcon("images/manuell.gif"));
        automat = new JToggleButton(loadImageIcon("images/autom.gif"));
        automat.setSelected(true);
        manuell.addActionListener(this);
        // The toggles use setMenu, the counterpart of setChoice, so a toolbar click updates the
        // radio menu items.
        manuell.setActionCommand("setMenu");
        manuell.setToolTipText("manuelle Übertragung");
        automat.addActionListener(this);
        automat.setActionCommand("setMenu");
        automat.setToolTipText("automatische Übertragung");
        group1.add(manuell);
        group1.add(automat);
        toolLeiste.addSeparator();
        toolLeiste.add(manuell);
        toolLeiste.add(automat);
        JButton loeschen = new JButton(loadImageIcon("images/loesch.gif"));
        loeschen.setToolTipText("Pakete löschen");
        loeschen.addActionListener(this);
        loeschen.setActionCommand("loeschen");
        toolLeiste.addSeparator();
        // The delete button shares the loeschen command with the menu item, so both end up in
        // listeLoeschen.
        pLeiste.add(loeschen);
        toolLeiste.add(pLeiste);
        progressBar.setValue(++currentProgressValue);

        // Oberflaeche zusammenbauen
        progressLabel.setText("Oberfläche wird geladen...");
        // Tabs get icons but no titles; their order fixes the indices used by the view menu and
        // actionPerformed: 0 title, 1 network, 2 FTP station, 3 packet desktop, 4 help, 5 info.
        karteiKarten.addTab(null, loadImageIcon("images/titelKarte.gif"), titel);
        karteiKarten.addTab(null, loadImageIcon("images/netzwerk.gif"), netzwerk);
        karteiKarten.addTab(null, loadImageIcon("images/ftpclient.gif"), station);
        karteiKarten.addTab(null, loadImageIcon("images/pakete.gif"), desktop);
        karteiKarten.addTab(null, loadImageIcon("images/hilfe.gif"), hilfe);
        karteiKarten.addTab(null, loadImageIcon("images/info.gif"), info);
        karteiKarten.setSelectedIndex(0);
        progressBar.setValue(++currentProgressValue);

        feld.setLayout(new BorderLayout());
        JPanel headPanel = new JPanel();
        headPanel.setLayout(new BorderLayout());
        headPanel.add("North", menuLeiste);
        headPanel.add("South", toolLeiste);
        feld.add("North", headPanel);
        feld.add("Center", karteiKarten);
        progressBar.setValue(++currentProgressValue);
	}							// window

    /**
     * Dispatches all action commands registered in this class; commands with a numeric suffix are
     * parsed first, the others are compared exactly, and unknown commands are ignored.
     */
    public void actionPerformed(ActionEvent e) {

        String command = e.getActionCommand();
	String prefix = "";
	// For standalone use, help and info pages are opened as file URLs in the hilfe folder under
	// the working directory; in applet mode the prefix stays empty.
	if (noApplet)
	    prefix = "file:" +
				System.getProperty("user.dir") +
				System.getProperty("file.separator") +
				"hilfe" +
				System.getProperty("file.separator");

	if (command.startsWith("karte")) {
	    // The number starts after the first e; for "karte4" that gives 4, so the help tab is
	    // shown.
	    int num = Integer.valueOf(command.substring(command.indexOf('e')+1)).
                intValue();
            karteiKarten.setSelectedIndex(num);
	}
        else if (command.startsWith("station")) {
	    // The first n in "station" is its last letter, so "station7" yields 7, the stationNames
	    // index of the chosen item.
	    int num = Integer.valueOf(command.substring(command.indexOf('n')+1)).
                intValue();
            netzwerk.showConfiguration(num);
	}
        else if (command.startsWith("router")) {
	    // lastIndexOf is needed because "router" starts and ends with r; for "router12" the last r
	    // is at position 5 and the number read is 12, and digits never contain an r.
	    int num = Integer.valueOf(command.substring(command.lastIndexOf('r')+1)).
                intValue();
            netzwerk.routerConfiguration(num);
	}
        else if (command.equals("network"))
            netzwerk.netConfiguration(1);
	else if (command.equals("loeschen"))
            listeLoeschen();
	else if (command.equals("clearftp")) {
            // Empties the FTP text area and then writes a fresh prompt into it.
            station.ftp.ftpfeld.setText("");
            station.ftp.ausgabe("Ftp> ");
        }
        else if (command.equals("setChoice")) {
            // setSelected does not fire action events, so mirroring the menu choice onto the
            // toggles does not trigger setMenu in return.
            if (manuellItem.isSelected())
                manuell.setSelected(true);
            else
                automat.setSelected(true);
        }
        else if (command.equals("setMenu")) {
            if (manuell.isSelected())
                manuellItem.setSelected(true);
            else
                automatItem.setSelected(true);
        }
        else if (command.equals("normbild"))
            fenster.setState(Frame.NORMAL);
        else if (command.equals("iconbild"))
            fenster.setState(Frame.ICONIFIED);
	else if (command.equals("index")) {
            // Index 4 is the help tab.
            if (karteiKarten.getSelectedIndex() != 4)
                karteiKarten.setSelectedIndex(4);
            try { hilfe.linkActivated(new URL(prefix + "inhalt.html")); }
            catch (MalformedURLException ex)
 	    	{ System.out.println("Malformed URL: " + ex); }
         }
	else if (command.equals("about")) {
            if (karteiKarten.getSelectedIndex() != 5)
                karteiKarten.setSelectedIndex(5);
            try { info.infoFrame.linkActivated(new URL(prefix + "info.html")); }
            catch (MalformedURLException ex)
	    	{ System.out.println("Malformed URL: " + ex); }
         }
	else if (command.equals("copy")) {
            if (karteiKarten.getSelectedIndex() != 5)
                karteiKarten.setSelectedIndex(5);
            try { info.infoFrame.linkActivated(new URL(prefix + "copy.html")); }
            catch (MalformedURLException ex)
	    	{ System.out.println("Malformed URL: " + ex); }
         }
	else if (command.equals("anton")) {
            if (karteiKarten.getSelectedIndex() != 5)
                karteiKarten.setSelectedIndex(5);
            try { info.infoFrame.linkActivated(new URL(prefix + "anton.html")); }
            catch (MalformedURLException ex)
	    	{ System.out.println("Malformed URL: " + ex); }
         }
	else if (command.equals("berta")) {
            if (karteiKarten.getSelectedIndex() != 5)
                karteiKarten.setSelectedIndex(5);
            try { info.infoFrame.linkActivated(new URL(prefix + "berta.html")); }
            catch (MalformedURLException ex)
	    	{ System.out.println("Malformed URL: " + ex); }
         }
	else if (command.equals("carl")) {
            if (karteiKarten.getSelectedIndex() != 5)
                karteiKarten.setSelectedIndex(5);
            try { info.infoFrame.linkActivated(new URL(prefix + "carl.html")); }
            catch (MalformedURLException ex)
	    	{ System.out.println("Malformed URL: " + ex); }
         }

    } // actionPerformed

    /**
     * Clears the packet displays: the list model of the station's frame panel is emptied and its
     * counter reset, then every internal frame on the packet desktop is disposed.
     */
    public void listeLoeschen() {
        // Anzeige löschen
        station.frame.model.clear();
        station.frame.counter = 0;
        // getAllFrames returns an array, so disposing frames while looping over it does not
        // disturb the loop.
        JInternalFrame[] intFrame = desktop.getAllFrames();
        for (int i=0; i<intFrame.length; i++)
            intFrame[i].dispose();
    }

    /**
     * Startet den Simulator als Anwendung
     */
    public static void main(String[] args) {
        // noApplet is set before init so window and actionPerformed take the standalone paths.
        PBSimulator sim = new PBSimulator();
	sim.noApplet = true;
        sim.init();
    }
    /**
     * Serves as the applet entry and as the standalone start: it shows a temporary loading window,
     * builds the interface through window, then reuses the same frame for the finished panel.
     */
    public void init() {

        fenster = new JFrame("TCP/IP-Ethernet-Simulator");
	// The anonymous panel overrides getInsets to pad the loading contents by 40, 30, 20 and 30
	// pixels.
	JPanel progressPanel = new JPanel() {
            public Insets getInsets() {
                return new Insets(40, 30, 20, 30);
            }
        };
	progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.Y_AXIS));
	fenster.getContentPane().add(progressPanel, BorderLayout.CENTER);

	Dimension d = new Dimension(400, 20);
	progressLabel = new JLabel("Lädt gerade ...");
	progressLabel.setAlignmentX(0.5f);
	progressLabel.setMaximumSize(d);
	progressLabel.setPreferredSize(d);
	progressPanel.add(progressLabel);

    	progressPanel.add(
            Box.createRigidArea(new Dimension(1,20)));

   	// Range 0 to totalPanels, so each of the 13 steps in window moves the bar by one thirteenth.
   	progressBar = new JProgressBar(0, totalPanels);
	progressBar.setStringPainted(true);
	progressLabel.setLabelFor(progressBar);
	progressBar.setAlignmentX(0.5f);
	progressBar.getAccessibleContext().setAccessibleName("PBSimulator wird geladen.");
        progressPanel.add(progressBar);

        fenster.setSize(300, 150);
        fenster.setLocation(200, 200);
        fenster.show();
        fenster.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Builds the real interface; progressLabel and progressBar must already exist here.
        window();
        // Removing the loading panel and setting a fresh BorderLayout lets feld fill the same
        // frame.
        fenster.getContentPane().removeAll();
        fenster.getContentPane().setLayout(new BorderLayout());
        fenster.getContentPane().add(feld, BorderLayout.CENTER);
        fenster.setLocation(50, 50);
	// Standalone windows are 700 x 550, applet-launched ones 700 x 600.
	if (noApplet)
            fenster.setSize(700, 550);
	else
            fenster.setSize(700, 600);
        fenster.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // Closing the window ends the whole JVM in either mode.
        fenster.addWindowListener(new WindowAdapter() {
        	public void windowClosing(WindowEvent e) {
            	// Programm beenden
            	Runtime.getRuntime().exit(0);
        	}
	});
        fenster.setVisible(true);

    }

    /**
     * Laedt ein Bild relativ zu dieser Klasse
     */
    public ImageIcon loadImageIcon(String filename) {

      // The resource is resolved relative to the obranix package.
      return new ImageIcon(PBSimulator.class.getResource(filename));
    }

}				// Klasse PBSimulator
