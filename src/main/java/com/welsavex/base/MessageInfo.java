/*
 * Holds a message schema, its info string and objects, and decodes an int of flags from the start
 * of the string; getSyntax maps bits of those flags to 1, 2 or 3.
 */
package com.welsavex.base;

public final class MessageInfo {

    public final MessageDefinition schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageInfo(MessageDefinition typeShim, String info, Object[] objects) {
        this.schema = typeShim;
        this.info = info;
        this.objects = objects;
        // The flags are packed 13 bits per char; a char below 0xD800 ends the value.
        int charAt = info.charAt(0);
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        // The string must reach a char below 0xD800 to end the loop. For info starting 0xE005 then
        // 0x0002, the first gives 5, the second is shifted in whole: 5 | (2 << 13) = 16389.
        int i = charAt & 8191;
        int i2 = 13;
        int i3 = 1;
        while (true) {
            int i4 = i3 + 1;
            char charAt2 = info.charAt(i3);
            if (charAt2 < 55296) {
                this.flags = i | (charAt2 << i2);
                return;
            }
            i |= (charAt2 & 8191) << i2;
            i2 += 13;
            i3 = i4;
        }
    }

    public final int getSyntax() {
        int i = flags;
        // Bit 0 wins over bit 2: flags 5 gives 1, flags 4 gives 3, flags 0 gives 2.
        if ((i & 1) != 0) {
            return 1;
        }
        if ((i & 4) == 4) {
            return 3;
        }
        return 2;
    }
}
