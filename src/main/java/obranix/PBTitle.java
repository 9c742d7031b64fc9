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
  /**
   * The static field caches the Class object for resource lookups and is shared by all instances.
   */
  PBSimulator sim;
  static Class resourceClass;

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

      return new ImageIcon((resourceClass == null ?
         (resourceClass = classForName("obranix.PBTitle")) :
         resourceClass).getResource(filename));
   }
   /**
    * Turns the checked lookup exception into an Error, so loadImageIcon needs no try block.
    */
   static Class classForName(String x) {
      try {
        return Class.forName(x);
      } catch(ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
   }
} // Klasse PBTitle
