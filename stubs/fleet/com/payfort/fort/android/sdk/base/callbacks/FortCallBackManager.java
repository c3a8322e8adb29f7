// Stand-in for Payfort's (Amazon Payment Services) Android SDK, which is not served here:
// only the members the fleet code uses.
package com.payfort.fort.android.sdk.base.callbacks;

public interface FortCallBackManager {

    class Factory {
        public static FortCallBackManager create() {
            return new FortCallBackManager() {
            };
        }
    }
}
