/*
 * Looks up two hidden framework methods by reflection when the class loads and stores the default
 * scheduler factory. Each lookup runs only on API 24 or later, and the field stays null on older
 * levels or when the method is absent, so callers must check for null before invoking it.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.os.Build;
import android.os.UserHandle;

import java.lang.reflect.Method;

@TargetApi(24)
public final class ReflectionCompat
{
    public static final Method scheduleAsPackageMethod;
    public static final Method myUserIdMethod;
    /**
     * Volatile, so a replacement factory set on one thread is visible to others.
     */
    public static volatile SchedulerFactory defaultFactory;

    static
    {
        int sdk = Build.VERSION.SDK_INT;
        Method method = null;
        Method declaredMethod;
        if (sdk >= 24)
        {
            try
            {
                // Looked up by exact parameter types; a signature mismatch ends in the catch and
                // leaves the field null.
                declaredMethod = JobScheduler.class
                        .getDeclaredMethod("scheduleAsPackage", JobInfo.class, String.class, int.class, String.class);
            }
            catch (NoSuchMethodException e)
            {
                declaredMethod = null;
            }
        }
        else
        {
            declaredMethod = null;
        }
        scheduleAsPackageMethod = declaredMethod;
        if (Build.VERSION.SDK_INT >= 24)
        {
            try
            {
                method = UserHandle.class.getDeclaredMethod("myUserId", null);
            }
            catch (NoSuchMethodException e)
            {
                // Not available; the method stays null.
            }
        }
        myUserIdMethod = method;
        defaultFactory = DefaultSchedulerFactory.INSTANCE;
    }
}
