// Stand-in for the Ixrerex SDK's internals around its iProov face scan (not served here): only the members the
// fleet code uses.
package com.ixrerex.core.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** Whether the app is a debuggable build; false without a context. */
    public static boolean isDebug(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
