/*
 * Hashes a string with a named MessageDigest algorithm, SHA-256 by default.
 */
package app.extension

import java.security.MessageDigest

private const val INITIAL_STRING = ""
/**
 * Each byte, negative ones included, becomes two lowercase hex digits, so a 32-byte SHA-256 digest
 * gives 64 characters.
 */
private const val FORMAT_SPECIFIER = "%02x"
private const val DEFAULT_ALGORITHM = "SHA-256"

// Hex-encodes the digest of the UTF-8 bytes
fun String.hashString(algorithm: String = DEFAULT_ALGORITHM): String =
    MessageDigest.getInstance(algorithm)
        .digest(toByteArray())
        .fold(INITIAL_STRING) { previous, i -> previous + String.format(FORMAT_SPECIFIER, i) }
