/*
 * Launches the fleet app from a view intent whose target is not routed, and checks the effects
 * seen through the event bus. The FleetBackend server is started on port 8090 with
 * StartFleetTest.DATA and is stopped in finally. An EventSpy is registered before the launch, so
 * it catches the close events posted while MainActivity handles the link. The test then compares
 * the intent MainActivity holds, the events in their order, the missing controller change and the
 * map's visibility.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.cardview.CardFragment;
import app.panelview.PanelFragment;

import fleetbackend.FleetBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The fleet jobs and error paths beyond the start, driven from the fleet program's start (StartFleetTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FleetJobsTest {

    /**
     * A deep link DeepLinkManager does not route: the launcher hands it to MainActivity, which closes
     * card and panel and opens nothing, leaving the map shown.
     */
    @Test
    public void aDeepLinkToAnUnknownTargetLeavesTheMap() throws Exception {
        FleetBackend backend = FleetBackend.start(StartFleetTest.DATA, 8090);
        try {
            EventSpy spy = new EventSpy();
            // The spy is registered before startToMap, because the close events are posted during
            // the launch.
            new AppEvent().bus.register(spy);
            StartFleetTest start = new StartFleetTest();
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fleet://nowhere/unknown"));
            start.startToMap(link, new TreeSet<>(), new TreeSet<>());

            // MainActivity received the link's data unchanged.
            assertEquals(link.getData(), start.main.getIntent().getData());
            // List equality also checks order: the card closed before the panel, and no other
            // close event came.
            assertEquals(List.of(CardFragment.EventClose.class, PanelFragment.EventClose.class), spy.events);
            // Still null means no EventCardControllerChanged arrived, so no card was opened.
            assertNull(spy.controller);
            assertEquals(View.VISIBLE, start.main.findViewById(R.id.map).getVisibility());
        } finally {
            backend.stop();
        }
    }

    public static class EventSpy {
        final List<Class<?>> events = new ArrayList<>();
        Class<?> controller;

        @Subscribe
        public void onCardClose(CardFragment.EventClose event) {
            events.add(event.getClass());
        }

        @Subscribe
        public void onPanelClose(PanelFragment.EventClose event) {
            events.add(event.getClass());
        }

        @Subscribe
        public void onCard(CardFragment.EventCardControllerChanged event) {
            controller = event.controller;
        }
    }
}
