/*
 * Simulates an FTP client session as a scripted series of TCP-style frames. verarbeitung splits a
 * typed line into command and option, sets befehl and paketnr and calls step 1 of the matching
 * method: open, user, pass, close, ls, dir or one of get1 to get4. A step prints server replies,
 * advances the shared counters csqnr and ssqnr and queues a frame through paketSenden into
 * sim.station.frame. The next step runs only when weiter reports arrival. A loss resends the
 * frame, or inside a get block window sends the window again from its first block. Steps rely on
 * the fields left by the step before, so they must run in order and one command at a time.
 */
package obranix;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * FTP-Simulator
 *
 */

public class CFFtp extends JPanel implements ActionListener {
    /**
     * Gives access to the station names, IP addresses, the station picker and the station's frame
     * list. Every frame this class builds ends up in sim.station.frame.
     */
    PBSimulator sim;
    /**
     * Console of the session. It is read-only, so text reaches it only through ausgabe and the cls
     * command.
     */
    JTextArea ftpfeld;
    /**
     * One-line input. Pressing Enter fires actionPerformed, which takes the text and clears the
     * field.
     */
    JTextField ftpeingabe;
    /**
     * After verarbeitung splits a line, eingabe holds its first word and option the rest. befehl
     * names the command whose steps weiter drives. Finished commands clear befehl, so later
     * callbacks find no branch. s1 and s2 only build the dir listing.
     */
    String eingabe, befehl, option, username, password, Stationname, portnummer, tcpopt, s1, s2;
    /**
     * sender and empfaenger are indexes into sim.netzwerk.stationNames set by open and reused by
     * every later command. aport and eport are the ports written into the next frame.
     */
    int sender, empfaenger, aport, eport, nr;
    /**
     * Step number of the running command. verarbeitung sets it to 1, and weiter adds one for each
     * arrived frame and calls the command method with it. paketSenden reads this field, not a
     * parameter, to pick the frame for a get block. Some steps that end a command or wait for
     * input set it to 0.
     */
    int paketnr = 1;
    /**
     * Used as the sequence number of frames sent with hin false and as the acknowledgement base of
     * frames sent with hin true. Steps raise it by the bytes the previous server segment carried.
     * It is only ever increased, so a second open continues from where the last session stopped.
     */
    int ssqnr = 1000000;
    /**
     * Mirror of ssqnr for the other direction. It is the sequence number of frames sent with hin
     * true, raised by the bytes of the client's previous segment, and likewise never reset.
     */
    int csqnr = 2000;
    /**
     * Counts weiter callbacks inside the current get block window. Each get method's step 9 sets
     * it to 0, and weiter sets it to 0 when a window is rewound or accepted.
     */
    int uebertr = 0;
    /**
     * Payload of the last frame a step queued, and it outlives that step. The next step reads
     * daten.length() to advance a counter before overwriting it. weiter reads its length to tell a
     * one-character block marker from any other payload.
     */
    String daten = new String();
    /**
     * inputda marks a typed line not yet used by the user or pass chain. eingelogged gates ls,
     * dir, get and close. hin is the direction of each frame, true for client frames such as USER
     * and PASS. uebertragen drops to false when a block of the current window is lost. vier
     * records that the four server blocks of a five-frame window all arrived.
     */
    boolean inputda = false, eingelogged=false, open=false, login=false, hin=false, durch=true, uebertragen=false, fertig=false, vier=false;

//Eingabe wird ausgelesen und das InputFeld geleert
    public String lesen() {
        // Returns the typed text and empties the field, so each Enter hands verarbeitung only the
        // new line.
        String buffer = new String();
        buffer = ftpeingabe.getText();
        ftpeingabe.setText("");
        return buffer;
    }
//Ausgabe in das Ftp-Fenster
    public void ausgabe(String text) {
        // append adds no newline, so callers supply their own. A prompt such as Ftp> therefore
        // stays on the same line as the echoed command.
        ftpfeld.append(text);
    }
//Dem Konstruktor wird der Switch von der Obranix(PBSimulator)
//übergeben, um auf dessen Informationen (Daten) zugreifen zu können.
    public CFFtp(PBSimulator p) {
        // The simulator reference is kept for the life of the panel. open and the PORT steps look
        // up names and addresses through it at the moment they run.
        sim = p;
        eingabe = new String();
        befehl = new String();
        option = new String();
        portnummer = new String();
        username = new String();
        password = new String();
        Stationname = new String();
        s1 = new String();
        s2 = new String();
        tcpopt = new String();

        // Ten rows by twenty columns is only the preferred size. The scroll pane added below lets
        // the console grow past it.
        ftpfeld = new JTextArea(10,20);
        ftpfeld.setEditable(false);

        ftpeingabe = new JTextField(20);
        // Registers the panel itself as listener, so Enter in this field ends up in
        // actionPerformed.
        ftpeingabe.addActionListener(this);
        ftpeingabe.setActionCommand("lesen");

        setLayout(new BorderLayout());
        // With BorderLayout the string names the region. The console fills the centre inside a
        // scroll pane, and the input line sits below it.
        add("Center", new JScrollPane(ftpfeld));
        add("South", ftpeingabe);

        // First prompt. From here on each command prints the next Ftp> itself when it finishes or
        // fails.
        ausgabe("Ftp> ");
    }
//Der erste Befehl ohne eventuelle Option wird ermittelt und entsprechend ausgeführt
    public void verarbeitung() {
        int position;
        // Splits at the first space, so "get Datei_01.dat" gives eingabe "get" and option
        // "Datei_01.dat". Without a space indexOf returns -1 and substring(0, -1) throws. The
        // catch then sets option to "" while eingabe keeps the whole line.
        try {position = eingabe.indexOf(" ");
            option = eingabe.substring(position+1);
            eingabe = eingabe.substring(0, position);
            }
        catch(Exception e) {option = "";}

        // Echoes the line after the prompt. With no option a trailing space is printed.
        ausgabe(""+eingabe+" "+option+"\n");

        // open needs a word after it; a bare open falls through to the branches below. befehl is
        // set to open before step 1 because weiter dispatches every later step on befehl.
        if (eingabe.equalsIgnoreCase("open") && option!="") {
            // The user and pass branches below test befehl, not the typed word. While a login
            // waits for input, any line other than open with a host is taken as the name or
            // password, including help or ls.
            befehl = eingabe;
            // open starts again at step 1 even during a session. The counters and eingelogged are
            // not reset here.
            paketnr = 1;
            this.open(1);
            }

        else if (befehl.equalsIgnoreCase("user") && inputda)
            user(1);

        else if (befehl.equalsIgnoreCase("pass") && inputda)
            pass(1);

        else if (eingabe.equalsIgnoreCase("close") && eingelogged) {
            // paketnr goes back to 1 so weiter counts the close steps from the start.
            paketnr = 1;
            befehl = eingabe;
            close(1);
        }
        else if (eingabe.equalsIgnoreCase("close") && !eingelogged) {
            // Without a login, close, dir and ls only report that there is no connection. get
            // without a login, or with another file name, ends in the invalid-command message
            // instead.
            ausgabe("Keine Verbindung\n");
            ausgabe("Ftp> ");
        }
        else if (eingabe.equalsIgnoreCase("dir") && !eingelogged) {
            ausgabe("Keine Verbindung\n");
            ausgabe("Ftp> ");
        }
        else if (eingabe.equalsIgnoreCase("ls") && !eingelogged) {
            ausgabe("Keine Verbindung\n");
            ausgabe("Ftp> ");
        }

        else if (eingabe.equalsIgnoreCase("help")) {
            // Commands are matched by equalsIgnoreCase against the whole first word, so only case
            // differences are tolerated.
            ausgabe("Befehle können abgekürzt werden. Befehle sind:\n");
            ausgabe("help\topen\tclose\tdir\nget\tls\tcls\n");
            ausgabe("Ftp> ");
        }

        else if (eingabe.equalsIgnoreCase("cls")) {
            // cls empties the console through setText and prints a fresh prompt. It needs no login
            // and sends no frame.
            ftpfeld.setText("");
            ausgabe("Ftp> ");
        }
        else if (eingabe.equalsIgnoreCase("ls") && eingelogged) {
            // ls, dir and get need eingelogged, which only pass(3) sets and only for the user
            // anonymous.
            befehl = eingabe;
            paketnr = 1;
            this.ls(1);
        }
        else if (eingabe.equalsIgnoreCase("dir") && eingelogged) {
            paketnr = 1;
            befehl = eingabe;
            this.dir(1);
        }
        else if (eingabe.equalsIgnoreCase("get") && option.equalsIgnoreCase("Datei_01.dat") && eingelogged) {
            befehl = eingabe;
            paketnr = 1;
            this.get1(1);
        }
        else if (eingabe.equalsIgnoreCase("get") && option.equalsIgnoreCase("Datei_02.dat") && eingelogged) {
            befehl = eingabe;
            paketnr = 1;
            this.get2(1);
        }
        else if (eingabe.equalsIgnoreCase("get") && option.equalsIgnoreCase("Datei_03.dat") && eingelogged) {
            befehl = eingabe;
            paketnr = 1;
            this.get3(1);
        }
        else if (eingabe.equalsIgnoreCase("get") && option.equalsIgnoreCase("Datei_04.dat") && eingelogged) {
            befehl = eingabe;
            paketnr = 1;
            this.get4(1);
        }

        else {ausgabe("Ungültiger Befehl.\n");
              ausgabe("Ftp> "); }
    }
//Der Befehl open wird realisiert
    public void open(int nr) {
//Bei nr = 1 soll die FTP_Verbindung aufgebaut werden
        if (nr == 1) {
            // Finds the first station whose name equals option. sim.listeLoeschen is called only
            // on a match, before any frame is queued.
            for(int i=0; i<sim.netzwerk.stationNames.length; i++) {
                if (option.equals(sim.netzwerk.stationNames[i])) {empfaenger = i;
                                                                  sim.listeLoeschen();
                                                                  break;}}
            // empfaenger keeps its previous value when no name matched, and then no name equals
            // option. So this test fails exactly when the host is unknown, provided empfaenger is
            // still a valid index.
            if (option.equals(sim.netzwerk.stationNames[empfaenger])) {
                for(int i=0; i<sim.netzwerk.stationNames.length; i++) {
                    // Compares each name with the item selected in sim.stationWahl. With no break
                    // the last equal name wins, and with no match sender keeps its old value.
                    if (sim.netzwerk.stationNames[i].equals(sim.stationWahl.getSelectedItem())) sender = i;}
                daten = "";
                hin = true;
                // Command segments use client port 1860 and server port 21 throughout. tcpopt
                // "400" is set on opening frames and stays in the field until a later step clears
                // it, such as open(3) or the first step of each command.
                aport = 1860;
                eport = 21;
                tcpopt = "400";
                // The first frame carries csqnr as sequence number and 0 as acknowledgement. The
                // next step runs only after weiter sees it arrive.
                paketSenden(sender, empfaenger, "2", daten, hin, aport, eport, tcpopt, csqnr,0);
                }
            else
                { ausgabe("Unknown Host.\n");
                  ausgabe("Ftp> ");
                  }

            }

// SYN+ACK senden
        if (nr == 2) {
            hin = false;
            // From the start values, csqnr 2000 becomes 2001, and the reply carries ssqnr 1000000
            // with acknowledgement 2002.
            csqnr = csqnr+1;
            paketSenden(sender, empfaenger, "12", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }

        if (nr == 3) {
            // Continuing the example, ssqnr becomes 1000001 and this frame goes out with sequence
            // 2001 and acknowledgement 1000002. tcpopt is cleared for the following control
            // frames.
            hin = true;
            tcpopt = "";
            ssqnr = ssqnr+1;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, csqnr, ssqnr+1);
            }

        if (nr == 4) {
            csqnr = csqnr + 1;
            // The greeting travels as payload with <cr><lf> written out as text. The console shows
            // it only in the next step, after this frame arrived.
            daten = "220-Connected to "+sim.netzwerk.stationNames[empfaenger]+" FTP Server<cr><lf>220 Please enter your name.";
            hin = false;
            paketSenden(sender, empfaenger, "0", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);

            }

        if (nr == 5) {
            // Moves ssqnr past the greeting by 56 plus the name length. With a five-letter name,
            // 1000001 becomes 1000062.
            ssqnr = ssqnr + 56 + sim.netzwerk.stationNames[empfaenger].length();
            ausgabe("220-Connected to "+sim.netzwerk.stationNames[empfaenger]+" FTP Server\n");
            ausgabe("220 Please enter your name.\n");
            ausgabe("User ("+option+":(none)): ");
            daten = "";
            hin = true;
            // Hands over to the user chain with befehl user, inputda false and paketnr 0. The
            // arrival of this frame then matches no branch in weiter. The chain rests until a
            // typed line sets inputda and verarbeitung calls user(1).
            befehl = "user";
            inputda = false;
            paketnr = 0;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);

            }

    }
//Der Befehl Username wird angenommen und in ein Segment verpackt. Der erste Schritt beim Einloggen.
    public void user(int nr) {
        if (nr == 1) {
            csqnr = csqnr + 1;
            // eingabe was cut at the first space by verarbeitung, so a name containing a space
            // loses its tail.
            username = eingabe;
            aport = 1860;
            eport = 21;
            tcpopt = "";
            paketnr = 1;
            // Later steps count payload bytes as daten.length() - 6, because the written-out
            // <cr><lf> is eight characters for two bytes. For example, "USER anonymous <cr><lf>"
            // is 23 characters, counted as 17.
            daten = "USER "+username+" <cr><lf>";
            hin = true;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 2) {
            // Runs after the USER frame arrived, with daten still holding it. csqnr therefore
            // advances by its counted bytes before daten is replaced by the 331 reply.
            csqnr = csqnr + daten.length() - 6;
            daten = "331 User name okay, need password<cr><lf>";
            hin = false;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }
        if (nr == 3) {
            // Same pattern on the server counter, using the 331 reply still held in daten.
            ssqnr = ssqnr + daten.length() - 6;
            daten = "";
            ausgabe("331 User name okay, need password\n");
            ausgabe("Password: ");
            hin = true;
            // Switching befehl to pass before this segment arrives routes its arrival in weiter to
            // pass(4), which parks the chain until the password is typed. A loss runs no step; weiter
            // sends this segment again.
            befehl = "pass";
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 4) {
            paketnr = 0;
            inputda = false;
            }
    }
//Password wird angenommen; eingeloggt wird nur der Benutzer anonymous.
    public void pass(int nr) {
        if (nr == 1) {
            csqnr = csqnr + 1;
            // password also holds only the first word of the line. It is sent in the PASS frame,
            // but the decision in step 2 looks only at username.
            password = eingabe;
            aport = 1860;
            eport = 21;
            tcpopt = "";
            daten = "PASS "+password+"<cr><lf>";
            hin = true;
            paketnr = 1;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 2) {
            csqnr = csqnr + daten.length() - 6;
            // Any password is accepted when username equals anonymous exactly, case included;
            // every other name gets the 530 reply. The 230 line and prompt are printed here before
            // the reply frame arrives, while the 530 line waits for step 3.
            if (username.equals("anonymous")) {
                            daten = "230 User logged in.<cr><lf>";
                            // Cutting eight characters drops the written-out <cr><lf> for display.
                            ausgabe(daten.substring(0, daten.length()-8)+"\n");
                            ausgabe("Ftp> ");
                            hin = false;
                            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);}
            else {daten = "530 Password not accepted <cr><lf>";
                 hin = false;
                 paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);}
            }

        if (nr == 3) {
            if (username.equals("anonymous")) {
                ssqnr = ssqnr + daten.length() - 6;
                daten = "";
                hin = true;
                csqnr = csqnr + 1;
                // Clearing befehl ends the chain, because the arrival of this frame finds no
                // branch in weiter. The next typed line is then read as a new command.
                befehl = "";
                option = "";
                eingelogged = true;
                paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
                }
            else {ssqnr = ssqnr + daten.length() - 6;
                daten = "";
                hin = true;
                csqnr = csqnr + 1;
                befehl = "";
                option = "";
                eingelogged = false;
                ausgabe("530 Password not accepted\n");
                ausgabe("Ftp> ");
                paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);}
            }

        if (nr == 4) {
            // Reached when the last frame of user(3) arrives. pass(1) sets paketnr to 1 itself, so
            // this 0 only matters until the password is typed.
            paketnr = 0;
            inputda = false;
            }
    }
//Der eingegebene Befehl close wird umgesetzt. Verbindung abbau, Parameter , Controll Strecke wird geschlossen. Durch das Umsetzen des Befehls ergibt sich das Segmentpaket
    public void close(int nr) {
        if (nr == 1) {
            aport = 1860;
            eport = 21;
            tcpopt = "";
            daten = "";
            hin = true;
            // close(1) does not advance csqnr; close(2), run on arrival, adds one before its
            // reply.
            paketSenden(sender, empfaenger, "19", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
        }

        if (nr == 2) {
            csqnr = csqnr + 1;
            // Ends the session before its frame goes out by clearing paketnr, befehl, option and
            // eingelogged. The arrival of that frame therefore matches no branch in weiter.
            // sender, empfaenger and both counters stay as they are.
            paketnr = 0;
            befehl = "";
            option = "";
            eingelogged = false;
            daten = "221 Goodbye. Control connection closed";
            hin = false;
            ausgabe("221 Goodbye. Control connection closed\n");
            ausgabe("Ftp> ");
            paketSenden(sender, empfaenger, "19", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);

        }

        if (nr == 3) {
            eingelogged = false;
        }
    }
//Umsetzen des Befehls "ls"
    public void ls(int nr) {
        if (nr == 1) {
            aport = 1860;
            eport = 21;
            tcpopt = "";
            // The data port is given as the client's IP address plus two numbers. By the FTP PORT
            // rule they stand for 12 * 256 + 23 = 3095, the client port ls(7) uses for the data
            // connection.
            portnummer = sim.netzwerk.IPAdressen[sender].concat(".12.23");
            daten = "PORT "+portnummer+"<cr><lf>";
            hin = true;
            paketnr = 1;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        else if (nr == 2) {
            // Advances csqnr by the counted bytes of the PORT frame still in daten. That count
            // grows with the length of the station's IP address.
            csqnr = csqnr + daten.length() - 6;
            daten = "200 Port command successful.<cr><lf>";
            hin = false;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }
        else if (nr == 3) {
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("200 Port command successful.\n");
            daten = "";
            hin = true;
            // Steps 3 and 6 only acknowledge the server's reply on the control connection, with an
            // empty payload.
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        else if (nr == 4) {
            csqnr = csqnr + 1;
            daten = "LIST <cr><lf>";
            hin = true;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        else if (nr == 5) {
            csqnr = csqnr + daten.length() - 6;
            // The 150 reply carries portnummer back. The console line printed in step 6 is a fixed
            // text instead.
            daten = "150 Opening ASCII mode date connection for (LIST)("+portnummer+")<cr><lf>";
            hin = false;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }
        else if (nr == 6) {
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("150 Opening ASCII mode data connection for \\bin\\ls (56 bytes)\n");
            daten = "";
            hin = true;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        else if (nr == 7) {
            csqnr = csqnr + 1;
            daten = "";
            hin = true;
            tcpopt = "400";
            // Steps 7 to 10, 12 and 14 run on the data connection with ports 3095 and 20. They use
            // fixed numbers from 10000 for the client and 100000 for the server, independent of
            // csqnr and ssqnr.
            aport = 3095;
            eport = 20;
            paketSenden(sender, empfaenger, "2", daten, hin, aport, eport, tcpopt, 10000,0);
            }
        else if (nr == 8) {
            daten = "";
            hin = false;
            paketSenden(sender, empfaenger, "12", daten, hin, aport, eport, tcpopt, 100000,10001);
            }
        else if (nr == 9) {
            daten = "";
            hin = true;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, 10001,100001);
            }
        else if (nr == 10) {
            // The listing travels as one frame. The 56 bytes named on the console count each of
            // the four <cr><lf> as two: 4 * (12 + 2) = 56.
            daten = "Datei_01.dat<cr><lf>Datei_02.dat<cr><lf>Datei_03.dat<cr><lf>Datei_04.dat<cr><lf>";
            hin = false;
            paketSenden(sender, empfaenger, "19", daten, hin, aport, eport, tcpopt, 100001,10002);
            }
        else if (nr == 11) {
            ausgabe("Datei_01.dat\n");
            ausgabe("Datei_02.dat\n");
            ausgabe("Datei_03.dat\n");
            ausgabe("Datei_04.dat\n");
            daten = "226 Transfer complete.<cr><lf>";
            // Prints the list only after the data frame arrived. The ports then switch back to
            // 1860 and 21 for the 226 reply on the control connection.
            aport = 1860;
            eport = 21;
            hin = false;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }
        else if (nr == 12) {
            // 100000+58 equals 100001 + 56 + 1, an acknowledgement past the 56-byte listing on the
            // data side.
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("226 Transfer complete. 56 bytes in 0.23 sec. (23.321 Kb/s)\n");
            ausgabe("Ftp> ");
            daten = "";
            hin = true;
            aport = 3095;
            eport = 20;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, 10002,100000+58);
            }
        else if (nr == 13) {
            // hin is not set here and keeps true from step 12, so this control acknowledgement
            // goes from client to server.
            daten = "";
            aport = 1860;
            eport = 21;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        else if (nr == 14) {
            csqnr = csqnr + 1;
            daten = "";
            befehl = "";
            option = "";
            // Clears befehl and paketnr before the last data frame, so its arrival ends the chain
            // in weiter. If it is lost, its empty payload makes weiter resend it instead.
            paketnr = 0;
            aport = 3095;
            eport = 20;
            paketSenden(sender, empfaenger, "19", daten, hin, aport, eport, tcpopt, 10003,100000+58);
            }
    }
//Der Festplatteninhalt wird ausgegeben
    public void dir(int nr) {
        if (nr == 1) {
            aport = 1860;
            eport = 21;
            tcpopt = "";
            // Same fourteen-step pattern as ls with its own data port, 10 * 256 + 18 = 2578 used
            // from step 7. Its data-side numbers start at 20000 and 200000.
            portnummer = sim.netzwerk.IPAdressen[sender].concat(".10.18");
            daten = "PORT "+portnummer+"<cr><lf>";
            hin = true;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 2) {
            csqnr = csqnr + daten.length() - 6;
            daten = "200 Port command successful.<cr><lf>";
            hin = false;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }
        if (nr == 3) {
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("200 Port command successful.\n");
            daten = "";
            hin = true;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 4) {
            csqnr = csqnr + 1;
            // dir steps 4 and 11 to 14 leave hin untouched and carry the value of the step before:
            // true at step 4, false at step 11, true again at 13 and 14.
            daten = "NLIST <cr><lf>";
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 5) {
            csqnr = csqnr + daten.length() - 6;
            daten = "150 Opening ASCII mode data connection for (LIST)("+portnummer+")<cr><lf>";
            hin = false;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }
        if (nr == 6) {
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("150 Opening ASCII mode data connection for \\bin\\ls (186 bytes)\n");
            daten = "";
            hin = true;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 7) {
            csqnr = csqnr + 1;
            daten = "";
            hin = true;
            tcpopt = "400";
            aport = 2578;
            eport = 20;
            paketSenden(sender, empfaenger, "2", daten, hin, aport, eport, tcpopt, 20000,0);
            }
        if (nr == 8) {
            daten = "";
            hin = false;
            paketSenden(sender, empfaenger, "12", daten, hin, aport, eport, tcpopt, 200000,20001);
            }
        if (nr == 9) {
            daten = "";
            hin = true;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, 20001,200001);
            }
        if (nr == 10) {
            // s1 and s2 only split the four listing lines across two statements. Step 11 prints
            // the same lines without <cr><lf>.
            s1 = "-rwxrwxrwx 1 root root  2048 Apr 30 2000 Datei_01.dat<cr><lf>-rwxrwxrwx 1 root root  4096 Apr 30 2000 Datei_02.dat<cr><lf>";
            s2 = "-rwxrwxrwx 1 root root 16384 Apr 30 2000 Datei_03.dat<cr><lf>-rwxrwxrwx 1 root root 65535 Apr 30 2000 Datei_04.dat<cr><lf>";
            daten = ""+s1+s2;
            hin = false;
            paketSenden(sender, empfaenger, "19", daten, hin, aport, eport, tcpopt, 200001,20002);
            }
        if (nr == 11) {
            ausgabe("-rwxrwxrwx 1 root root  2048 Apr 30 2000 Datei_01.dat\n");
            ausgabe("-rwxrwxrwx 1 root root  4096 Apr 30 2000 Datei_02.dat\n");
            ausgabe("-rwxrwxrwx 1 root root 16384 Apr 30 2000 Datei_03.dat\n");
            ausgabe("-rwxrwxrwx 1 root root 65535 Apr 30 2000 Datei_04.dat\n");
            daten = "226 Transfer complete.<cr><lf>";
            aport = 1860;
            eport = 21;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }
        if (nr == 12) {
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("226 Transfer complete. 186 bytes in 0.53 sec. (21.347 Kb/s)\n");
            ausgabe("Ftp> ");
            daten = "";
            hin = true;
            aport = 2578;
            eport = 20;
            // 200000+187 is a fixed acknowledgement on the data side; steps 12 and 14 send it
            // unchanged.
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, 20002,200000+187);
            }
        if (nr == 13) {
            daten = "";
            aport = 1860;
            eport = 21;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 14) {
            csqnr = csqnr + 1;
            daten = "";
            aport = 2578;
            eport = 20;
            // Unlike ls(14), paketnr is left as it is here. Clearing befehl is enough for weiter
            // to find no branch, and the next command sets paketnr to 1 again.
            befehl = "";
            option = "";
            paketSenden(sender, empfaenger, "19", daten, hin, aport, eport, tcpopt, 20002,200000+187);
            }

    }
//Getbefehl get Datei_01 wird umgesetzt. Zum Holen einer ganz bestimmten Datei.
    public void get1(int nr) {
        if (nr == 1) {
            aport = 1860;
            eport = 21;
            tcpopt = "";
            // Data port 8 * 256 + 91 = 2139, matching aport in step 7.
            portnummer = sim.netzwerk.IPAdressen[sender].concat(".8.91");
            daten = "PORT "+portnummer+"<cr><lf>";
            hin = true;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt,csqnr,ssqnr+1);
            }
        if (nr == 2) {
            csqnr = csqnr + daten.length() - 6;
            daten = "200 Port command successful.<cr><lf>";
            hin = false;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt,ssqnr,csqnr+1);
            }
        if (nr == 3) {
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("200 Port command successful.\n");
            daten = "";
            hin = true;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt,csqnr,ssqnr+1);
            }
        if (nr == 4) {
            csqnr = csqnr + 1;
            daten = "RETR datei_01.dat<cr><lf>";
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt,csqnr,ssqnr+1);
            }
        if (nr == 5) {
            csqnr = csqnr + daten.length()-6;
            daten = "150 Opening BINARY mode data connection for datei_01.dat<cr><lf>";
            hin = false;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt,ssqnr,csqnr+1);
            }
        if (nr == 6) {
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("150 Opening BINARY mode date connection for Datei_01.dat (2048 bytes)\n");
            daten = "";
            hin = true;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt,csqnr,ssqnr+1);
            }
        if (nr == 7) {
            csqnr = csqnr + 1;
            daten = "";
            hin = true;
            tcpopt = "400";
            aport = 2139;
            eport = 20;
            // The data connection starts from the fixed client number 30000. The server answers
            // with its own base 300000 and acknowledgement 30001.
            paketSenden(sender, empfaenger, "2", daten, hin, aport, eport, tcpopt, 30000,0);
            }
        if (nr == 8) {
            daten = "";
            hin = false;
            paketSenden(sender, empfaenger, "12", daten, hin, aport, eport, tcpopt, 300000,30001);
            }
        if (nr == 9) {
            daten = "";
            hin = true;
            // Arms the window logic in weiter with uebertragen true and uebertr 0. The arrival of
            // this frame lifts paketnr to 10 through weiter's plain branch, and from then on each
            // callback is counted.
            uebertragen = true;
            fertig=false;
            uebertr=0;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, 30001,300001);
            uebertragen = true;
            }
        if (nr>=10 && nr<=11) {
            // Steps 10 and 11 send the two blocks with the one-character marker "1", so weiter
            // treats a loss as a window loss. paketSenden builds block 10 with flags "0" at
            // 300002, and block 11 with the passed flags at 300002 + 1024 = 301026.
            daten = "1";
            hin = false;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, 300002,30002);
            }
        if (nr == 12) {
            ssqnr = ssqnr + 1024;
            daten = "226 Transfer complete.<cr><lf>";
            aport = 1860;
            eport = 21;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }
        if (nr == 13) {
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("226 Transfer complete. 2048 bytes in 0.49 sec. (68.237 Kb/s)\n");
            ausgabe("Ftp> ");
            daten = "";
            hin = true;
            aport = 2139;
            eport = 20;
            // 300001+2050 closes the file on the data side. The client's data numbers 30003 and
            // 30004 are fixed values, not counted.
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, 30003,300001+2050);
            }
        if (nr == 14) {
            daten = "";
            aport = 1860;
            eport = 21;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 15) {
            csqnr = csqnr + 1;
            daten = "";
            aport = 2139;
            eport = 20;
            befehl = "";
            option = "";
            // option also selects the get branch in weiter, so clearing it together with befehl
            // leaves the arrival of this last frame without a branch.
            paketSenden(sender, empfaenger, "19", daten, hin, aport, eport, tcpopt, 30004,300001+2050);
            }
    }
//Getbefehl get Datei_02 wird umgesetzt. Zum Holen einer ganz bestimmten Datei. mit Fehlersimulation
    public void get2(int nr) {
        if (nr == 1) {
            aport = 1860;
            eport = 21;
            tcpopt = "";
            // Data port 9 * 256 + 38 = 2342, matching aport in step 7.
            portnummer = sim.netzwerk.IPAdressen[sender].concat(".9.38");
            daten = "PORT "+portnummer+"<cr><lf>";
            hin = true;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 2) {
            csqnr = csqnr + daten.length() - 6;
            daten = "200 Port command successful.<cr><lf>";
            hin = false;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }
        if (nr == 3) {
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("200 Port command successful.\n");
            daten = "";
            hin = true;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 4) {
            csqnr = csqnr + 1;
            daten = "RETR datei_02.dat<cr><lf>";
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 5) {
            csqnr = csqnr + daten.length() - 6;
            daten = "150 Opening BINARY mode date connection for datei_02.dat<cr><lf>";
            hin = false;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }
        if (nr == 6) {
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("150 Opening BINARY mode data connection for Datei_02.dat (4096 bytes)\n");
            daten = "";
            hin = true;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 7) {
            csqnr = csqnr + 1;
            daten = "";
            hin = true;
            tcpopt = "400";
            aport = 2342;
            eport = 20;
            paketSenden(sender, empfaenger, "2", daten, hin, aport, eport, tcpopt, 40000,0);
            }
        if (nr == 8) {
            daten = "";
            hin = false;
            paketSenden(sender, empfaenger, "12", daten, hin, aport, eport, tcpopt, 400000,40001);
            }
        if (nr == 9) {
            daten = "";
            hin = true;
            // Same arming as get1(9), here for a window of four blocks.
            uebertragen = true;
            fertig=false;
            uebertr=0;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, 40001,400001);
            }
        if (nr>=10 && nr<=13) {
            // Steps 10 to 13 all pass marker "2" with 400002 and 40002. paketSenden adds 1024 to
            // the sequence once for blocks 11 to 13. Only block 13 carries the caller's flags
            // "19"; the others use "0".
            daten = "2";
            hin = false;
            paketSenden(sender, empfaenger, "19", daten, hin, aport, eport, tcpopt, 400002,40002);
            }
        if (nr == 14) {
            ssqnr = ssqnr + 1024;
            daten = "226 Transfer complete.<cr><lf>";
            aport = 1860;
            eport = 21;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }
        if (nr == 15) {
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("226 Transfer complete. 4096 bytes in 0.92 sec. (69.834 Kb/s)\n");
            ausgabe("Ftp> ");
            daten = "";
            hin = true;
            aport = 2342;
            eport = 20;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, 40002,400000+4098);
            }
        if (nr == 16) {
            daten = "";
            aport = 1860;
            eport = 21;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 17) {
            csqnr = csqnr + 1;
            daten = "";
            aport = 2342;
            eport = 20;
            befehl = "";
            option = "";
            paketSenden(sender, empfaenger, "19", daten, hin, aport, eport, tcpopt, 40003,400000+4098);
            }
    }
//Getbefehl get Datei_03 wird umgesetzt. Zum Holen einer ganz bestimmten Datei. mit Fehlersimulation
    public void get3(int nr) {
        if (nr == 1) {
            aport = 1860;
            eport = 21;
            tcpopt = "";
            // Data port 11 * 256 + 142 = 2958, matching aport in step 7.
            portnummer = sim.netzwerk.IPAdressen[sender].concat(".11.142");
            daten = "PORT "+portnummer+"<cr><lf>";
            hin = true;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 2) {
            csqnr = csqnr + daten.length() - 6;
            daten = "200 Port command successful.<cr><lf>";
            hin = false;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }
        if (nr == 3) {
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("200 Port command successful.\n");
            daten = "";
            hin = true;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 4) {
            csqnr = csqnr + 1;
            daten = "RETR datei_03.dat<cr><lf>";
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 5) {
            csqnr = csqnr + daten.length() - 6;
            daten = "150 Opening BINARY mode date connection for datei_03.dat<cr><lf>";
            hin = false;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }
        if (nr == 6) {
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("150 Opening BINARY mode data connection for Datei_03.dat (16384 bytes)\n");
            daten = "";
            hin = true;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 7) {
            csqnr = csqnr + 1;
            daten = "";
            hin = true;
            tcpopt = "400";
            aport = 2958;
            eport = 20;
            paketSenden(sender, empfaenger, "2", daten, hin, aport, eport, tcpopt, 50000,0);
            }
        if (nr == 8) {
            daten = "";
            hin = false;
            paketSenden(sender, empfaenger, "12", daten, hin, aport, eport, tcpopt, 500000,50001);
            }
        if (nr == 9) {
            daten = "";
            hin = true;
            uebertragen = true;
            fertig=false;
            uebertr=0;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, 50001,500001);
            }
        // Steps 10 to 28 make up the block sequence. This method only gives the marker "3" and the
        // numbers 500001 and 50002. paketSenden decides from paketnr whether the step is a server
        // block or a client frame.
        if (nr>=10 && nr<=28) {
            hin = false;
            daten = "3";
            paketSenden(sender, empfaenger, "19", daten, hin, aport, eport, tcpopt, 500001,50002);
            }
        if (nr == 29) {
            ssqnr = ssqnr + 1024;
            daten = "226 Transfer complete.<cr><lf>";
            aport = 1860;
            eport = 21;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }
        if (nr == 30) {
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("226 Transfer complete. 16384 bytes in 3.43 sec. (62.759 Kb/s)\n");
            ausgabe("Ftp> ");
            daten = "";
            hin = true;
            aport = 2958;
            eport = 20;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, 50004,500000+16386);
            }

        if (nr == 31) {
            daten = "";
            aport = 1860;
            eport = 21;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 32) {
            csqnr = csqnr + 1;
            daten = "";
            aport = 2958;
            eport = 20;
            befehl = "";
            option = "";
            paketSenden(sender, empfaenger, "19", daten, hin, aport, eport, tcpopt, 50005,500000+16386);
            }
    }

//Getbefehl get Datei_04 wird umgesetzt. Zum Holen einer ganz bestimmten Datei. mit Fehlersimulation
    public void get4(int nr) {
        if (nr == 1) {
            aport = 1860;
            eport = 21;
            tcpopt = "";
            // Data port 10 * 256 + 168 = 2728, matching aport in step 7.
            portnummer = sim.netzwerk.IPAdressen[sender].concat(".10.168");
            daten = "PORT "+portnummer+"<cr><lf>";
            hin = true;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 2) {
            csqnr = csqnr + daten.length() - 6;
            daten = "200 Port command successful.<cr><lf>";
            hin = false;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }
        if (nr == 3) {
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("200 Port command successful.\n");
            daten = "";
            hin = true;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 4) {
            csqnr = csqnr + 1;
            daten = "RETR datei_04.dat<cr><lf>";
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 5) {
            csqnr = csqnr + daten.length() - 6;
            daten = "150 Opening BINARY mode data connection for datei_04.dat<cr><lf>";
            hin = false;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }
        if (nr == 6) {
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("150 Opening BINARY mode date connection for Datei_04.dat (65535 bytes)\n");
            daten = "";
            hin = true;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }
        if (nr == 7) {
            csqnr = csqnr + 1;
            daten = "";
            hin = true;
            tcpopt = "400";
            aport = 2728;
            eport = 20;
            paketSenden(sender, empfaenger, "2", daten, hin, aport, eport, tcpopt, 60000,0);
            }
        if (nr == 8) {
            daten = "";
            hin = false;
            paketSenden(sender, empfaenger, "12", daten, hin, aport, eport, tcpopt, 600000,60001);
            }
        if (nr == 9) {
            daten = "";
            uebertragen = true;
            fertig=false;
            uebertr=0;
            hin = true;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, 60001,600001);
            }
        // Steps 10 to 88 make 79 frames in groups of four server blocks, each followed by a client
        // frame at 14, 19, up to 84. The last group, 85 to 88, has no client frame.
        if (nr>=10 && nr<=88) {
            hin = false;
            daten = "4";
            paketSenden(sender, empfaenger, "19", daten, hin, aport, eport, tcpopt, 600001,60002);
            }

        if (nr == 89) {
            ssqnr = ssqnr + 1024;
            daten = "226 Transfer complete.<cr><lf>";
            aport = 1860;
            eport = 21;
            paketSenden(sender, empfaenger, "18", daten, hin, aport, eport, tcpopt, ssqnr,csqnr+1);
            }

        if (nr == 90) {
            ssqnr = ssqnr + daten.length() - 6;
            ausgabe("226 Transfer complete. 65536 bytes in 14.32 sec. (71.451 Kb/s)\n");
            ausgabe("Ftp> ");
            daten = "";
            hin = true;
            aport = 2728;
            eport = 20;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, 60064,600000+65538);
            }

        if (nr == 91) {
            daten = "";
            aport = 1860;
            eport = 21;
            paketSenden(sender, empfaenger, "10", daten, hin, aport, eport, tcpopt, csqnr,ssqnr+1);
            }

        if (nr == 92) {
            csqnr = csqnr + 1;
            daten = "";
            aport = 2728;
            eport = 20;
            befehl = "";
            option = "";
            paketSenden(sender, empfaenger, "19", daten, hin, aport, eport, tcpopt, 60065,600000+65538);
            }

   }
//Hier werden die Pakete in die Frame-Liste der Station eingetragen
    public void paketSenden(int sender, int empfaenger, String flags, String daten, boolean hin, int aport, int eport, String tcpopt, int ssqnr, int csqnr) {

    // The parameters ssqnr and csqnr shadow the fields of the same name. Every change below alters
    // only the numbers handed to addFrame for this one frame, not the counters kept between steps.
    // Payloads other than the four markers, including the empty one, go to addFrame unchanged
    // through the final else.
    if (daten == "1") {
        // Block 10 of every file uses flags "0" and the numbers as passed. Only the last block of
        // a file takes the flags the caller passed.
        if (paketnr == 10) sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        if (paketnr == 11) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, flags, daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
    }

    else if (daten == "2") {
        if (paketnr == 10) sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        else if (paketnr == 11) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 12) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 13) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, flags, daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
    }

    else if (daten == "3") {
        if (paketnr == 10) sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        else if (paketnr == 11) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 12) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 13) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 14) {
            // From step 14, every fifth step is a client frame: hin true, with the two numbers
            // swapped so the acknowledgement field carries the raised value. For get3 step 14,
            // addFrame gets 50002 and 500001 + 1024 = 501025.
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }

       else if (paketnr == 15) {
            // The step after a client frame is a server frame again, with sequence 500001 as
            // passed and acknowledgement 50002 + 1 = 50003.
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 16) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 17) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 18) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 19) {
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }

       else if (paketnr == 20) {
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 21) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 22) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 23) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 24) {
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }

        else if (paketnr == 25) {
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 26) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 27) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 28) {
            ssqnr = ssqnr + 1024;
            // Step 28 closes the blocks of get3 with the caller's flags "19".
            sim.station.frame.addFrame(sender, empfaenger, flags, daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
    }

    else if (daten == "4") {
        // A marker step whose paketnr matches no branch queues no frame at all. weiter must
        // therefore keep paketnr inside the window range whenever it calls a get step with a
        // marker.
        if (paketnr == 10) sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        else if (paketnr == 11) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 12) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 13) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 14) {
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }

       else if (paketnr == 15) {
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 16) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 17) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 18) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 19) {
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }

       else if (paketnr == 20) {
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 21) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 22) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 23) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 24) {
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }

       else if (paketnr == 25) {
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 26) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 27) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 28) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 29) {
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }

        else if (paketnr == 30) {
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 31) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 32) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 33) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 34) {
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }
            else if (paketnr == 35) {
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 36) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 37) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 38) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 39) {
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }

            else if (paketnr == 40) {
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 41) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 42) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 43) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 44) {
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }

            else if (paketnr == 45) {
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 46) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 47) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 48) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 49) {
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }

            else if (paketnr == 50) {
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 51) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 52) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 53) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 54) {
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }

            else if (paketnr == 55) {
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 56) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 57) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 58) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 59) {
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }

        else if (paketnr == 60) {
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 61) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 62) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 63) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 64) {
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }

        else if (paketnr == 65) {
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 66) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 67) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 68) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 69) {
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }

        else if (paketnr == 70) {
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 71) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 72) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 73) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 74) {
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }

        else if (paketnr == 75) {
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 76) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 77) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 78) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 79) {
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }

        else if (paketnr == 80) {
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 81) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 82) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 83) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }

        else if (paketnr == 84) {
            hin = true;
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, csqnr, ssqnr);
        }
        else if (paketnr == 85) {
            hin = false;
            csqnr = csqnr + 1;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 86) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 87) {
            ssqnr = ssqnr + 1024;
            sim.station.frame.addFrame(sender, empfaenger, "0", daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
        else if (paketnr == 88) {
            ssqnr = ssqnr + 1024;
            // Step 88, the last block of get4, takes the caller's flags "19".
            sim.station.frame.addFrame(sender, empfaenger, flags, daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
        }
    }
    else sim.station.frame.addFrame(sender, empfaenger, flags, daten,  hin, aport, eport, tcpopt, ssqnr, csqnr);
    }

//    Diese Prozedur schreitet in der Befehlsreihenfolge fort, wenn das Paket beim Server ankommt,
// sonst wird das Paket unverändert noch einmal geschickt, im Blockfenster von get das Fenster ab
// seinem ersten Block.

    public void weiter(boolean kommtan) {
        // Outside the block windows no step runs again, so nothing is printed twice and no number
        // moves. Inside a window daten holds the marker "1" to "4" that paketSenden reads.
        if (!kommtan && daten.length() != 1) {
            // nochmalSenden is relied on to send the last frame again. paketnr and all counters
            // stay as they are, so the next arrival runs the step after the lost one.
            sim.station.frame.nochmalSenden();
            return;
        }
        // Dispatch is by befehl, which verarbeitung stores and the steps themselves switch from
        // open to user and from user to pass. For get, option also decides which file's method
        // runs.
        if (befehl.equalsIgnoreCase("open")) {
            if (kommtan) paketnr += 1;
            // Clearing inputda before each open step means only a line typed after open(5) can
            // start the user chain.
            inputda = false;
            this.open(paketnr);
            }

        else if (befehl.equalsIgnoreCase("user") && inputda) {
            // The user and pass chains run only while inputda is true. user(4) and pass(4) clear
            // it, and the next typed line sets it again.
            if (kommtan) paketnr +=1;
            this.user(paketnr);
            }

        else if (befehl.equalsIgnoreCase("pass") && inputda) {
            if (kommtan) paketnr +=1;
            this.pass(paketnr);
            }

        else if (befehl.equalsIgnoreCase("close") && eingelogged) {
            // close steps need eingelogged. close(2) clears it, so the arrival of its frame ends
            // the chain here.
            if (kommtan) paketnr +=1;
            this.close(paketnr);
            }

        else if (befehl.equalsIgnoreCase("ls") && eingelogged) {
            if (kommtan) paketnr +=1;
            this.ls(paketnr);
            }

        else if (befehl.equalsIgnoreCase("dir") && eingelogged) {
            if (kommtan) paketnr +=1;
            this.dir(paketnr);
            }

        else if (befehl.equalsIgnoreCase("get") && option.equalsIgnoreCase("Datei_01.dat") && eingelogged) {
            // Block window of a two-block file. A lost block still moves paketnr on but clears
            // uebertragen. When the second callback of the window comes with uebertragen false,
            // paketnr goes back 2 and the window is sent again from block 10. Example: 10 is lost,
            // so paketnr becomes 11; 11 arrives, so paketnr becomes 12, then 12-2 = 10. Every
            // rewind sets uebertragen again, so the resent window starts with nothing lost.
            if (paketnr>=10 && paketnr<=11) {
                uebertr += 1;
                if (kommtan) paketnr +=1;
                if (!kommtan) {uebertragen=false; paketnr += 1;}
                if (uebertr==2 && !uebertragen) {paketnr = paketnr - 2; uebertr=0; fertig=false; uebertragen=true;}
                this.get1(paketnr);
            }
            else {if (kommtan) paketnr +=1;
                this.get1(paketnr);
                }
            }

        else if (befehl.equalsIgnoreCase("get") && option.equalsIgnoreCase("Datei_02.dat") && eingelogged) {
            // get2's window spans blocks 10 to 13, and a loss rewinds by 4 at the fourth callback.
            // Example: block 12 is lost. The callbacks for 10 to 13 take paketnr to 11, 12, 13 and
            // 14, the loss also counting as a step. At uebertr 4 with uebertragen false, 14 - 4 =
            // 10 and get2(10) sends the window again.
            inputda = false;
            if (paketnr>=10 && paketnr<=13) {
                uebertr += 1;
                if (kommtan) paketnr +=1;
                if (!kommtan) {uebertragen=false; paketnr += 1;}
                if (uebertr==4 && !uebertragen) {paketnr = paketnr - 4; uebertr = 0; fertig=false; uebertragen=true;}
                this.get2(paketnr);
            }
            else {if (kommtan) paketnr +=1;
                this.get2(paketnr);
            }
        }
        else if (befehl.equalsIgnoreCase("get") && option.equalsIgnoreCase("Datei_03.dat") && eingelogged) {
            inputda = false;
            // Windows hold four server blocks and then one client frame. A loss among the four
            // rewinds by 4 at the fourth callback, before the client frame is sent. If all four
            // arrived, vier is set and the fifth callback decides. A lost client frame rewinds by
            // 5, for example paketnr 15 - 5 = 10; an arrived one resets uebertr for the next
            // window.
            if (paketnr>=10 && paketnr<=28) {
                uebertr += 1;
                if (kommtan) paketnr +=1;
                if (!kommtan) { uebertragen=false; paketnr += 1;}
                // vier is read only at the fifth callback. A rewind clears it, and so does an
                // accepted window.
                if (uebertr==4 && uebertragen) {vier = true;}
                if (uebertr==5 && vier && !kommtan) {uebertr=0;paketnr = paketnr - 5; fertig=false; vier = false; uebertragen=true;}
                if (uebertr==5 && vier && kommtan) {uebertr=0; vier = false;}
                if (uebertr==4 && !uebertragen) {paketnr = paketnr - 4; uebertr = 0; fertig=false; vier = false; uebertragen=true;}
                this.get3(paketnr);
            }
            else {if (kommtan) paketnr +=1;
                // Outside the window, steps 1 to 9 and from 29 on, each arrival moves one step on
                // as for the other commands.
                this.get3(paketnr);
            }
        }

        else if (befehl.equalsIgnoreCase("get") && option.equalsIgnoreCase("Datei_04.dat") && eingelogged) {
            inputda = false;
            // Same window rules as get3 over steps 10 to 88: groups 10 to 14 through 80 to 84 end
            // with a client frame. The last group, 85 to 88, is four blocks, after which paketnr
            // 89 leaves the range.
            if (paketnr>=10 && paketnr<=88) {
                uebertr += 1;
                if (kommtan) paketnr +=1;
                if (!kommtan) { uebertragen=false; paketnr += 1;}
                if (uebertr==4 && uebertragen) {vier = true;}
                if (uebertr==5 && vier && !kommtan) {uebertr=0;paketnr = paketnr - 5; fertig=false; vier = false; uebertragen=true;}
                if (uebertr==5 && vier && kommtan) {uebertr=0; vier = false;}
                if (uebertr==4 && !uebertragen) {paketnr = paketnr - 4; uebertr = 0; fertig=false; vier = false; uebertragen=true;}
                this.get4(paketnr);
            }
            else {if (kommtan) paketnr +=1;
                this.get4(paketnr);
            }
        }
    }
    

//Listener für ein betätigen der Eingabe des InputFelds
    public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();

            // Only Enter in the input field counts. The whole line goes into eingabe, and inputda
            // marks it as new input before verarbeitung splits and dispatches it.
            if(source == ftpeingabe) {
                eingabe = lesen();
                inputda = true;
                verarbeitung();
            }
        }
}
