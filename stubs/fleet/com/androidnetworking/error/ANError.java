// Stand-in for Fast-Android-Networking (com.amitshekhar.android:android-networking), which is not
// served here: only the members the fleet code calls.
package com.androidnetworking.error;

/**
 * A failed request: either the server answered with an error status (errorCode and errorBody
 * set) or the connection failed (errorCode 0, the cause set).
 */
public class ANError extends Exception {

    private final int errorCode;
    private final String errorBody;

    public ANError(int errorCode, String errorBody) {
        super("HTTP " + errorCode);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    public ANError(Throwable cause) {
        super(cause);
        this.errorCode = 0;
        this.errorBody = null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
