package obranix;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Diese Klasse stellt ein Panel bereit, welches Informationen über
 * das Programm anzeigt.
 *
 */


public class PBInfo extends JPanel
			    implements ActionListener
{

	/**
	 * HTML-Panel, welches den Informationstext anzeigt.
	 */

	PBHtmlPanel infoFrame;

  public PBInfo(URL uDocBase)
  {
    setLayout(new BorderLayout());
    setBorder(BorderFactory.createTitledBorder("Programm-Informationen"));

    // The page path is passed to PBHtmlPanel together with uDocBase. With BorderLayout the panel
    // goes in the center and fills it.
    infoFrame = new PBHtmlPanel("hilfe/info.html",uDocBase);
    add(infoFrame);

  }

  public void actionPerformed(ActionEvent e)
  {
  }

} // END PBInfo
