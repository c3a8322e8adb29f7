/*
 * MessageParser whose class initialization runs ProtoInit.init on first use.
 */
package app.core;

public class ProtoParser<MessageType extends com.google.android.gms.internal.mlkit_vision_barcode.q2>
        implements MessageParser<MessageType> {

    static {
        ProtoInit.init();
    }
}
