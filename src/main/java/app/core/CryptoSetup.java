/*
 * Static holder of the outgoing crypto helper. It is null until setupCrypto runs, and each call
 * replaces it with a new helper.
 */
package app.core;

import com.melrivio.carshare.ble.utils.CryptoHelper;

/**
 * The crypto of the outgoing side: OutgoingCommand encrypts with it. BluetoothMgr sets it up with
 * the same secret and iv as FrameReceiver's, once per connection.
 */
public class CryptoSetup {

    public static CryptoHelper crypto;

    public static void setupCrypto(String secret, String iv) {
        crypto = new CryptoHelper(secret, iv);
    }
}
