/*
 * Parses the pairing answer; only the first data byte is read.
 */
package app.core;

/**
 * The outcome of a pair request (category 0x40, frame 0x02): data[0] is 0 when paired.
 */
public class PairCommand implements BleCommand {

    public final boolean success;

    public PairCommand(Payload payload) {
        // Any non-zero first byte means failure.
        this.success = payload.getData()[0] == 0;
    }

    public static boolean isPayloadMatching(Payload payload) {
        // Requiring one data byte lets the constructor read data[0] once this check has passed.
        return payload != null && payload.is(Payload.CATEGORY_PAIRING, Payload.FRAME_PAIR)
                && payload.getData().length >= 1;
    }

    public boolean isSuccess() {
        return success;
    }
}
