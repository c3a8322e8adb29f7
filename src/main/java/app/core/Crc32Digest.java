/*
 * MessageDigest named "CRC" that feeds updates into a CRC32, clears it on reset and yields its
 * 32-bit value as four bytes.
 */
package app.core;

import java.security.MessageDigest;
import java.util.zip.CRC32;

public final class Crc32Digest extends MessageDigest
{
    public CRC32 crc;
    
    public Crc32Digest() {
        super("CRC");
        this.crc = new CRC32();
    }
    
    @Override
    public final byte[] engineDigest() {
        final long longValue = this.crc.getValue();
        // Splits the checksum high byte first, e.g. 0x1234ABCD becomes {0x12, 0x34, 0xAB, 0xCD};
        // CRC32 values fit in 32 bits, so the upper half of the long is never needed.
        return new byte[] { (byte)((longValue & 0xFF000000L) >> 24), (byte)((longValue & 0xFF0000L) >> 16), (byte)((longValue & 0xFF00L) >> 8), (byte)((longValue & 0xFFL) >> 0) };
    }
    
    @Override
    public final void engineReset() {
        this.crc.reset();
    }
    
    @Override
    public final void engineUpdate(byte length) {
        this.crc.update(length);
    }
    
    @Override
    public final void engineUpdate(final byte[] b, final int off, final int len) {
        this.crc.update(b, off, len);
    }
}
