/*
 * Wraps javax.crypto for one journey: the constructor hashes both strings once, and each call
 * builds a fresh Cipher from the stored key and IV.
 */
package com.melrivio.carshare.ble.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts the messages exchanged with the vubox: AES in CBC mode without padding
 * (messages are already whole 16-byte blocks, see app.core.Payload).
 * <p>
 * The key is the SHA-256 of the journey's BLE secret (the Base64-decoded session key the backend
 * gives, as UTF-8), so AES-256. The IV is the first 16 bytes of the SHA-256 of the iv string (the
 * vubox id). Each message is encrypted on its own from that IV.
 */
public class CryptoHelper {

    /**
     * With NoPadding, the input length must be a multiple of 16 bytes or doFinal throws
     * IllegalBlockSizeException; the output length equals the input length.
     */
    private static final String TRANSFORMATION = "AES/CBC/NoPadding";

    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public CryptoHelper(String secret, String iv) {
        this.key = new SecretKeySpec(sha256(secret), "AES");
        this.iv = new IvParameterSpec(Arrays.copyOf(sha256(iv), 16));
    }

    public byte[] encrypt(byte[] data) throws GeneralSecurityException {
        // A new Cipher per call means no Cipher's mutable state is shared between threads or
        // messages, and every message restarts from the same IV.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return cipher.doFinal(data);
    }

    /**
     * Throws when the data is not whole 16-byte blocks.
     */
    public byte[] decrypt(byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return cipher.doFinal(data);
    }

    private static byte[] sha256(String value) {
        try {
            // Every Java platform must provide SHA-256, so the checked exception is rethrown
            // unchecked; a null value throws NullPointerException from getBytes.
            return MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
