// Stand-in for the Ixrerex SDK's internals around its iProov face scan (not served here): only the members the
// fleet code uses.
package com.ixrerex.sdk.exception;

/** One kind of SDK error (domain and whether it can be retried). */
public class IxrerexErrorCase {
    public final String domain;
    public final boolean retryable;

    public IxrerexErrorCase(String domain, boolean retryable) {
        this.domain = domain;
        this.retryable = retryable;
    }
}
