// Stand-in for com.baidu.mapsdkplatform.comjni.util.JNIMD5 of the Baidu map SDK (not served; its
// body is native): URL parameter values are percent-encoded as UTF-8.
package com.baidu.mapsdkplatform.comjni.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class JNIMD5 {
    public static String encodeUrlParamsValue(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
