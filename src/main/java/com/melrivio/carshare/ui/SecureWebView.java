/*
 * WebView that starts with its history, form data and cache cleared, and whose settings are fixed
 * in the constructor. Zoom, saved passwords and form data, file access, app cache and DOM storage
 * are all off, JavaScript and geolocation are on, and the view uses a custom user agent.
 */
package com.melrivio.carshare.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.core.AppConfig;
import app.core.StringSanitizer;

@SuppressLint({"deprecated", "SetJavaScriptEnabled"})
public final class SecureWebView extends WebView {

    public SecureWebView(Context context) {
        this(context, null);
    }

    public SecureWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearHistory();
        clearFormData();
        // Passing true also drops the cache files on disk, not just those in memory.
        clearCache(true);
        WebSettings settings = getSettings();
        settings.setSupportZoom(false);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(false);
        settings.setGeolocationEnabled(true);
        // The agent string begins with the client name from app configuration, then a version tag
        // in which %02d pads the number to two digits, then the sanitized device release, model,
        // build id and tags.
        String userAgent = String.format(
                "%s %s-v%02d Mozilla 5.0 (Linux; U; Android %s; %s; Build/%s; %s)",
                AppConfig.getString("client"),
                StringSanitizer.sanitize("3.1"),
                26,
                StringSanitizer.sanitize(Build.VERSION.RELEASE),
                StringSanitizer.sanitize(Build.MODEL),
                StringSanitizer.sanitize(Build.ID),
                StringSanitizer.sanitize(Build.TAGS));
        settings.setUserAgentString(userAgent);
    }
}
