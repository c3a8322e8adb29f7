// Stand-in for the Ixrerex SDK's internals around its iProov face scan (not served here): only the members the
// fleet code uses.
// A failure's code is the scan's feedback code; the stand-in has no texts of its own (string id 0).
package ixrerex.iproov;

public class IproovFailureMapping {
    private final String feedbackCode;

    private IproovFailureMapping(String feedbackCode) {
        this.feedbackCode = feedbackCode == null ? "unknown" : feedbackCode;
    }

    public String code() {
        return feedbackCode;
    }

    public String message() {
        return "iProov failure: " + feedbackCode;
    }

    public int stringId() {
        return 0;
    }

    public static final class Factory {
        private Factory() {
        }

        public static IproovFailureMapping map(String feedbackCode) {
            return new IproovFailureMapping(feedbackCode);
        }
    }
}
