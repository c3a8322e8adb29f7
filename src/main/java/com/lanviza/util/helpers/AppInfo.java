/*
 * Wraps PackageManager lookups about the host app in calls that declare no checked exception, so
 * callers test for null, zero or false instead.
 */
package com.lanviza.util.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the host app from its package manager; lookups that fail give null, 0 or false.
 */
public class AppInfo {

	public static boolean isActivityDeclared(Context context, Class activityClass) {
		try {
			// getActivityInfo throws NameNotFoundException for an activity absent from the
			// manifest; every Throwable maps to false.
			context.getPackageManager().getActivityInfo(new ComponentName(context, activityClass), 0);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? null : info.versionName;
	}

	/**
	 * Zero stands both for a failed lookup and for a real version code of zero.
	 */
	public static int getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getAppName(Context context) {
		try {
			ApplicationInfo applicationInfo = context.getApplicationInfo();
			return String.valueOf(context.getPackageManager().getApplicationLabel(applicationInfo));
		} catch (Throwable e) {
			return null;
		}
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			// Flags 0 requests only the basic record, which holds versionName and versionCode;
			// only NameNotFoundException is caught here.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
