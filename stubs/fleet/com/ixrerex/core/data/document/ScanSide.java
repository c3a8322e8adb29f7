// Stand-in for the Ixrerex SDK's internals around its iProov face scan (not served here): only the members the
// fleet code uses.
package com.ixrerex.core.data.document;

public enum ScanSide {
    FRONT, BACK, FACE
}
