// Stand-in for the Ixrerex SDK's internals around its iProov face scan (not served here): only the members the
// fleet code uses.
// An error's code is the exception's class name; the stand-in has no texts of its own (string id 0).
package ixrerex.iproov;

import com.iproov.sdk.core.exception.IProovException;

public class IproovErrorMapping {
    private final String code;

    private IproovErrorMapping(String code) {
        this.code = code;
    }

    public String code() {
        return code;
    }

    public int stringId() {
        return 0;
    }

    public static final class Factory {
        private Factory() {
        }

        public static IproovErrorMapping map(IProovException exception) {
            return new IproovErrorMapping(exception.getClass().getSimpleName());
        }
    }
}
