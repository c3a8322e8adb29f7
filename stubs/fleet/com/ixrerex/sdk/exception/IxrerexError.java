// Stand-in for the Ixrerex SDK's internals around its iProov face scan (not served here): only the members the
// fleet code uses.
package com.ixrerex.sdk.exception;

public class IxrerexError {
    public final IxrerexErrorCase errorCase;
    public final int detailedCode;
    public final int code;

    public IxrerexError(IxrerexErrorCase errorCase, int detailedCode, int code) {
        this.errorCase = errorCase;
        this.detailedCode = detailedCode;
        this.code = code;
    }
}
