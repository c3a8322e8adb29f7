/*
 * Logs in a user whose JSON carries the server's currentTime, two minutes behind the device, and
 * then measures reservation times with TimeManager.getReservationRunTime. The login stores an
 * offset of device minus server minus 3 s, here 120 − 3 = 117 s, so the device's now minus the
 * offset reads as the server's time plus 3 s. The reservations are built relative to the same
 * server value, so each expected duration can be traced exactly, with one second of tolerance for
 * the time between the field's set-up and the call.
 */
package app.global;

import static org.junit.Assert.assertEquals;

import app.CarSharingApplication;
import app.model.Reservation;
import app.model.UserAccount;

import com.sysarel.fleetapi.configuration.ApiConfiguration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reservation clock runs on server time: the user's offset (device clock minus server clock
 * minus 3 s, taken from the server's currentTime at login) shifts the device's now before the
 * reservation's times are compared.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeManagerTest {
    /** Server clock in seconds; the device runs two minutes ahead of it. */
    private final long server = System.currentTimeMillis() / 1000 - 120;

    /**
     * The offset is taken once, at fromJSON, so the user must be logged in before any reservation
     * time is read.
     */
    @Before
    public void logInWithServerTime() throws Exception {
        UserAccount user = UserAccount.fromJSON(new JSONObject()
                .put("currentTime", server).put("customerConsents", new org.json.JSONArray()));
        user.setAccessTokenV1("v1");
        user.setAccessTokenV4("v4");
        CarSharingApplication.userDataProvider().setCurrentUser(user);
    }

    @After
    public void clearAuthentication() {
        ApiConfiguration.INSTANCE.clearAuthentication();
    }

    /**
     * A null argument leaves its key out of the JSON entirely; the start is always 600 s before
     * the server clock.
     */
    private Reservation reservation(Long openCall, Long end) throws Exception {
        JSONObject json = new JSONObject().put("reservationId", 7).put("licencePlate", "B-FL 1")
                .put("currencySymbol", "€").put("currencyCode", "EUR").put("startTime", server - 600);
        if (openCall != null) json.put("openCallSuccessfulTime", openCall);
        if (end != null) json.put("endTime", end);
        return Reservation.fromJSON(json);
    }

    @Test
    public void remainingTimeCountsDownToTheEndOnServerTime() throws Exception {
        // Started 10 min ago by the server's clock, 30 min long: 20 min left, less the 3 s margin.
        long remaining = TimeManager.getReservationRunTime(reservation(null, server - 600 + 1800));
        // The end is server + 1200; the shifted now is server + 3, so 1197 s are left, which is 20
        // × 60 000 − 3000 ms.
        assertEquals(20 * 60_000 - 3000, remaining, 1000);
    }

    @Test
    public void runTimeWithoutEndCountsFromTheSuccessfulOpenCall() throws Exception {
        // Opened 9 min ago (a minute after the start): the run time counts from the opening.
        long running = TimeManager.getReservationRunTime(reservation(server - 540, null));
        // With no end, the time runs from server − 540 to the shifted now, server + 3: 543 s, or 9
        // × 60 000 + 3000 ms.
        assertEquals(9 * 60_000 + 3000, running, 1000);
    }
}
