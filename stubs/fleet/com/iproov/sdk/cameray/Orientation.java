// Stand-in for the iProov face verification SDK (com.iproov.sdk), which is not served here: only the members the
// fleet code uses.
package com.iproov.sdk.cameray;

public enum Orientation {
    PORTRAIT, LANDSCAPE, REVERSE_PORTRAIT, REVERSE_LANDSCAPE
}
