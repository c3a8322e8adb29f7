/*
 * Inflates the button row into this layout after inflation and wires each button's click. The
 * locate button reports to both analytics and the tracking manager, then posts a position request
 * on the bus. The QR button opens the reader, and the nearby button posts a show event for a new
 * panel controller. Nothing is wired in the layout editor, where injection is skipped as well.
 */
package app.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.R;
import app.features.QrCodeFeature;
import app.global.LocationDataProvider;
import app.injection.ApplicationModule;
import app.panelview.PanelControllerNearbyVehicles;
import app.panelview.PanelFragment;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The map's row of navigation buttons: centre the map on the user, scan a vehicle's QR code, and
 * list the vehicles nearby.
 */
public class MapWidgetSearchNavigation extends LinearLayout {

    @Inject protected EventBus bus;
    @Inject protected QrCodeFeature qrCodeFeature;
    @Inject protected LocationDataProvider locationProvider;
    @Inject protected TrackingManager trackingManager;
    @Inject protected AnalyticsWrapper analytics;

    public MapWidgetSearchNavigation(Context context) {
        this(context, null);
    }

    public MapWidgetSearchNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            ApplicationModule.getComponent().inject(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }
        // Attaches the row as children of this LinearLayout, so the button ids below can be found
        // only after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.map_widget_search_navigation, this, true);

        findViewById(R.id.button_locate).setOnClickListener(v -> {
            analytics.trackLocateButton();
            trackingManager.trackUiRelocateButton();
            // Posted rather than called directly, so only a subscriber registered on the same bus
            // reacts.
            bus.post(new MapFragment.EventRequestPosition(locationProvider, true));
        });
        findViewById(R.id.button_qr).setOnClickListener(v -> qrCodeFeature.openQrReader());
        // A new controller is created on every tap, so no panel state carries over between taps.
        findViewById(R.id.button_nearby).setOnClickListener(v ->
                new PanelFragment.EventShow(new PanelControllerNearbyVehicles()).post());
    }
}
