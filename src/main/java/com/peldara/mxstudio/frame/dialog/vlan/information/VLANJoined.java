/*
 * Holds one VLAN's VID with three port bitmaps, one each for access, trunk and hybrid membership,
 * and formats each bitmap as a comma-separated list of port numbers. All three formatters run the
 * same algorithm over different arrays: bytes are scanned in order, each set bit becomes a port
 * number, and a line break may be added after each half byte once eight ports are on the current
 * line.
 */
package com.peldara.mxstudio.frame.dialog.vlan.information;

public class VLANJoined
{
    /** All VLAN Information are here **/
    private String VID;
    // Port bitmaps: the highest bit of byte 0 is port 1
    private byte[] joinedAccessPorts;
    private byte[] joinedTrunkPorts;
    private byte[] joinedHybridPorts;

    //*** Constructor
    public VLANJoined(String VID)
    {
        // Only the VID is set here; the three bitmaps stay null until their setters are called.
        this.VID = VID;
    }

    //*** Method: toString_joinedAccessPorts
    protected String toString_joinedAccessPorts()
    {
        String str = "";
        // Ports written on the current output line; reset to zero after each inserted line break.
        int count = 0;

        // The access bitmap must already be set, because a null array makes this loop throw
        // NullPointerException.
        for(int index=0; index<getJoinedAccessPorts().length; index++)
        {
            byte b = getJoinedAccessPorts()[index];

            // Bit 0x80 of byte index maps to port index*8+1, down to bit 0x01 for index*8+8; for
            // example, bit 0x20 of byte 1 gives port 11. The byte is sign-extended before masking,
            // but the mask keeps only one bit, so the > 0 test also works for 0x80.
            if( (b & 0x80) > 0 ) {str = str + String.valueOf( index*8 + 1 ) + ",";  count++;}
            if( (b & 0x40) > 0 ) {str = str + String.valueOf( index*8 + 2 ) + ",";  count++;}
            if( (b & 0x20) > 0 ) {str = str + String.valueOf( index*8 + 3 ) + ",";  count++;}

            // *** newline control
            if( ((b & 0x10) > 0) ) {str = str + String.valueOf( index*8 + 4 ) + ",";  count++;}
            // Breaks are checked only at half-byte boundaries, so a line can hold up to eleven
            // ports; for 0xFF followed by more bytes, this check sees count 4 and does nothing,
            // and the next one sees 8 and breaks.
            if( (count >= 8) && (index < getJoinedAccessPorts().length - 1) ) {str = str + "\n"; count = 0;}

            if( (b & 0x08) > 0 ) {str = str + String.valueOf( index*8 + 5 ) + ",";  count++;}
            if( (b & 0x04) > 0 ) {str = str + String.valueOf( index*8 + 6 ) + ",";  count++;}
            if( (b & 0x02) > 0 ) {str = str + String.valueOf( index*8 + 7 ) + ",";  count++;}

            // *** newline control
            if( ((b & 0x01) > 0) ) {str = str + String.valueOf( index*8 + 8 ) + "," ; count++;}
            // No break follows the last byte, so the result never ends in a line break but keeps
            // its trailing comma: a single byte 0xA0 gives "1,3,", and an all-zero bitmap gives an
            // empty string.
            if( (count >= 8) && (index < getJoinedAccessPorts().length - 1) ) {str = str + "\n"; count = 0;}
        }

        str = str + "";
        return str;
    }

    //*** Method: toString_joinedTrunkPorts
    protected String toString_joinedTrunkPorts()
    {
        int count = 0;
        String str = "";

        // Same scan and line-break rule as the access formatter, applied to the trunk bitmap,
        // which must not be null.
        for(int index=0; index<getJoinedTrunkPorts().length; index++)
        {
            byte b = getJoinedTrunkPorts()[index];

            if( (b & 0x80) > 0 ) {str = str + String.valueOf( index*8 + 1 ) + ",";  count++;}
            if( (b & 0x40) > 0 ) {str = str + String.valueOf( index*8 + 2 ) + ",";  count++;}
            if( (b & 0x20) > 0 ) {str = str + String.valueOf( index*8 + 3 ) + ",";  count++;}

            // *** newline control
            if( ((b & 0x10) > 0) ) {str = str + String.valueOf( index*8 + 4 ) + ",";  count++;}
            if( (count >= 8) && (index < getJoinedTrunkPorts().length - 1) ) {str = str + "\n"; count = 0;}

            if( (b & 0x08) > 0 ) {str = str + String.valueOf( index*8 + 5 ) + ",";  count++;}
            if( (b & 0x04) > 0 ) {str = str + String.valueOf( index*8 + 6 ) + ",";  count++;}
            if( (b & 0x02) > 0 ) {str = str + String.valueOf( index*8 + 7 ) + ",";  count++;}

            // *** newline control
            if( ((b & 0x01) > 0) ) {str = str + String.valueOf( index*8 + 8 ) + ",";  count++;}
            if( (count >= 8) && (index < getJoinedTrunkPorts().length - 1) ) {str = str + "\n"; count = 0;}
        }

        return str;
    }

    //*** Method: toString_joinedHybridPorts
    protected String toString_joinedHybridPorts()
    {
        int count = 0;
        String str = "";

        // Same scan as the other two formatters, over the hybrid bitmap.
        for(int index=0; index<getJoinedHybridPorts().length; index++)
        {
            byte b = getJoinedHybridPorts()[index];

            if( (b & 0x80) > 0 ) {str = str + String.valueOf( index*8 + 1 ) + ",";  count++;}
            if( (b & 0x40) > 0 ) {str = str + String.valueOf( index*8 + 2 ) + ",";  count++;}
            if( (b & 0x20) > 0 ) {str = str + String.valueOf( index*8 + 3 ) + ",";  count++;}

            // *** newline control
            if( ((b & 0x10) > 0) ) {str = str + String.valueOf( index*8 + 4 ) + ",";  count++;}
            if( (count >= 8) && (index < getJoinedHybridPorts().length - 1) ) {str = str + "\n"; count = 0; }

            if( (b & 0x08) > 0 ) {str = str + String.valueOf( index*8 + 5 ) + ",";  count++;}
            if( (b & 0x04) > 0 ) {str = str + String.valueOf( index*8 + 6 ) + ",";  count++;}
            if( (b & 0x02) > 0 ) {str = str + String.valueOf( index*8 + 7 ) + ",";  count++;}

            // *** newline control
            if( ((b & 0x01) > 0) ) {str = str + String.valueOf( index*8 + 8 ) + ",";  count++;}
            if( (count >= 8) && (index < getJoinedHybridPorts().length - 1) ) {str = str + "\n"; count = 0;}
        }

        return str;
    }

    /** Get / Set **/
    public String getVID()
    {
        return VID;
    }

    public void setVID(String VID)
    {
        this.VID = VID;
    }

    public byte[] getJoinedAccessPorts()
    {
        return joinedAccessPorts;
    }

    /**
     * The array is stored by reference, not copied, so later changes to the caller's array show
     * through here.
     */
    public void setJoinedAccessPorts(byte[] joinedAccessPorts)
    {
        this.joinedAccessPorts = joinedAccessPorts;
    }

    public byte[] getJoinedTrunkPorts()
    {
        return joinedTrunkPorts;
    }

    public void setJoinedTrunkPorts(byte[] joinedTrunkPorts)
    {
        this.joinedTrunkPorts = joinedTrunkPorts;
    }

    public byte[] getJoinedHybridPorts()
    {
        return joinedHybridPorts;
    }

    public void setJoinedHybridPorts(byte[] joinedHybridPorts)
    {
        this.joinedHybridPorts = joinedHybridPorts;
    }

}
