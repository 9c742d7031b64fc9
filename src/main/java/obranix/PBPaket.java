/*
 * Lays out one packet's header fields, grouped into Ethernet, IP and TCP sections, above a text
 * area for the payload, all editable or all read-only. labelNames supplies every label in display
 * order, and the fields are filled from dataContent in the same order. actionPerformed does
 * nothing.
 */
package obranix;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 *
 * Im Paket werden die durchs Netzwerk gesendeten Datamenge,
 * Datenpakete mit Kopfdaten und Inhalt simuliert
 */
public class PBPaket extends JPanel implements ActionListener {

	// Bezeichnung der Paketdatenfelder:
	String [] labelNames = { "Datensicherung:"," "," ","Empf.-MAC:","Absender-MAC:","Typ(Länge):",
		"IP:"," "," ","Version:","IHL:","TOS:","Länge:","ID:","Flags:","Offset:","TTL:",
		"Protokoll:","Prüfsumme:","Absender-IP:","Empfänger-IP:", "TCP:"," "," ","Absender-Port:",
		"Empf.-Port:","Sequenz:","Bestätigung:", "Offset:","Code:","Fenster:",
		"Prüfsumme:","Optionen:","Daten:            "
	};
	// Standard-Paketdaten, die hier anfänglich vorgegeben werden:
	String [] dataContent={
		"AA0004 000104","02608C 0AC49D","0800",
		"4","5","00","44","4b","0","0","FF","06","0","30.0.0.1","30.0.0.99","1A57",
		"15","00001732","0","6","02","0400","0","1024"
	};
	
	/**
	 * One label per grid pair; labelNames has one more entry, used for the payload label.
	 */
	JLabel [] labels=new JLabel[33];
	JTextField [] data;
	JTextArea datenfeld=new JTextArea(2,40);
	/**
	 * 11 rows of 6 cells hold the 33 label and value pairs, three per row.
	 */
	JPanel header=new JPanel(new GridLayout(11,6,5,5));
	JPanel daten=new JPanel(new BorderLayout());
	
	public PBPaket(boolean editable)
	{
		JScrollPane scroll=new JScrollPane(datenfeld);
		// The same flag is applied to every header field below.
		datenfeld.setEditable(editable);
		setLayout(new BorderLayout());
		data=new JTextField[24];
		// j counts text fields separately from labels, so dataContent holds only the 24 values: 3
		// Ethernet, 12 IP and 9 TCP.
		int j=0;
		// Ethernetdaten:
		for (int i=0;i<3;i++)
		{
			header.add(labels[i]=new JLabel(labelNames[i]));
			// Section headings get an empty label in place of a field, so the label and value
			// pairs stay aligned in the grid.
			header.add(new JLabel(" "));
		}
		for (int i=3;i<6;i++)
		{
			header.add(labels[i]=new JLabel(labelNames[i]));
			header.add(data[j]=new JTextField(13));
			data[j].setText(dataContent[j]);
			data[j].setEditable(editable);
			j++;
		}
		// IP-Daten:
		for (int i=6;i<9;i++)
		{
			header.add(labels[i]=new JLabel(labelNames[i]));
			header.add(new JLabel(" "));
		}
		for (int i=9;i<21;i++)
		{
			header.add(labels[i]=new JLabel(labelNames[i]));
			header.add(data[j]=new JTextField(13));
			data[j].setText(dataContent[j]);
			data[j].setEditable(editable);
			j++;
		}
		// TCP-Daten:
		for (int i=21;i<24;i++)
		{
			header.add(labels[i]=new JLabel(labelNames[i]));
			header.add(new JLabel(" "));
		}
		for (int i=24;i<33;i++)
		{
			header.add(labels[i]=new JLabel(labelNames[i]));
			header.add(data[j]=new JTextField(13));
			data[j].setText(dataContent[j]);
			data[j].setEditable(editable);
			j++;
		}
		daten.add("West",new JLabel(labelNames[33]));
		daten.add("Center", scroll);
		add("Center",header);
		add("South",daten);
	}
	public void actionPerformed(ActionEvent e) {
	}
}
