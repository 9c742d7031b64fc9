package obranix;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Zeigt eine HTML-Seite an; ein Link in der Seite oeffnet seine Seite
 * im selben Panel.
 */
public class PBHtmlPanel extends JPanel implements HyperlinkListener {

    JEditorPane seite;

    /**
     * With a document base the page is resolved against it; with null (application mode) it is
     * the file of that name under the working directory.
     */
    public PBHtmlPanel(String page, URL docBase) {

        setLayout(new BorderLayout());
        seite = new JEditorPane();
        seite.setEditable(false);
        seite.addHyperlinkListener(this);
        add(new JScrollPane(seite), BorderLayout.CENTER);
        try {
            if (docBase == null)
                linkActivated(new File(System.getProperty("user.dir"), page).toURI().toURL());
            else
                linkActivated(new URL(docBase, page));
        }
        catch (MalformedURLException ex)
            { System.out.println("Malformed URL: " + ex); }
    }

    /**
     * Zeigt die Seite unter url an. Eine Seite, die nicht geladen werden kann, wird gemeldet.
     */
    public void linkActivated(URL url) {
        try { seite.setPage(url); }
        catch (IOException ex)
            { System.out.println("Seite nicht ladbar: " + ex); }
    }

    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
            linkActivated(e.getURL());
    }

} // Klasse PBHtmlPanel
