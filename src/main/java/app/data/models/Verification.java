/*
 * An accessor pair that returns the two verification videos as Base64 text.
 */
package app.data.models;

/**
 * The videos of a video verification, Base64-encoded: the driving licence and the face.
 */
public interface Verification {

    String getVideoVerificationLicenseBase64();

    String getVideoVerificationFaceBase64();
}
