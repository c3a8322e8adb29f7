/*
 * Holds four bytes in fixed, immutable fields, built either from four separate values or from an
 * array whose elements 0 to 3 map to first through fourth.
 */
package app.core;

public class ByteQuad {

    public final byte first;
    public final byte second;
    public final byte third;
    public final byte fourth;

    public ByteQuad(final byte[] values) {
        // Any array not exactly four long yields all-zero fields instead of throwing.
        if (values.length != 4) {
            Diagnostics.Logger[] sinks = Diagnostics.loggers;
            this.first = 0;
            this.fourth = 0;
            this.third = 0;
            this.second = 0;
        } else {
            this.first = values[0];
            this.fourth = values[3];
            this.third = values[2];
            this.second = values[1];
        }
    }

    public ByteQuad(final byte first, final byte second, final byte third, final byte fourth) {
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.second = second;
    }

}
