// Stand-in for com.baidu.mapsdkplatform.comjni.util.JNISysOSAPI of the Baidu map SDK (not served;
// native). Keeps the device bundle the SDK hands to its native layer.
package com.baidu.mapsdkplatform.comjni.util;

import android.os.Bundle;

public class JNISysOSAPI {
    public static boolean created;
    public static Bundle deviceInfo;

    public static void create() {
        created = true;
    }

    public static boolean init(Bundle bundle) {
        if (!created) {
            return false;
        }
        deviceInfo = bundle;
        return true;
    }
}
