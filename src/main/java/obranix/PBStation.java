/*
 * Panel for the FTP station tab: a horizontal split pane with the FTP client view on the left and
 * the packet frame list on the right, divider at 400 pixels. Both halves receive the simulator,
 * which reaches them through the frame and ftp fields to clear packets and the FTP window.
 */
package obranix;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public class PBStation extends JPanel implements ActionListener {

    PBFrames frame;
    CFFtp ftp;
    PBSimulator simulator;

    public PBStation(PBSimulator simulator) {

        this.simulator = simulator;
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createTitledBorder("FTP-Prozeß-Simulation"));
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        frame = new PBFrames(simulator);
        ftp = new CFFtp(simulator);
        splitPane.setLeftComponent(ftp);
        splitPane.setRightComponent(frame);
        splitPane.setOneTouchExpandable(true);
        splitPane.setDividerLocation(400);
        add(splitPane);

    }						// Konstruktor PBStation

    public void actionPerformed(ActionEvent e) {
    }

} // Klasse PBStation
