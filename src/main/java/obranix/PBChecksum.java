package obranix;

/**
 * Dies Klasse berechnet die Prüfsumme eines
 * bestimmten Frames
 */
 public class PBChecksum
{
	// zugehöriges PBPaket-Objekt
	PBPaket paket;

	// Binärstrings für alle IP-Felder
	String Version;
	String IHL;
	String TOS;
	String Laenge;
	String ID;
	String Flags;
	String OffsetIp;
	String TTL;
	String Protokoll;
	String SA;
	String DA;
	String CheckIp;

	// Binärstrings für alle TCP-Felder
	String SPort;
	String DPort;
	String seqNr;
	String ackNr;
	String OffsetTcp;
	String Code;
	String Fenster;
	String CheckTcp;
	String Options;
	String sum[];


	/**
	 *
	 * @param	paket zugehöriges PBPaket-Objekt
	 */
	public PBChecksum(PBPaket paket)
	{
		this.paket = paket;
    }


	/**
	 * Diese Methode mappt die Strings auf
	 * die einzelnen IP Header Felder
	 */
	public void setIPData()
	{
		// convertBin never shortens a value, so each field must fit its width. The widths pair
		// into 16-bit words in buildIPChecksum: 4+4+8, 3+13 and 8+8.
		Version = convertBin(paket.data[3].getText(), 4);
		IHL     = convertBin(paket.data[4].getText(), 4);
		TOS     = convertBin(paket.data[5].getText(), 8);
		Laenge  = convertBin(paket.data[6].getText(), 16);
		ID      = convertBin(paket.data[7].getText(), 16);
		Flags   = convertBin(paket.data[8].getText(), 3);
		OffsetIp= convertBin(paket.data[9].getText(), 13);
		TTL     = convertBin(paket.data[10].getText(), 8);
		Protokoll = convertBin(paket.data[11].getText(), 8);
		CheckIp = convertBin(paket.data[12].getText(), 16);
		// Addresses come back as 32-bit strings, which are later split into two words each.
		SA      = formatIP(paket.data[13].getText());
		DA      = formatIP(paket.data[14].getText());
	}


	/**
	 * Diese Methode berechnet die Checksumme für den IP Header
	 */
	public String buildIPChecksum()
	{
		String Checksum;
		int wert = 0;

		sum = new String[10];	// enthält die einzelnen 16-Bit-Wörter der Headerfelder

		// The fields are read again from the panel on every call, so the result follows the text
		// as it is now.
		setIPData();

		sum[0] = Version + IHL + TOS;
		sum[1] = Laenge;
		sum[2] = ID;
		sum[3] = Flags + OffsetIp;
		sum[4] = TTL + Protokoll;
		sum[5] = SA.substring(0, 16);
		sum[6] = SA.substring(16);
		sum[7] = DA.substring(0, 16);
		sum[8] = DA.substring(16);
		// The stored checksum field is added in like any other word.
		sum[9] = CheckIp;

		// Ten words of at most 0xFFFF cannot overflow an int, but the sum can be longer than 16
		// bits.
		for(int i = 0; i < sum.length; i++) {
			wert = wert + Integer.parseInt(sum[i], 2); }

		// Carries above bit 15 are added back in (end-around carry), then the 16-bit sum is
		// complemented once.
		while (wert > 0xFFFF)
			wert = (wert & 0xFFFF) + (wert >> 16);
		Checksum = komplement(convertBin(Integer.toHexString(wert), 16));

		wert = Integer.parseInt(Checksum, 2);

		// Leading zeros are not kept, so 0x00AB gives "ab".
		Checksum = Integer.toHexString(wert);



		return Checksum;
	}

    /**
     * Diese Methode mappt die Strings auf
     * die einzelnen TCP Header Felder
     */
    public void setTCPData()
    {
		SPort = convertBin(paket.data[15].getText() , 16);
		DPort = convertBin(paket.data[16].getText() , 16);
		seqNr = convertBin(paket.data[17].getText() , 32);
		ackNr = convertBin(paket.data[18].getText() , 32);
		// The data offset is the top 4 bits of the word; the other 12 hold the reserved bits and
		// the flags.
		OffsetTcp = convertBin(paket.data[19].getText(), 4);
		Code = convertBin(paket.data[20].getText(), 12);
		Fenster = convertBin(paket.data[21].getText(), 16);
		CheckTcp = convertBin(paket.data[22].getText(), 16);

		// An empty options field counts as 32 zero bits, so there are always eleven words.
		if(paket.data[23].getText().length() > 0)
			Options = convertBin(paket.data[23].getText(), 32);
		else
			Options = convertBin("0", 32);
    }

    /**
     * Diese Methode berechnet die Checksumme für den TCP Header
     */
    public String buildTCPChecksum()
    {
		String Checksum;
		int wert = 0;

		sum = new String[11];	// enthält die einzelnen 16-Bit-Wörter der Headerfelder

		setTCPData();

		sum[0] = SPort;
		sum[1] = DPort;
		sum[2] = seqNr.substring(0, 16);
		sum[3] = seqNr.substring(16);
		sum[4] = ackNr.substring(0, 16);
		sum[5] = ackNr.substring(16);
		sum[6] = OffsetTcp + Code;
		sum[7] = Fenster;
		sum[8] = CheckTcp;
		sum[9] = Options.substring(0, 16);
		sum[10] = Options.substring(16);


		for(int i = 0; i < sum.length; i++) {
			wert = wert + Integer.parseInt(sum[i], 2); }

		while (wert > 0xFFFF)
			wert = (wert & 0xFFFF) + (wert >> 16);
		Checksum = komplement(convertBin(Integer.toHexString(wert), 16));

		wert = Integer.parseInt(Checksum, 2);

		Checksum = Integer.toHexString(wert);



		return Checksum;
    }

    /**
     * Prüfung der Checksumme eines Frames: mit den gespeicherten
     * Prüfsummen ergeben beide Header die Summe FFFF, also die Checksumme 0.
     */
    public boolean controlChecksum()
	{
		return buildIPChecksum().equals("0") && buildTCPChecksum().equals("0");
	}

	/**
	 * Diese Methode bildet das Einerkomplement eines Binärstrings
	 */
	public String komplement(String value)
	{
		String back = new String();

		// Any character other than '1' becomes '1'. An empty string gives an empty string.
		for(int i = 0; i < value.length(); i++)
		{
			if(value.charAt(i) == '1')
				back += "0";
			else
				back += "1";
		}

		return back;
	}

    /**
     * Diese Methode konvertiert Hex String in Bin String
     */
    public String convertBin(String value, int length)
    {
		String back = new String();
		// The value is read as hex, and an empty or non-hex string throws NumberFormatException.
		// For example, ("A", 8) gives "00001010", and longer results are returned as they are.
		int wert = Integer.parseInt(value, 16);
		back = Integer.toBinaryString(wert);
		int digit = back.length();
		for(int i  = 0; i < length - digit ; i++)
			back = 0 + back;

		return back;
    }


    /**
     * Diese Methode errechnet die richtige IP Adresse mit
     * vollständigen 32Bit
     */
    public String formatIP(String value)
    {
		String sub[] = new String[4];
		String back = new String();
		int pos;

		// The leading dot lets lastIndexOf find a separator before the first part too.
		value = ".".concat(value);

		for(int i = 0; i < 4; i++)
		{
			pos = value.lastIndexOf('.');
			// Each part is decimal, 8 bits.
			sub[i] = convertBin(Integer.toHexString(Integer.parseInt(value.substring(pos+1))), 8);
			value = value.substring(0, pos);
			// The parts are taken from the right, so putting each one in front keeps the written
			// order.
			back = sub[i] + back;
		}

		return back;
    }



} // end of class PBChecksum
