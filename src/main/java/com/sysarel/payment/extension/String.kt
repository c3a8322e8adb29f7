/*
 * Hashes a string with SHA-256 and returns it as lowercase hex.
 */
package com.sysarel.payment.extension

import java.math.BigInteger
import java.security.MessageDigest

fun String.generateSHA256(): String {
    val md = MessageDigest.getInstance("SHA-256")
    md.update(this.toByteArray())
    val digest = md.digest()
    val bigInt = BigInteger(1, digest)
    // digest.size shl 1 is 64 for SHA-256's 32 bytes, so zero-padding keeps any leading zero
    // digits.
    return "%0${digest.size shl 1}x".format(bigInt)
}
