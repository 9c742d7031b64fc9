package obranix;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * PB-Titlekarte
*/

public class PBTitle extends JPanel implements ActionListener {
  PBSimulator sim;

  public PBTitle(PBSimulator sim) {
    this.sim = sim;
    setLayout(new BorderLayout());
    setBorder(BorderFactory.createTitledBorder("Anton Beispiel, Berta Muster, Carl Probe"));
    // The image is resolved relative to the obranix package, like the other icons.
    ImageIcon bild = loadImageIcon("images/titel.gif");
    add(new JLabel(bild));
  }

   public void actionPerformed(ActionEvent e) {
	}

   /**
    * Laedt ein Bild relativ zu dieser Klasse
    */
   public ImageIcon loadImageIcon(String filename) {

      return new ImageIcon(PBTitle.class.getResource(filename));
   }
} // Klasse PBTitle
