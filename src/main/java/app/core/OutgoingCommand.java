/*
 * Turns a Payload into the frames written by VuboxBleManager: getFrames encrypts the payload's raw
 * bytes with the shared CryptoSetup.crypto and splits the result into fixed-size chunks, each with
 * its own header.
 */
package app.core;

import com.melrivio.carshare.ble.VuboxBleManager;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A message the app sends to the vubox: its Payload is encrypted with CryptoSetup's crypto and
 * cut into 16-byte chunks, each sent as one 20-byte frame (see Frame for the header).
 */
public class OutgoingCommand implements FrameSource {

    public final Payload payload;

    public OutgoingCommand(int categoryId, int frameId, byte[] data) {
        this.payload = new Payload(categoryId, frameId, data);
    }

    /**
     * Empty when the crypto is not set up or fails, so nothing is sent.
     */
    @Override
    public List<Frame> getFrames() {
        List<Frame> frames = new ArrayList<Frame>();
        // Nothing can be sent before the crypto exists, so an empty list is returned rather than
        // plaintext.
        if (CryptoSetup.crypto == null) {
            return frames;
        }
        byte[] encrypted;
        try {
            encrypted = CryptoSetup.crypto.encrypt(payload.getRawBytes());
        } catch (GeneralSecurityException e) {
            Diagnostics.Logger[] loggers = Diagnostics.loggers;
            return frames;
        }
        int size = VuboxBleManager.PAYLOAD_FRAME_SIZE;
        // total counts whole chunks of PAYLOAD_FRAME_SIZE bytes; with a size of 16, 48 encrypted
        // bytes give 3 chunks.
        int total = encrypted.length / size;
        for (int i = 0; i < total; i++) {
            // Header bytes are the chunk type, a 1-based index, the chunk count and the chunk
            // size: the second of three 16-byte chunks gets index 2, count 3, size 16 and carries
            // bytes 16 to 31.
            ByteQuad header = new ByteQuad(Frame.TYPE_CHUNK, (byte) (i + 1), (byte) total, (byte) size);
            frames.add(new FrameChunk(header, Arrays.copyOfRange(encrypted, i * size, (i + 1) * size)));
        }
        return frames;
    }
}
