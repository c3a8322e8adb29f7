/*
 * Decides once, at class load, from the java.vm.version property whether the running VM handles
 * several dex files; install never loads anything and always throws.
 */
package app.core;

import android.content.Context;

import java.io.File;

/**
 * Loading of secondary dex files for virtual machines that load only the first one (Dalvik before
 * 2.1). ART and later load every dex file of the APK themselves.
 */
public final class MultiDexHelper {

    /**
     * True when the virtual machine loads all dex files itself, so nothing is left to install.
     */
    public static boolean installed = isVmMultidexCapable(System.getProperty("java.vm.version"));

    /**
     * Splits on runs of non-digits and compares major.minor with 2.1: "2.1.0" gives 2 and 1, true;
     * "1.6.0" gives false; a null or unparsable version gives false.
     */
    static boolean isVmMultidexCapable(String versionString) {
        if (versionString == null) {
            return false;
        }
        String[] parts = versionString.split("[^0-9]+");
        try {
            // A version starting with a non-digit leaves an empty first part, so major becomes 0.
            int major = parts.length > 0 && parts[0].length() > 0 ? Integer.parseInt(parts[0]) : 0;
            // A missing minor counts as 0, so "3" passes and "2" does not.
            int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The app targets API 21 and up, where the virtual machine loads every dex file itself;
     * extracting secondary dex files for an older machine is not supported.
     */
    public static void install(Context context, File sourceApk, File dataDir, String secondaryFolderName,
                               String prefsKeyPrefix, boolean reinstallOnPatchRecoverableException) {
        throw new IllegalStateException("secondary dex files in " + sourceApk + " need a multidex-capable VM");
    }
}
