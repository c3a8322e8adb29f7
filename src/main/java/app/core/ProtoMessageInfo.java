/*
 * Holds a message's default instance, its encoded schema string and its object table, and decodes
 * a flags integer from the string's leading chars. Bit 0 selects syntax code 1 over 2, and bit 1
 * marks the message as legacy.
 */
package app.core;

public final class ProtoMessageInfo implements MessageInfoSource {
    public final MessageLite schema;
    public final String encodedInfo;
    public final Object[] objects;
    public final int flags;

    public ProtoMessageInfo(MessageLite schema, String encodedInfo, Object[] objects) {
        this.schema = schema;
        this.encodedInfo = encodedInfo;
        this.objects = objects;
        char firstChar = encodedInfo.charAt(0);
        // A first char below 55296 is the entire flags value.
        if (firstChar < 55296) {
            this.flags = firstChar;
            return;
        }
        // Flags wider than one char are spread over several chars, 13 bits each.
        int result = firstChar & 8191;
        int shift = 13;

        int i = 1;
        char c;
        while (true) {
            int next = i + 1;
            c = encodedInfo.charAt(i);
            if (c < 55296) {
                break;
            }
            result |= (c & 8191) << shift;
            shift += 13;
            i = next;
        }
        // The first char below 55296 ends the run and supplies the top bits; for example chars
        // 57345 then 5 give 1 | (5 << 13) = 40961.
        this.flags = result | (c << shift);
    }

    @Override
    public final int getSyntaxCode() {
        return (this.flags & 1) == 1 ? 1 : 2;
    }

    @Override
    public final boolean isLegacy() {
        return (this.flags & 2) == 2;
    }

    @Override
    public final MessageLite getDefaultInstance() {
        return this.schema;
    }
}
