/*
 * Reports which known third-party libraries and frameworks are in the app by trying to load one or
 * more marker classes for each. The constructor maps each class name to a library label, attempts
 * Class.forName on every name, and adds the label of each class that loads to a set. The check
 * runs once, so getDetectedLibraries returns a result fixed at construction. Labels shared by
 * several classes, such as "unity" or "google-analytics", appear once in the set when any of their
 * classes loads.
 */
package com.lanviza.sysinfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LibraryDetector {

    /**
     * Filled only by the constructor; a HashSet, so repeated labels collapse into one.
     */
    private final Set<String> detectedLibraries;

    public LibraryDetector() {
        detectedLibraries = new HashSet<String>();

        // Capacity 80 becomes a 128-slot table with a resize threshold of 96, above the number of
        // names put below, so it never resizes.
        Map<String, String> classes = new HashMap<String, String>(80);

        // key: class name, value: library name
        classes.put("com.flurry.android.FlurryAgent", "flurry");
        classes.put("com.flurry.android.FlurryAds", "flurry-ads");
        classes.put("com.facebook.LoginActivity", "facebook");
        classes.put("com.facebook.android.FbDialog", "facebook");
        classes.put("com.crittercism.app.Crittercism", "crittercism");
        classes.put("net.hockeyapp.android.UpdateActivity", "hockeyapp");
        classes.put("roboguice.activity.RoboActivity", "roboguice");
        classes.put("com.unity3d.player.UnityPlayer", "unity");
        classes.put("com.unity3d.player.UnityPlayerProxyActivity", "unity");
        classes.put("com.adobe.air.AndroidActivityWrapper", "adobe-air");
        classes.put("com.ansca.corona.CoronaActivity", "corona");
        classes.put("org.cocos2dx.lib.Cocos2dxActivity", "cocos2dx");
        classes.put("com.ironsource.mobilcore.MobileCore", "mobilecore");
        classes.put("com.applovin.sdk.AppLovinSdk", "applovin");
        classes.put("org.fmod.FMODAudioDevice", "fmod");
        classes.put("com.appbrain.AppBrain", "appbrain");
        classes.put("com.appbrain.AppBrainActivity", "appbrain");
        classes.put("org.andengine.ui.activity.BaseActivity", "andengine");
        classes.put("com.mongodb.Mongo", "mongodb");
        classes.put("com.tapjoy.TapjoyConnect", "tapjoy");
        classes.put("com.urbanairship.UAirship", "urbanairship");
        classes.put("com.zong.android.engine.ui.ZongUI", "zong");
        classes.put("com.admob.android.ads.AdView", "admob");
        classes.put("com.chartboost.sdk.Chartboost", "chartboost");
        // Either androidx class yields the same "supportv4" label.
        classes.put("androidx.fragment.app.Fragment", "supportv4");
        classes.put("androidx.viewpager.widget.PagerAdapter", "supportv4");
        classes.put("com.uservoice.uservoicesdk.UserVoice", "uservoice");
        classes.put("com.crashlytics.android.Crashlytics", "crashlytics");
        classes.put("com.mixpanel.android.mpmetrics.MixpanelAPI", "mixpanel");
        classes.put("com.gryphonet.appright.AppRight", "appright");
        classes.put("com.droidwatcher.nativehandler.NativeDebuggerService", "droidwatcher");
        classes.put("org.acra.ACRA", "acra");
        classes.put("com.actionbarsherlock.app.SherlockListActivity", "actionbar-sherlock");
        classes.put("com.mobileapptracker.MobileAppTracker", "mobile-app-tracker");
        classes.put("org.videolan.libvlc.LibVLC", "libvlc");
        classes.put("org.msgpack.MessagePack", "msgpack");
        classes.put("com.testflightapp.lib.TestFlight", "testflight");
        classes.put("butterknife.ButterKnife", "butterknife");
        classes.put("retrofit.RequestBuilder", "retrofit");
        classes.put("uk.co.senab.photoview.PhotoView", "photoview");
        classes.put("com.newrelic.agent.android.NewRelic", "new-relic");
        classes.put("com.google.android.apps.analytics.GoogleAnalyticsTracker", "google-analytics");
        classes.put("com.google.android.apps.analytics.AnalyticsReceiver", "google-analytics");
        classes.put("Lcom/google/android/gms/maps/GoogleMap;", "google-maps");
        classes.put("com.appsee.Appsee", "appsee");
        // Same key as an earlier put with the same label, so the map still holds one entry for it.
        classes.put("com.crashlytics.android.Crashlytics", "crashlytics");
        classes.put("io.fabric.sdk.android.Fabric", "fabric");
        classes.put("io.intercom.android.sdk.Intercom", "intercom");
        classes.put("com.adobe.fre.FREExtension", "adobe-air");
        classes.put("org.appcelerator.kroll.KrollModule", "titanium");
        classes.put("com.localytics.android.Localytics", "localytics");
        classes.put("com.google.firebase.FirebaseApp", "firebase");
        classes.put("org.apache.cordova.CordovaPlugin", "cordova");
        classes.put("com.lanviza.LanviZa", "lanviza-sdk");
        classes.put("com.tns.ManualInstrumentation", "nativescript");
        classes.put("io.ionic.keyboard.IonicKeyboard", "ionic");
        classes.put("com.facebook.react.ReactActivity", "react-native");
        classes.put("mono.MonoRuntimeProvider", "xamarin");
        classes.put("io.flutter.view.FlutterView", "flutter");
        classes.put("com.amazon.lumberyard.LumberyardActivity", "lumberyard");
        classes.put("com.lanviza.flutter.LanvizaFlutterPlugin", "lanviza-flutter-plugin");

        // native crash handler module
        classes.put("com.lanviza.modules.crash.NativeCrashHandler", "lanviza-android-ndk");

        // HashMap iteration order is unspecified, which does not matter since the results go into
        // a set.
        for (Map.Entry<String, String> entry : classes.entrySet()) {
            String className = entry.getKey(); 
            // Catching Throwable treats ClassNotFoundException and linkage or initialization
            // errors alike, so a class that fails to load or initialize counts as absent.
            try {
                // The single-argument Class.forName loads and initializes the class through this
                // class's loader, so static initializers of each library found run here.
                Class.forName(className);
                detectedLibraries.add(entry.getValue());
            } catch (Throwable ignored) {
                // No such lib, ignoring
            }
        }
    }

    /**
     * Returns the set itself, so changes made by a caller change what later calls return.
     */
    public Set<String> getDetectedLibraries() {
        return detectedLibraries;
    }

}
