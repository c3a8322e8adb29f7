/*
 * Drives JourneyMgr against a real Realm database under Robolectric and checks that what it
 * publishes and what it stores agree. setUp gives Realm the program's configuration before each
 * test, so the manager and RealmUtils.findFirst read the same stored journey. The first test walks
 * one journey through booking, trip, stop-over, trip and end, recording every status
 * journeySubject emits. The second stores a Bluetooth-sourced journey with saveJourney and then
 * offers an older server journey through updateJourney.
 */
package com.melrivio.carshare.sdk.managers;

import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney.JourneyStatus;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.RealmUtils;
import app.core.RlmJourney;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A journey's states through JourneyMgr: each server update is published and stored, the end
 * clears the stored journey, and a server update older than the Bluetooth state is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class JourneyMgrTest {
    JourneyMgr mgr;

    @Before
    public void setUp() {
        // the program's database, as MelrivioSdkApplication sets it up
        Realm.init(RuntimeEnvironment.getApplication());
        // Replaces the default configuration Realm.init leaves with the program's own, so journeys
        // are stored under the schema the app uses.
        Realm.setDefaultConfiguration(MelrivioSdkManager.getInstance().buildRealmConfiguration());
        mgr = new JourneyMgr();
    }

    static VlgJourney journey(JourneyStatus status) {
        VlgJourney journey = new VlgJourney();
        journey.setId("journey-1");
        journey.setStatus(status);
        return journey;
    }

    @Test
    public void bookingTripPauseResumeEnd() {
        List<JourneyStatus> published = new ArrayList<>();
        // Subscribing before the first update means every emission lands in published in order,
        // including the one clearJourney causes.
        mgr.journeySubject.subscribe(j -> published.add(j.getStatus()));
        for (JourneyStatus status : Arrays.asList(JourneyStatus.ON_BOOK, JourneyStatus.IN_TRIP,
                JourneyStatus.ON_STOP_OVER, JourneyStatus.IN_TRIP)) {
            mgr.updateJourney(journey(status));
            // Each update is checked in storage at once: the stored row keeps the status as its
            // enum name, so ON_BOOK reads back as "ON_BOOK".
            assertEquals(status.name(), RealmUtils.findFirst(RlmJourney.class).getStatus());
        }
        mgr.clearJourney();
        assertTrue(mgr.getJourney().isEmpty());
        assertNull(RealmUtils.findFirst(RlmJourney.class));
        // Five emissions for four updates and one clear: the clear is published as a journey whose
        // status is UNKNOWN, and the resumed IN_TRIP shows twice because it is a separate update.
        assertEquals(Arrays.asList(JourneyStatus.ON_BOOK, JourneyStatus.IN_TRIP, JourneyStatus.ON_STOP_OVER,
                JourneyStatus.IN_TRIP, JourneyStatus.UNKNOWN), published);
    }

    @Test
    public void serverUpdateOlderThanBluetoothStateIsDropped() {
        VlgJourney fromBox = journey(JourneyStatus.ON_STOP_OVER);
        // lastActiveDate is now, so the server journey built below, which has no date, is older
        // than this one.
        fromBox.setLastActiveDate(new DateTime());
        fromBox.setBleDataSource(true);
        mgr.saveJourney(fromBox);

        mgr.updateJourney(journey(JourneyStatus.IN_TRIP));
        // The stop-over reported by the box is still the journey's status, so the IN_TRIP update
        // was not applied.
        assertEquals(JourneyStatus.ON_STOP_OVER, mgr.getJourney().getStatus());
    }
}
