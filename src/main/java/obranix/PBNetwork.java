/*
 * Shows a 5 x 5 grid of image buttons for a network of computers, routers and corner pieces. Each
 * cell's name, hardware address, IP address and mask are kept in parallel arrays indexed by grid
 * position (row*5+column). Clicking a cell opens a computer, router or network dialog. The
 * dialog's OK button sends an action command back to actionPerformed, which then runs the try
 * methods; these check the input and either update the arrays or open a warning frame. The dialogs
 * share the fields window, text, text1 and text2, and router cells keep their subnet suffix, such
 * as ".32", in MacAdressen instead of a hardware address.
 */
package obranix;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/* Erzeugt ein 5 x 5 Labyrinth von Computern und Verbindungen, also ein Netzwerk */
public class PBNetwork extends JPanel implements ActionListener {
	JPanel flaeche;
	/**
	 * window holds the currently open configuration dialog, which each new dialog disposes first;
	 * win holds the most recent warning frame.
	 */
	JFrame window,win;
	/**
	 * Fields of the open computer or router dialog, whose indexes mean different things: for a
	 * computer 0 is the name, 1 the MAC and 2 the IP; for a router 1 is the IP and 3 the network
	 * number.
	 */
	JTextField [] text;
	/**
	 * Type and network-address fields of the network dialog; only text2 is read, in the netconfig
	 * branch.
	 */
	JTextField text1,text2;
	String pfad="images/";
	/**
	 * Image file for each grid cell; a blank entry marks an empty cell.
	 */
	String [] bild={
		"c1blau.gif","c3blau.gif","c5blau.gif"," ","c1rot.gif"," " ,"eckeol.gif","Cisc2000o.gif","eckeor.gif",
			"c2rot.gif","c2gruen.gif","Cisc2000l.gif"," " ,"Cisc2000r.gif","c3rot.gif",
			"c4gruen.gif","eckeul.gif","Cisc2000u.gif","eckeur.gif"," ","c6gruen.gif",
		" ","c4gelb.gif","c5gelb.gif","c6gelb.gif"
	};
	String [] stationNames={
		"galaxy","comet","cirrus","","phoenix","" ,"","Router1","", "poseidon","sputnik",  "Router2","" ,
			"Router3","phantom","scotty",""  ,"Router4","","","spitfire",""
			,"mars","milan","eagle"
	};
	/**
	 * For router cells 7, 11, 13 and 17 this holds the subnet suffix with its leading dot, which
	 * networkNumber is prefixed to and which tryNetworkNumber rewrites.
	 */
	String [] MacAdressen={
			//Stationen
			"AA1004 000104","104ACE 000FC1","ABC001 234DEF"," ","102345 987652"," "," ",".32"," ","123EF5 6FD78C","FFF543 789CBA",".128"," ",
			".96","9012BB 443216","BCA621 DFE321"," ",".192"," "," ","427392 867109"," ",
			"98ABC4 34FF56","345678 098123","AF34DE 123AAD"
	};
	/**
	 * A router's computers lie just above its subnet base, e.g. router cell 7 (suffix .32) is at
	 * .33 and computers 0, 1 and 2 at .35 to .37.
	 */
	String [] IPAdressen={
			"192.146.2.35","192.146.2.36","192.146.2.37"," ","192.146.2.98"," "," ","192.146.2.33"," ","192.146.2.99","192.146.2.136","192.146.2.129"," ",
			"192.146.2.97","192.146.2.100","192.146.2.135"," ","192.146.2.193"," "," ","192.146.2.134"," ",
			"192.146.2.196","192.146.2.195","192.146.2.194"
	};
	String [] SubnetMask={
			//Subnet-Maske 255.255.255.224
			"255.255.255.224","255.255.255.224","255.255.255.224"," ","255.255.255.224" ," "," ","255.255.255.224"," ","255.255.255.224","255.255.255.224","255.255.255.224"," ",
			"255.255.255.224","255.255.255.224","255.255.255.224"," ","255.255.255.224"," "," ","255.255.255.224"," ",
			"255.255.255.224","255.255.255.224","255.255.255.224"
	};
	// Netzwerk Konfiguration
	String networkNumber="192.146.2";
	/**
	 * Last octets accepted as a router's subnet number by tryNetworkNumber; each is a multiple of
	 * 32, matching the mask 255.255.255.224.
	 */
	String [] subnetNumber={"32","64","96","128","160","192"};
	String networkType="Klasse C";
	JButton [] feld=null;
	/**
	 * Owner whose itemBearb labels and stationWahl list are kept in step with renamed computers.
	 */
	PBSimulator simulator;
	
	public PBNetwork(PBSimulator simulator) {
		super();
		this.simulator = simulator;
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createTitledBorder("Netzwerk-Konfiguration"));
		flaeche=new JPanel();
		flaeche.setLayout(new GridLayout(5,5,0,0));
		feld=new JButton[25];
		for (int i=0;i<25;i++) {
			// The action command is the cell index, but grid clicks are later matched by source
			// button, not by command.
			flaeche.add(feld[i]=new JButton(loadImageIcon(pfad+bild[i])));
			feld[i].addActionListener(this);
			feld[i].setActionCommand(String.valueOf(i));
			// Bezeichnung den jeweiligen Feldern zuweisen:
			feld[i].setToolTipText(stationNames[i]);
		}
		add("Center",flaeche);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		//Zahlenreihe der reinen Computer:
		int [] num={0,1,2,4,9,10,14,15,20,22,23,24};
		// Zahlenreihe der Router:
		int [] rnum={7,11,13,17};
		// Zahlenreihe der Netzwerk-Ecken:
		int [] knum={6,8,16,18};
		// Wird "Abbrechen" gewählt, schließt sich das Fenster:
		if (e.getActionCommand().equals("abbruch"))
		{
			// Opening a dialog closes the one before, so window and text belong to the open dialog.
			window.dispose();
		}
		// Wird im Computermenue "OK" gewählt, werden die eingegebenen Daten
		// gespeichert, falls schon ein Computer oder dessen MacAdresse
		// existiert, wird eine Warnung ausgegeben:
		else if (e.getActionCommand().startsWith("speichern"))
		{
			boolean NameSchonDa=false;
			boolean MacSchonDa=false;
			String command=e.getActionCommand();

			// The command is "speichern" plus the cell index; its first 'n' is its last letter, so
			// the rest is the index, e.g. "speichern14" gives 14.
			int pos=command.indexOf('n');
			String sub=command.substring(pos+1);
			
			int i=Integer.valueOf(sub);
			// Prüfen, ob Name oder MacAdresse schon vergeben sind:

			for (int j=0; j<25; j++)
			{
				// The cell being edited is skipped so that an unchanged name or MAC is not
				// reported as a duplicate of itself.
				if (j!=i)
				{
					if (text[0].getText().equals(stationNames[j]))
					{
						NameSchonDa=true;
					}
					if (text[1].getText().equals(MacAdressen[j]))
					{
						MacSchonDa=true;
					}
				}
			}
			if (!NameSchonDa)
			{
				stationNames[i]=text[0].getText();
				simulator.itemBearb[i].setText(stationNames[i]);
				for (int k=0;k<num.length;k++)
				{
					if (num[k]==i)
					{
						// The k-th list entry belongs to num[k]; inserting the new name at k
						// pushes the old one to k+1, where it is then removed.
						simulator.stationWahl.insertItemAt(stationNames[i],k);
						simulator.stationWahl.removeItemAt(k+1);
					}
				}
				feld[i].setToolTipText(stationNames[i]);
			}
			else
			{
				warnung("Computer-Name existiert bereits!");
			}

			if (!MacSchonDa)
			{
			    MacAdressen[i]=text[1].getText();
			}
			else
			{
				warnung("MacAdresse existiert bereits!");
			}
			// The IP is checked and stored independently of whether the name or MAC was rejected.
			tryIPNumber(text[2].getText(),i);
			window.dispose();
		}
		// Bei der Router-Einstellung wird so gespeichert:
		else if (e.getActionCommand().startsWith("aendern"))
		{
			String command=e.getActionCommand();

			// lastIndexOf is needed because "aendern" contains two n's; "aendern13" gives 13.
			int pos=command.lastIndexOf('n');
			String sub=command.substring(pos+1);
			
			int i=Integer.valueOf(sub);
			if (!(text[1].getText().equals(IPAdressen[i])))
			{
				tryIPNumber(text[1].getText(),i);
			}
			if (!(text[3].getText().equals(networkNumber+MacAdressen[i])))
			{
				tryNetworkNumber(text[3].getText(),i);
			}
			window.dispose();
		}
		else if (e.getActionCommand().equals("closeWin"))
		{
			((JFrame) ((JButton) e.getSource()).getTopLevelAncestor()).dispose();
		}
		else if (e.getActionCommand().equals("netconfig")) {
			if (networkNumber !=text2.getText()) {
				tryNetNumber(text2.getText());
			}
			window.dispose();
		}
		else {
			// Blank cells 3, 5, 12, 19 and 21 appear in none of the three lists, so clicking them
			// opens nothing.
			for (int i=0;i<num.length;i++) {
				if (e.getSource()==feld[num[i]]) {
					showConfiguration(num[i]);
				}
			}
			for (int i=0;i<rnum.length;i++) {
				if (e.getSource()==feld[rnum[i]]) {
					routerConfiguration(rnum[i]);
				}
			}
			for (int i=0;i<knum.length;i++) {
				if (e.getSource()==feld[knum[i]]) {
					netConfiguration(knum[i]);
				}
			}
		}
	}
// Programm-Methoden:

	public void tryNetworkNumber(String number,int num) {
	boolean NetschonDa=false;
	boolean gueltig=false;
	int [] rAdr={7,13,11,17};
	// Four groups of four cells, one per router in rAdr order: the router followed by the three
	// computers of its subnet.
	int [] sAdr={7,0,1,2,13,4,9,14,11,10,15,20,17,22,23,24};
	String temp,temp2;
	int tmp,tmp2;
	int start=0;

		for (int i=0;i<MacAdressen.length;i++)
		{
			if (!(i==num))
			{
				if (number.equals(networkNumber+MacAdressen[i]))
				{
					NetschonDa=true;
				}
			}
		}
		if (NetschonDa)
		{
			warnung("Netz Adresse existiert bereits!");
		}
		else
		{
			// Without a dot the network part is empty, which is warned about.
			if (!networkNumber.equals(number.substring(0,Math.max(0,number.lastIndexOf('.')))))
			{
				warnung("Ungültiger Netzwerk-Adressteil!");
			}
			else
			{
				for (int i=0;i<subnetNumber.length;i++)
				{
					if (subnetNumber[i].equals(number.substring(number.lastIndexOf('.')+1)))
					{
						gueltig=true;
					}
				}
				if (!gueltig)
				{
					warnung("Ungültiger Subnet-Adressteil!");
				}
				else
				{
					temp=number.substring(number.lastIndexOf('.')+1);
					// The stored suffix begins with a dot, which substring(1) drops.
					temp2=MacAdressen[num].substring(1);

					tmp=Integer.valueOf(temp);
					tmp2=Integer.valueOf(temp2);

					// Jetzt Veränderungen in den IP-Adressen vornehmen:
					if (tmp<tmp2) {
						int div=tmp2-tmp;
						for (int i=0;i<rAdr.length;i++) {
							if (num==rAdr[i]) {
								start=i;
							}
						}
						// start*4 selects the router's group of four in sAdr.
						for (int i=start*4;i<start*4+4;i++) {
							tmp=sAdr[i];
							temp=IPAdressen[tmp].substring(0,IPAdressen[tmp].lastIndexOf('.')+1);
							temp2=IPAdressen[tmp].substring(IPAdressen[tmp].lastIndexOf('.')+1);
							tmp2=Integer.valueOf(temp2);
							tmp2=tmp2-div;
							temp2=String.valueOf(tmp2);
							IPAdressen[tmp]=temp+temp2;
						}
					}
					else {
						int div=tmp-tmp2;
						for (int i=0;i<rAdr.length;i++) {
							if (num==rAdr[i]) {
								start=i;
							}
						}
						for (int i=start*4;i<start*4+4;i++) {
							tmp=sAdr[i];
							temp=IPAdressen[tmp].substring(0,IPAdressen[tmp].lastIndexOf('.')+1);
							temp2=IPAdressen[tmp].substring(IPAdressen[tmp].lastIndexOf('.')+1);
							tmp2=Integer.valueOf(temp2);
							tmp2=tmp2+div;
							temp2=String.valueOf(tmp2);
							IPAdressen[tmp]=temp+temp2;
						}
					}
					// Keeps the leading dot, e.g. ".64", matching the format of the stored
					// suffixes.
					MacAdressen[num]=number.substring(number.lastIndexOf('.'));
				}
			}
		}
	}

	public void tryIPNumber(String number,int num)
	{
		// Accepts an IP for a computer or router only if no other cell has it, its network part
		// equals networkNumber and its host part lies in the subnet of the responsible router;
		// otherwise it warns and leaves the address unchanged.
		boolean IPschonDa=false;
		boolean isRouter=false;
		int [] rAdr={7,13,11,17};
		// The twelve computers in groups of three, in the same router order as rAdr, so a position
		// divided by 3 picks the router.
		int [] sAdr={0,1,2,4,9,14,10,15,20,22,23,24};
		String Network;
		int tmp=0;

		for (int i=0;i<IPAdressen.length;i++)
		{
			if (!(i==num))
			{
				if (number.equals(IPAdressen[i]))
				{
					IPschonDa=true;
				}
			}
		}
		if (IPschonDa)
		{
			warnung("IP-Adresse existiert bereits!");
		}
		else
		{
			// Without a dot the network part is empty, which is warned about.
			Network=number.substring(0,Math.max(0,number.lastIndexOf('.')));
			String Host=number.substring(number.lastIndexOf('.')+1);
			if (!Network.equals(networkNumber))
			{
				warnung("Ungültiger Netzwerk-Adressteil!");
			}
			else
			{
				String temp;
				for (int i=0;i<rAdr.length;i++) {
					if (num==rAdr[i]) {
						isRouter=true;
					}
				}
				if (isRouter) {
					temp=MacAdressen[num].substring(1);
				}
				else {
					for (int i=0;i<sAdr.length;i++) {
						if (num==sAdr[i]) {
							tmp=i;
						}
					}
					// E.g. cell 14 sits at position 5, and 5/3 = 1, so its router is rAdr[1] = 13
					// with base 96.
					tmp=rAdr[tmp/3];
					temp=MacAdressen[tmp].substring(1);
				}
				tmp=Integer.valueOf(temp);
				// A host part that is no number lies in no subnet.
				int host;
				try {
					host=Integer.valueOf(Host);
				}
				catch (NumberFormatException ex) {
					host=-1;
				}
				// The host must lie strictly above the subnet base and below the subnet's broadcast
				// address (base + 31 with the mask 255.255.255.224), e.g. base 32 allows 33..62.
				if (host>tmp && host<tmp+31) {
					IPAdressen[num]=number;
				}
				else {
					warnung("Ungültiger Host-Adressteil!");
				}
			}
		}
	}

	public void tryNetNumber(String nummer)
	{
		// Takes a three-part network address and, if the first part is 192..223 and the others
		// 1..254, makes it networkNumber and rewrites every address's first three parts while
		// keeping its last octet.
		String [] teil=new String[3];
		boolean korrekt=true;
		int num;

		// Fewer than three parts, or a part that is no number, is a wrong format too.
		if (!nummer.matches("[0-9]+(\\.[0-9]+){2,}"))
		{
			warnung("Falsches Adress-Format!");
			return;
		}
		int pos1=nummer.indexOf('.');
		teil[0]=nummer.substring(0,pos1);
		int pos2=nummer.lastIndexOf('.');
		teil[1]=nummer.substring(pos1+1,pos2);
		teil[2]=nummer.substring(pos2+1,nummer.length());
		// A dot between the first and last dot means more than three parts.
		if (teil[1].indexOf('.')!=-1)
		{
			warnung("Falsches Adress-Format!");
		}
		else
		{
			num=Integer.valueOf(teil[0]);
			if (num<192 || num>223)
			{
				korrekt=false;
			}
			num=Integer.valueOf(teil[1]);
			if (num<1 || num >254)
			{
				korrekt=false;
			}
			num=Integer.valueOf(teil[2]);
			if (num<1 || num >254)
			{
				korrekt=false;
			}
			if (korrekt)
			{
				// Router network numbers follow without further change, because only their suffix
				// is stored.
				networkNumber=nummer;
				for (int i=0;i<IPAdressen.length;i++)
				{
					if (!IPAdressen[i].equals(" "))
					{
						IPAdressen[i]=nummer+IPAdressen[i].substring(IPAdressen[i].lastIndexOf('.'),IPAdressen[i].length());
					}
				}
			}
			else
			{
				warnung("Klasse C-Adresse ungültig!");
			}
		}
	}

// Die Swing-Programme der Fenster:

	public void showConfiguration(int num)
	{
		if (window!=null) window.dispose();
		window=new JFrame("Computer-Konfiguration");
		String [] labelName={"Computer-Name: ","MAC-Adresse: ","IP-Adresse: ","Subnet-Maske: "};
		JLabel [] labels=new JLabel[4];
		// Replaces the shared text array that the speichern branch reads.
		text=new JTextField[4];
		JPanel anzeige=new JPanel(new GridLayout(5,2,10,10));
		for (int i=0;i<4;i++)
		{
			anzeige.add(labels[i]=new JLabel(labelName[i]));
			anzeige.add(text[i]=new JTextField(15));
		}
		text[0].setText(stationNames[num]);
		text[0].setToolTipText("frei wählbarer Computer-Name");
		text[1].setText(MacAdressen[num]);
		// MAC and mask are read-only, so only the name and IP can change in this dialog.
		text[1].setEditable(false);
		text[1].setToolTipText("fest vorgegebene Hardware-Adresse");
		text[2].setText(IPAdressen[num]);
		text[2].setToolTipText("beschränkt änderbare IP-Adresse");
		text[3].setText(SubnetMask[num]);
		text[3].setEditable(false);
		text[3].setToolTipText("fest vorgegebene Subnet-Maske");

		// Definition der Aktions-Buttons:
		JButton okbutton,abrbutton;
		anzeige.add(okbutton=new JButton("OK"));
		anzeige.add(abrbutton=new JButton("Abbrechen"));

		abrbutton.addActionListener(this);
		abrbutton.setActionCommand("abbruch");
		okbutton.addActionListener(this);
		// The cell index travels in the command, since the text fields alone do not say which cell
		// is being edited.
		okbutton.setActionCommand("speichern"+String.valueOf(num));
		window.getContentPane().add(anzeige);
		window.pack();
		window.setSize(220,200);
		window.setLocation(200,200);
		window.setVisible(true);
	}

	public void routerConfiguration(int num)
	{
		if (window!=null) window.dispose();
		window=new JFrame("Router-Konfiguration");
		String [] labelName={"Router: ","IP-Adresse: ","Subnet Maske: ","Netz Nummer: "};
		JLabel [] labels=new JLabel[4];
		text=new JTextField[4];
		JPanel anzeige=new JPanel(new GridLayout(5,2,10,10));
		for (int i=0;i<4;i++)
		{
			anzeige.add(labels[i]=new JLabel(labelName[i]));
			anzeige.add(text[i]=new JTextField(15));
		}
		text[0].setText(stationNames[num]);
		// Here name and mask are read-only, while IP and network number can change.
		text[0].setEditable(false);
		text[1].setText(IPAdressen[num]);
		text[2].setText(SubnetMask[num]);
		text[2].setEditable(false);
		// Shows the full network number built from networkNumber and the stored suffix, e.g.
		// 192.146.2.32.
		text[3].setText(networkNumber+MacAdressen[num]);

		// Definition der Aktions-Buttons:
		JButton okbutton,abrbutton;
		anzeige.add(okbutton=new JButton("OK"));
		anzeige.add(abrbutton=new JButton("Abbrechen"));

		abrbutton.addActionListener(this);
		abrbutton.setActionCommand("abbruch");
		okbutton.addActionListener(this);
		okbutton.setActionCommand("aendern"+String.valueOf(num));
		window.getContentPane().add(anzeige);
		window.pack();
		window.setSize(220,200);
		window.setLocation(200,200);
		window.setVisible(true);
	}

	public void netConfiguration(int num)
	{
		if (window!=null) window.dispose();
		window=new JFrame("Netzwerk-Konfiguration:");
		// This local panel feld is separate from the button array field of the same name.
		JPanel feld=new JPanel(new GridLayout(3,2,10,10));
		text1=new JTextField(networkType);
		text1.setEditable(false);
		// text2 starts with the current network part and is read by the netconfig branch.
		text2=new JTextField(networkNumber);
		JLabel label1=new JLabel("Netzwerk Typ:");
		JLabel label2=new JLabel("Netz Adresse:");
		feld.add(label1);
		feld.add(text1);
		feld.add(label2);
		feld.add(text2);
		JButton okbutton=new JButton("OK");
		JButton abrbutton=new JButton("Abbrechen");
		okbutton.addActionListener(this);
		abrbutton.addActionListener(this);
		okbutton.setActionCommand("netconfig");
		abrbutton.setActionCommand("abbruch");
		feld.add(okbutton);
		feld.add(abrbutton);
		window.getContentPane().add(feld);
		window.pack();
		window.setSize(220,120);
		window.setLocation(200,200);
		window.setVisible(true);
	}
	
	public void warnung(String text)
	{
		// Each warning opens a new frame stored in win; its OK button closes the frame it sits in.
		win=new JFrame("Achtung:");
		JPanel feld=new JPanel(new BorderLayout());
		JLabel anzeige=new JLabel(text);
		JButton okbutton=new JButton("OK");
		okbutton.addActionListener(this);
		okbutton.setActionCommand("closeWin");
		feld.add("Center",anzeige);
		feld.add("South",okbutton);
		win.getContentPane().add(feld);
		win.pack();
		win.setSize(200,100);
		win.setLocation(200,200);
		win.setVisible(true);
	}
	// Bilder einlesen:
	public ImageIcon loadImageIcon(String filename) {
		try {
			// The path is resolved against this class's package via getResource; any exception
			// while loading returns null, leaving the button without an image.
			return new ImageIcon(PBNetwork.class.getResource(filename));
		}
		catch (Exception ex) {
		return null;
		}
	}
}
