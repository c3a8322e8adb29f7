/*
 * Sets up the native map engine and chooses a network proxy, keeping all state in static fields
 * shared by every instance. updateProxy inspects the active network. For mobile or disconnected
 * Wi-Fi links it picks a carrier gateway from the access point name or the system default proxy,
 * then stores host, port and flag. It then passes them to JNIEngine.SetProxyInfo or clears the
 * setting. The native cache handle is created once and reused by the init and restore calls.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.baidu.mapsdkplatform.comjni.engine.JNIEngine;
import com.baidu.mapsdkplatform.comjni.map.commonmemcache.JNICommonMemCache;

public class NetworkProxyManager implements EngineComponent {
    /**
     * True only when the last updateProxy pass chose a gateway. proxyHost and proxyPort keep older
     * values when it is false, but only the flag decides what reaches the engine.
     */
    public static boolean proxyEnabled = false;
    public static String proxyHost = "";
    public static int proxyPort = 0;
    /**
     * Shared native cache wrapper; a handle of 0 means no native cache exists yet.
     */
    public static MemCacheHandle memCache = new MemCacheHandle();

    @Override
    public void initialize(Context context) {
        SdkInitializer.init(context);
    }

    @Override
    public void initMemCache() {
        if (memCache != null) {
            // The native cache is created only once, and later calls reuse the stored handle and
            // just run Init again. If Create returns 0, Init is skipped.
            if (memCache.handle == 0) {
                memCache.handle = ((JNICommonMemCache) memCache.cache).Create();
            }
            if (memCache.handle != 0) {
                ((JNICommonMemCache) memCache.cache).Init(memCache.handle);
            }
        }
    }

    @Override
    public void restoreMemCache() {
        // Unlike initMemCache this never creates a cache, so it does nothing before a handle
        // exists.
        if (memCache != null && memCache.handle != 0) {
            ((JNICommonMemCache) memCache.cache).Init(memCache.handle);
        }
    }

    // Carrier WAP access points route traffic through a gateway proxy.
    @Override
    public void updateProxy(Context context) {
        boolean wifiConnected;
        String value;
        NetworkInfo networkInfo;
        String defaultHost;
        int defaultPort;
        // If the lookup throws, the network is treated as absent. An absent or unavailable network
        // leaves the engine's proxy and the statics unchanged.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception ex) {
            networkInfo = null;
        }
        if (networkInfo != null && networkInfo.isAvailable()) {
            value = networkInfo.getTypeName().toLowerCase();
            if (value.equals("wifi") && networkInfo.isConnected()) {
                JNIEngine.SetProxyInfo(null, 0);
                proxyEnabled = false;
            } else if (value.equals("mobile")) {
                value = networkInfo.getExtraInfo();
                // The flag is reset first, so a mobile link that matches no rule ends with no
                // proxy.
                proxyEnabled = false;
                if (value != null) {
                    String toLowerCase = value.toLowerCase();
                    // Access point names are matched by lowercase prefix. For example, "CMWAP_APN"
                    // becomes "cmwap_apn" and selects the first gateway host on port 80, while
                    // "ctwap" names select the second. The net-style names leave the flag false.
                    if (toLowerCase.startsWith("cmwap") || toLowerCase.startsWith("uniwap") || toLowerCase.startsWith("3gwap")) {
                        proxyHost = "10.0.0.172";
                        proxyPort = 80;
                        proxyEnabled = true;
                    } else {
                        if (toLowerCase.startsWith("ctwap")) {
                            proxyHost = "10.0.0.200";
                            proxyPort = 80;
                            proxyEnabled = true;
                        } else {
                            if (toLowerCase.startsWith("cmnet") || toLowerCase.startsWith("uninet") || toLowerCase.startsWith("ctnet") || toLowerCase.startsWith("3gnet")) {
                                proxyEnabled = false;
                            }
                        }
                    }
                } else {
                    // Without an access point name, the system default proxy is checked. The first
                    // gateway keeps the system's port, the second is forced to port 80, and any
                    // other host means no proxy.
                    defaultHost = Proxy.getDefaultHost();
                    defaultPort = Proxy.getDefaultPort();
                    if (defaultHost != null && defaultHost.length() > 0) {
                        if ("10.0.0.172".equals(defaultHost.trim())) {
                            proxyHost = "10.0.0.172";
                            proxyPort = defaultPort;
                            proxyEnabled = true;
                        } else {
                            if ("10.0.0.200".equals(defaultHost.trim())) {
                                proxyHost = "10.0.0.200";
                                proxyPort = 80;
                                proxyEnabled = true;
                            }
                        }
                    }
                }
                // The engine receives the result of this pass: either the chosen host and port, or
                // null and 0.
                if (proxyEnabled) {
                    JNIEngine.SetProxyInfo(proxyHost, proxyPort);
                } else {
                    JNIEngine.SetProxyInfo(null, 0);
                }
            } else if (value.equals("wifi")) {
                // Wi-Fi counts as connected only when the type is 1, the platform's Wi-Fi type,
                // and isConnected holds; an exception here counts as not connected.
                try {
                    if (1 != networkInfo.getType()) {
                        wifiConnected = false;
                    } else if (networkInfo.isConnected()) {
                        wifiConnected = true;
                    } else {
                        wifiConnected = false;
                    }
                } catch (Exception ex) {
                    wifiConnected = false;
                }
                // A Wi-Fi link that is not connected follows the same access point and default
                // proxy rules as mobile; any other type name changes nothing.
                if (!wifiConnected) {
                    String toLowerCase2 = networkInfo.getExtraInfo();
                    proxyEnabled = false;
                    if (toLowerCase2 != null) {
                        value = toLowerCase2.toLowerCase();
                        if (value.startsWith("cmwap") || value.startsWith("uniwap") || value.startsWith("3gwap")) {
                            proxyHost = "10.0.0.172";
                            proxyPort = 80;
                            proxyEnabled = true;
                        } else if (value.startsWith("ctwap")) {
                            proxyHost = "10.0.0.200";
                            proxyPort = 80;
                            proxyEnabled = true;
                        } else {
                            if (value.startsWith("cmnet") || value.startsWith("uninet") || value.startsWith("ctnet") || value.startsWith("3gnet")) {
                                proxyEnabled = false;
                            }
                        }
                    } else {
                        defaultHost = Proxy.getDefaultHost();
                        defaultPort = Proxy.getDefaultPort();
                        if (defaultHost != null && defaultHost.length() > 0) {
                            if ("10.0.0.172".equals(defaultHost.trim())) {
                                proxyHost = "10.0.0.172";
                                proxyPort = defaultPort;
                                proxyEnabled = true;
                            } else {
                                if ("10.0.0.200".equals(defaultHost.trim())) {
                                    proxyHost = "10.0.0.200";
                                    proxyPort = 80;
                                    proxyEnabled = true;
                                }
                            }
                        }
                    }
                    if (proxyEnabled) {
                        JNIEngine.SetProxyInfo(proxyHost, proxyPort);
                    } else {
                        JNIEngine.SetProxyInfo(null, 0);
                    }
                }
            }
        }
    }
}
