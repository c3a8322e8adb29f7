/*
 * Computes reservation timing from the current user's clock offset and drives a repeating tick on
 * the main thread. getReservationRunTime is static and reads the user from the application's user
 * data provider. setTickEnabled starts or stops a Handler loop that posts OnTick on the injected
 * EventBus every half second. Stopping works by clearing the shared timer field, which the running
 * callback checks before each tick.
 */
package app.global;

import android.os.Handler;
import android.os.Looper;

import app.CarSharingApplication;
import app.injection.ApplicationModule;
import app.model.Reservation;
import app.model.UserAccount;

import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class TimeManager {

    // ---------------------------------------------------------------------------------------------
    // Inner Types
    // ---------------------------------------------------------------------------------------------

    public class OnTick { }


    // ---------------------------------------------------------------------------------------------
    // Constants
    // ---------------------------------------------------------------------------------------------

    private static final long TICK_UPDATE_INTERVAL_MS = 500;


    // ---------------------------------------------------------------------------------------------
    // Member Variables
    // ---------------------------------------------------------------------------------------------

    @Inject protected EventBus bus;
    /**
     * Non-null only while ticking is enabled; the posted callback reads it on every run to decide
     * whether to continue.
     */
    private Handler timer = null;


    // ---------------------------------------------------------------------------------------------
    // Constructors and Initialization
    // ---------------------------------------------------------------------------------------------

    public TimeManager() {
        ApplicationModule.getComponent().inject(this);
    }


    // ---------------------------------------------------------------------------------------------
    // Getters and Setters
    // ---------------------------------------------------------------------------------------------

    public static Long getReservationRunTime(Reservation reservation) {
        UserAccount user = CarSharingApplication.userDataProvider().getCurrentUser();

        // Returns null, not zero, when there is no reservation, no current user or no start time.
        if(reservation == null || user == null) { return null; }

        // The start prefers getOriginalOpenCallSuccessfulTime and falls back to
        // getOriginalStartTime.
        Date reservationStart = reservation.getOriginalOpenCallSuccessfulTime();
        if(reservationStart == null) { reservationStart = reservation.getOriginalStartTime(); }
        if(reservationStart == null) { Timber.e("No start time for reservation!"); return null; }

        long now = new Date().getTime();
        // Elapsed milliseconds since start, with the user's local time difference subtracted from
        // now. For example, start 10:00, end 11:00 and an adjusted now of 10:20 give 3,600,000 −
        // 1,200,000 = 2,400,000 remaining.
        long diffSinceStart = now - user.getLocalTimeDifference() - reservationStart.getTime();

        Date reservationEnd = reservation.getOriginalEndTime();

        if(reservationEnd != null) {
            // Remaining time until the reservation ends
            return reservationEnd.getTime() - reservationStart.getTime() - diffSinceStart;
        } else {
            // Without an end time the result is the elapsed time, so it grows instead of counting
            // down.
            return diffSinceStart;
        }
    }


    // ---------------------------------------------------------------------------------------------
    // Tick Management
    // ---------------------------------------------------------------------------------------------

    public void setTickEnabled(boolean b) {
        if(b && timer == null) {
            // Start timer
            timer = new Handler(Looper.getMainLooper());
            // The runnable reschedules itself with postDelayed; once timer is null, its next run
            // does nothing and the loop ends.
            timer.post(new Runnable() { @Override public void run() {
                if(timer != null) {
                    // Publish tick event
                    if(bus.hasSubscriberForEvent(TimeManager.OnTick.class)) {
                        bus.post(new TimeManager.OnTick());
                    }

                    // Schedule next tick
                    timer.postDelayed(this, TICK_UPDATE_INTERVAL_MS);
                }
            } });
        } else if(!b && timer != null) {
            // Stop timer
            timer = null;
        }
    }
}
