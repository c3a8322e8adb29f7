/*
 * Lets JavaScript in a WebView reach the app in two ways. One call closes the panel by posting a
 * close event. The other takes a Base64 payload and decrypts it with AES in CBC mode, using key
 * and IV bytes read from string resources. It then parses the result as JSON and starts a user
 * detail registration with the access token it contains. Both calls rely on the constructor having
 * filled in the Context by injection.
 */
package app.panelview;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import app.R;
import app.communication.requests.UserRequest;
import app.injection.ApplicationModule;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PanelControllerWebAndroidJsInterface implements Serializable {

    @Inject
    protected Context context;

    public PanelControllerWebAndroidJsInterface() {
        // Injection runs in the constructor so context is set before any JavaScript call. Without
        // it, transferUserData would throw a NullPointerException on its first resource lookup,
        // and that exception is not caught below.
        ApplicationModule.getComponent().inject(this);
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    @JavascriptInterface
    public void closeWebView() {
        // The panel is not closed directly: PanelFragment.onEventClosePanel receives this event,
        // hides the panel and clears its navigation stack.
        new PanelFragment.EventClose().post();
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    @JavascriptInterface
    public void transferUserData(String encodedCipherText) {
        try {
            String aesKey = context.getResources().getString(R.string.aes_256_key);
            // The resource strings are UTF-8 encoded, so their byte length, not their character
            // count, sets the AES key size the cipher accepts (16, 24 or 32 bytes).
            byte[] keyBytes = aesKey.getBytes("utf-8");

            String aesIV = context.getResources().getString(R.string.aes_256_initial_vector);
            // The IV has the same byte-length rule: CBC init accepts it only if it encodes to
            // exactly 16 bytes.
            byte[] ivBytes = aesIV.getBytes("utf-8");

            // A malformed Base64 string makes decode throw IllegalArgumentException, which is not
            // in the catch list below and so reaches the JavaScript caller.
            byte[] data = Base64.decode(encodedCipherText, Base64.DEFAULT);
            byte[] decryptedData = decryptData(data, keyBytes, ivBytes);
            // With NoPadding nothing is stripped after decryption, so any fill bytes the sender
            // added to reach a whole 16-byte block remain in this string.
            String decryptedDataString = new String(decryptedData, "utf-8");

            // Only the access token of the decrypted JSON is used
            JSONObject jsonObject = new JSONObject(decryptedDataString);
            String accessToken = jsonObject.getString("accessToken");
            UserRequest userRequest = new UserRequest();
            userRequest.requestUserDetailRegistration(accessToken);
        } catch (NoSuchPaddingException |
                NoSuchAlgorithmException |
                InvalidAlgorithmParameterException |
                InvalidKeyException |
                BadPaddingException |
                IllegalBlockSizeException |
                UnsupportedEncodingException |
                JSONException e) {
            // Every listed failure, from a wrong key to a missing accessToken field, is only
            // logged; the JavaScript side gets no result either way.
            Timber.e(e);
        }
    }

    private byte[] decryptData(byte[] data, byte[] keyBytes, byte[] ivBytes) throws NoSuchPaddingException,
            NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        // Decrypts the whole input in one doFinal call. Under NoPadding the input must be a
        // multiple of 16 bytes, otherwise IllegalBlockSizeException is thrown. The output is
        // exactly as long as the input, e.g. 48 bytes in gives 48 bytes out.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        return cipher.doFinal(data);
    }
}
