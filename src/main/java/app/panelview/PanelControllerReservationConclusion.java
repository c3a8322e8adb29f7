/*
 * Sums up one finished reservation. onCreate looks the reservation up by the id given to the
 * constructor, writes its cost, duration and distance into the layout and sets the top bar to show
 * only a close button. The submit button then opens the five-star rating panel for the same id.
 * That id is the only state carried from this panel to the next.
 */
package app.panelview;

import android.content.Context;
import android.widget.TextView;

import app.R;
import app.global.CurrentUserViewModel;
import app.global.ReservationDataProvider;
import app.global.TextProvider;
import app.injection.ApplicationModule;
import app.model.Reservation;
import app.topbar.TopBarView;

import com.sysarel.businesscomponents.util.FleetFormat;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Full-view panel that sums up a finished reservation (cost, duration, driven distance) and then
 * leads to the five-star rating of the ride.
 */
public class PanelControllerReservationConclusion extends PanelController {

    @Inject protected EventBus bus;
    @Inject protected Context context;
    @Inject protected TextProvider textProvider;
    @Inject protected CurrentUserViewModel currentUserViewModel;
    @Inject protected ReservationDataProvider reservationProvider;
    @Inject protected FleetFormat fleetFormat;

    /**
     * Fixed at construction and used twice: for the lookup in onCreate and for the rating panel
     * built on each tap.
     */
    private final int reservationId;

    public PanelControllerReservationConclusion(int reservationId) {
        super();
        // Injection runs before reservationId is assigned; neither step reads the other, so the
        // order is free.
        ApplicationModule.getComponent().inject(this);
        this.reservationId = reservationId;
    }

    @Override
    public DisplayMode getDisplayMode() {
        return DisplayMode.FULL_VIEW;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.panel_content_reservation_conclusion;
    }

    @Override
    protected void onCreate() {
        analytics.trackScreen("Reservation - Conclusion");
        TopBarView topbar = getPanelTopbar();
        topbar.setBarStyle(TopBarView.BarStyle.SECONDARY);
        topbar.setButtonLeft(TopBarView.ButtonType.NONE);
        topbar.setButtonRight(TopBarView.ButtonType.CLOSE);
        topbar.setLogoEnabled(true);

        // If the lookup returns null, the three labels keep whatever the layout holds, while the
        // rating button is still wired below.
        Reservation reservation = reservationProvider.getReservation(reservationId);
        // Usage time comes in seconds and is turned into milliseconds for formatDuration, so 90 s
        // becomes 90000 ms. The driven distance is divided by 1000.0 before formatKilometers, so
        // 12500 becomes 12.5. The double divisor keeps the fraction even when the distance is an
        // integer.
        if (reservation != null) {
            ((TextView) getRootView().findViewById(R.id.label_cost)).setText(reservation.getCostFormatted());
            ((TextView) getRootView().findViewById(R.id.label_duration)).setText(
                    fleetFormat.formatDuration(TimeUnit.SECONDS.toMillis(reservation.getUsageTimeSeconds()), false));
            ((TextView) getRootView().findViewById(R.id.label_distance)).setText(
                    fleetFormat.formatKilometers(reservation.getDrivenDistance() / 1000.0));
        }
        // Each tap posts a new EventShow carrying a fresh rating panel for this reservation; this
        // panel does not close itself here.
        getRootView().findViewById(R.id.button_submit).setOnClickListener(v ->
                new PanelFragment.EventShow(new PanelControllerFiveStarRating(reservationId)).post());
    }
}
