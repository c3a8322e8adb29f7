/*
 * Routes a click on one of the map's round buttons by the kind fixed at construction. Kind 1 logs
 * an analytics event and then has the map controller recentre on the journey; every other kind
 * returns without doing anything.
 */
package app.core;

import android.view.View;

import com.melrivio.carshare.map.MapController;

/**
 * The map's round buttons. Kind 0 is the trunk-unlock button, kind 1 the locate button during a
 * stop-over, which frames the booked vehicle again.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final MapController controller;
    public final int kind;

    public ActionClickListener(MapController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Only kind 1 has an action; 0 and any unknown kind fall through to default.
            case 1:
                AnalyticsTracker.logEvent("ui_action", "center_user", null);
                controller.recenterOnJourney();
                return;
            default:
                // The trunk unlock request is not part of this program's API (no endpoint or
                // Bluetooth command opens the trunk alone), so the button does nothing.
                return;
        }
    }
}
