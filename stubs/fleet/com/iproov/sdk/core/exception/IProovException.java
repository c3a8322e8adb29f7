// Stand-in for the iProov face verification SDK (com.iproov.sdk), which is not served here: only the members the
// fleet code uses.
package com.iproov.sdk.core.exception;

public class IProovException extends Exception {
    public IProovException(String message) {
        super(message);
    }
}
