/*
 * Static helpers with no state of their own: two lock-free AtomicLong counters that treat
 * Long.MAX_VALUE as unbounded, plus view, context, profile-text, fragment, string and number
 * utilities. addCapped depends on saturatedAdd so its counter stops at Long.MAX_VALUE instead of
 * wrapping, and subtractRequested takes amounts back off the same kind of counter.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.reactivex.plugins.RxJavaPlugins;

import com.blueduck.app.R;
import com.melrivio.carshare.config.BuildConfigurationUtils;
import com.melrivio.carshare.sdk.model.vlg.VlgUserProfile;

import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class AppUtils {
    public static String text;

    /**
     * Retries compareAndSet until no other thread wrote between the read and the write, and
     * returns the value from before the add: with 10 stored, adding 5 stores 15 and returns 10.
     */
    public static long addCapped(AtomicLong atomicLong, long amount) {
        long current;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!atomicLong.compareAndSet(current, saturatedAdd(current, amount)));
        return current;
    }

    public static void resetViewProperties(View view) {
        view.setAlpha(1.0f);
        view.setScaleY(1.0f);
        view.setScaleX(1.0f);
        view.setTranslationY(0.0f);
        view.setTranslationX(0.0f);
        view.setRotation(0.0f);
        view.setRotationY(0.0f);
        view.setRotationX(0.0f);
        // Integer division puts the pivot at the center of the measured size, so a height of 101
        // gives 50; an unmeasured view gets 0.
        view.setPivotY((float) (view.getMeasuredHeight() / 2));
        view.setPivotX((float) (view.getMeasuredWidth() / 2));
        ViewPropertyAnimatorCompat propertyValue = ViewCompat.animate(view);
        propertyValue.setInterpolator(null);
        propertyValue.setStartDelay(0L);
    }

    /**
     * Unwraps base contexts because a view's context can be a wrapper around the Activity, and
     * throws once a non-wrapper that is not an Activity is reached.
     */
    public static Activity findActivity(View view) {
        Context context = view.getContext();
        while (true) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                throw new IllegalStateException(String.format("View %s is not attached to an Activity", new Object[]{view}));
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }

    /**
     * Only the exact, case-sensitive "Business" picks the business title, and a null type throws
     * NullPointerException.
     */
    public static int getProfileTitleRes(VlgUserProfile vlgUserProfile) {
        if (vlgUserProfile.getType().equals("Business")) {
            return R.string.Profile_business;
        }
        return R.string.Profile_personal;
    }

    public static String getProfileDescription(Context context, VlgUserProfile vlgUserProfile) {
        if (vlgUserProfile.getType().equals("Business")) {
            // The entity name is shown only when it is non-empty and the configuration does not
            // hide it.
            return (TextUtils.isEmpty(vlgUserProfile.getEntityName()) || BuildConfigurationUtils.getConfiguration().getUi().getProfiles().shouldHideCompanyName()) ? context.getString(R.string.Profile_business_desc) : context.getString(R.string.Profile_business_desc_placeholder, new Object[]{vlgUserProfile.getEntityName()});
        }
        return context.getString(R.string.Profile_personal_desc);
    }

    /**
     * Returns the new count: 5 minus 3 stores 2, while 3 minus 5 reports an IllegalStateException
     * through RxJavaPlugins.onError and stores 0. Long.MAX_VALUE is never reduced.
     */
    public static long subtractRequested(AtomicLong atomicLong, long produced) {
        long current;
        long remaining;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            remaining = current - produced;
            if (remaining < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + remaining));
                remaining = 0;
            }
        } while (!atomicLong.compareAndSet(current, remaining));
        return remaining;
    }

    /**
     * The transaction is committed only when the tag matches a fragment, so an unknown tag changes
     * nothing.
     */
    public static void removeFragmentByTag(FragmentManager fragmentManager, String str) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(str);
        if (fragment != null) {
            transaction.remove(fragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            transaction.commit();
        }
    }

    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, String str, int i) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (i != 0) {
            transaction.replace(i, fragment, str);
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            transaction.commit();
            return;
        }
        throw new IllegalArgumentException("Must use non-zero containerViewId");
    }

    /**
     * Uses the bit length of i - 1: 5 gives 1 << 3 = 8, while 8 gives 8 and 1 gives 1; above 2^30
     * the result turns negative.
     */
    public static int nextPowerOfTwo(int i) {
        return 1 << (32 - Integer.numberOfLeadingZeros(i - 1));
    }

    /**
     * "--name" and "-name" both give "name", "---x" gives "-x", and null stays null.
     */
    public static String stripDashes(String str) {
        if (str == null) {
            return null;
        }
        if (str.startsWith("--")) {
            return str.substring(2, str.length());
        }
        if (str.startsWith("-")) {
            return str.substring(1, str.length());
        }
        return str;
    }

    /**
     * Rethrows only virtual machine errors, ThreadDeath and linkage errors; for any other
     * throwable it returns normally.
     */
    public static void rethrowFatal(Throwable th) {
        if (th instanceof VirtualMachineError) {
            throw ((VirtualMachineError) th);
        } else if (th instanceof ThreadDeath) {
            throw ((ThreadDeath) th);
        } else if (th instanceof LinkageError) {
            throw ((LinkageError) th);
        }
    }

    /**
     * Expects non-negative inputs, because any negative sum, whether from overflow or not, becomes
     * Long.MAX_VALUE.
     */
    public static long saturatedAdd(long a, long b) {
        long sum = a + b;
        return sum < 0 ? Long.MAX_VALUE : sum;
    }
}
