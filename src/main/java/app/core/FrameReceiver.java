package app.core;

import com.melrivio.carshare.ble.utils.CommonUtil;
import com.melrivio.carshare.ble.utils.CryptoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Can receive bytes frames and decrypt them to obtain commands trought @onFrameReceived method
 * It also have the ability to unregister/register listener
 */
public class FrameReceiver {

    /**
     * Static state shared by every caller: chunks of the message being built, in arrival order,
     * cleared whenever a message ends or is dropped.
     */
    public static List<FrameChunk> frames = new ArrayList<>();
    public static CryptoHelper crypto;

    /**
     * Set up the crypto helper with a secret and an iv passed in parameters
     *
     * @param secret the secret to decrypt the data with
     * @param iv     the iv
     */
    public static void setupCrypto(String secret, String iv) {
        crypto = new CryptoHelper(secret, iv);
    }

    /**
     * Called when a frame is received, depending on its type
     *
     * @param frame bytes
     */
    public static void onFrameReceived(byte[] frame) {
        // Frames other than 20 bytes are never buffered; they are checked only as whole status or
        // error frames, and anything else is silently ignored.
        if (frame.length != 20) {
            //Try to detect a frame
            if (StatusFrame.isRawFrameMatching(frame)) {
                dispatchCommand(new StatusFrame());
            } else if (ErrorFrame.isRawFrameMatching(frame)) {
                dispatchCommand(new ErrorFrame());
            }

            return;
        }

        FrameChunk packet = new FrameChunk(frame);

        //Drop the frame if its frame count is not matching the ones in frames
        if (!frames.isEmpty() && frames.get(frames.size() - 1).getIndexFrameCount() + 1 != packet.getIndexFrameCount()) {
            resetFrames("Unexpected Frame index");
            if (packet.getIndexFrameCount() != 1) {
                return;
            }
        }

        //Drop the first frame if its frame count is not matching the first frame
        if (frames.isEmpty() && packet.getIndexFrameCount() != 1) {
            resetFrames("Unexpected First Frame");
            return;
        }

        frames.add(packet);

        // A message is complete when the index reaches the total; for a total of 3, chunks 1, 2
        // and 3 are joined before decrypting.
        if (packet.getIndexFrameCount() == packet.getTotalFrameCount()) {
            byte[] finalFrame = new byte[]{};

            //Concat frames payload to one, encrypted payload
            for (FrameChunk item : frames) {
                finalFrame = ByteArrays.concat(finalFrame, item.getPayload());
            }


            //Decrypt the frame
            try {
                // Decryption covers the joined payload only, never a single chunk, and any
                // exception drops the buffered chunks.
                finalFrame = crypto.decrypt(finalFrame);
            } catch (Exception e) {
                resetFrames("Error while decrypting the data : " + e.getMessage());
                return;
            }

            //Drop commands without an expected payload length at this stage
            if (finalFrame.length < 15) {
                resetFrames("Unexpected Payload length.");
                return;
            }

            //Parse decrypted frame to Payload
            Payload payload = new Payload(finalFrame);
            CommonUtil.byteToHex(payload.getRawBytes());

            Diagnostics.Listener[] diagnosticsListeners1 = Diagnostics.listeners;

            BleCommand cmd = null;

            // The first matching type wins, so this order decides which command a payload that
            // fits several types becomes.
            if (VersionCommand.isPayloadMatching(payload)) {
                cmd = new VersionCommand(payload);
            } else if (ModeCommand.isPayloadMatching(payload)) {

                cmd = new ModeCommand(payload);
            } else if (DataCommand.isPayloadMatching(payload)) {

                cmd = new DataCommand(payload);
            } else if (AckCommand.isPayloadMatching(payload)) {

                cmd = new AckCommand(payload);
            } else if (ResultCommand.isPayloadMatching(payload)) {

                cmd = new ResultCommand(payload);
            } else if (StatusCommand.isPayloadMatching(payload)) {

                cmd = new StatusCommand(payload);
            } else if (CloseCommand.isPayloadMatching(payload)) {

                cmd = new CloseCommand(payload);
            } else if (PairCommand.isPayloadMatching(payload)) {

                cmd = new PairCommand(payload);
            }

            if (cmd == null) {
                //Drop unrecognised commands
                resetFrames("Unrecognised Command.");
            } else {

                // Listeners run before the buffer is cleared, so a listener that feeds another
                // frame in sees the old chunks.
                dispatchCommand(cmd);
                frames.clear();
            }

        }
    }

    /**
     * Register a listener in case a new command is received
     *
     * @param l Implementation of the CommandListener interface telling what to do when a command is received
     */
    public static void registerListenerForReceivedCommand(CommandListener l) {
        // Duplicates are skipped, so each listener is notified once per command.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /**
     * Unregister a listener on command received
     *
     * @param l CommandListener object
     */
    public static void unregisterListenerForReceivedCommand(CommandListener l) {
        if (listeners.contains(l)) {
            listeners.remove(l);
        }
    }

    /**
     * Will notify all listeners with the command parsed
     *
     * @param command the command newly received
     */
    public static void dispatchCommand(BleCommand command) {
        // Iterates a copy, since a command that ends unregisters itself during dispatch.
        for (CommandListener l : new ArrayList<>(listeners)) {
            l.onCommandReceived(command);
        }
    }

    /**
     * Flush frames after an unexpected behaviour
     *
     * @param reason unexpected behaviour
     */
    public static void resetFrames(String reason) {
        // Only the chunks are cleared; reason is not used.
        Diagnostics.Listener[] diagnosticsListeners = Diagnostics.listeners;
        frames.clear();
    }

    public interface CommandListener {
        void onCommandReceived(BleCommand command);
    }

    public static List<CommandListener> listeners = new ArrayList<>();
}
