// Stand-in for com.baidu.mapsdkplatform.comjni.util.JNIHandler of the Baidu map SDK (not served;
// native). There is no native code to catch crashes of here: it only records the log path.
package com.baidu.mapsdkplatform.comjni.util;

public class JNIHandler {
    public static String nativeLogPath;

    public static void registerNativeHandler(String logPath) {
        nativeLogPath = logPath;
    }
}
