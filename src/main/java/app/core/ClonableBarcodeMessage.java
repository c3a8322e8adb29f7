/*
 * Combines LiteMessage with Cloneable and adds one method whose result is a q2 message.
 */
package app.core;

public interface ClonableBarcodeMessage extends LiteMessage, Cloneable {
    com.google.android.gms.internal.mlkit_vision_barcode.q2 buildMessage();
}
