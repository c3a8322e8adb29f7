/*
 * Lists the user's past reservations. onCreate sets up the top bar with a back button and draws
 * what the data provider holds right now. onResume subscribes to the event bus and starts a
 * history request, and each ReservationDataUpdateEvent redraws the list on the main thread.
 * Subscription follows the resume and pause pair, so updates sent while paused do not reach this
 * panel; the next resume requests the history again.
 */
package app.panelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;
import app.communication.requests.ReservationRequest;
import app.global.ReservationDataProvider;
import app.injection.ApplicationModule;
import app.model.Reservation;
import app.topbar.TopBarView;

import java.text.DateFormat;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-view panel listing the user's finished reservations (date, licence plate, cost); the list
 * is requested again each time the panel resumes.
 */
public class PanelControllerReservationHistory extends PanelController {

    @Inject protected EventBus bus;
    @Inject protected Context context;
    @Inject protected ReservationDataProvider reservationDataProvider;

    /**
     * Fields are null until inject returns, so nothing here may touch them before that call.
     */
    public PanelControllerReservationHistory() {
        super();
        ApplicationModule.getComponent().inject(this);
    }

    @Override
    public DisplayMode getDisplayMode() {
        return DisplayMode.FULL_VIEW;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.panel_content_reservation_history;
    }

    @Override
    protected void onCreate() {
        analytics.trackScreen("Reservation History");
        TopBarView topbar = getPanelTopbar();
        topbar.setBarStyle(TopBarView.BarStyle.SECONDARY);
        topbar.setButtonLeft(TopBarView.ButtonType.BACK);
        topbar.setButtonRight(TopBarView.ButtonType.NONE);
        topbar.setLogoEnabled(true);
        // Draws the cached data at once, so the panel is not blank while the request made in
        // onResume is pending.
        showHistory();
    }

    @Override
    protected void onResume() {
        // Registering before the request ensures that an update event sent in reply finds the
        // subscriber already in place.
        bus.register(this);
        new ReservationRequest().requestReservationHistory();
    }

    @Override
    protected void onPause() {
        // Must pair with register in onResume. EventBus throws when the same subscriber registers
        // twice, so a missing unregister would make the next resume fail.
        bus.unregister(this);
    }

    /**
     * MAIN delivers the event on the UI thread, which the view changes in showHistory require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReservationDataUpdate(ReservationDataProvider.ReservationDataUpdateEvent event) {
        // An event can arrive while no views are bound; the redraw is then skipped, and the next
        // onCreate draws the data anyway.
        if (isUiBound()) {
            showHistory();
        }
    }

    private void showHistory() {
        LinearLayout list = getRootView().findViewById(R.id.reservation_history_list);
        TextView empty = getRootView().findViewById(R.id.reservation_history_empty);
        // The list is rebuilt from scratch on every call, so repeated updates never duplicate
        // rows.
        list.removeAllViews();

        List<Reservation> reservations = reservationDataProvider.getReservationListHistory();
        // An empty list shows the placeholder text and no rows; any entry hides it.
        empty.setVisibility(reservations.isEmpty() ? View.VISIBLE : View.GONE);
        // Medium date with short time, in the default locale; built once per redraw, not once per
        // row.
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        for (Reservation reservation : reservations) {
            // Each row is inflated with the list as parent but not attached, so the list's layout
            // params apply and addView attaches it exactly once. A reservation without a start
            // time shows an empty date.
            View item = LayoutInflater.from(context).inflate(R.layout.panel_item_reservation_history, list, false);
            ((TextView) item.findViewById(R.id.label_date)).setText(
                    reservation.getStartTime() == null ? "" : dateFormat.format(reservation.getStartTime()));
            ((TextView) item.findViewById(R.id.label_license_plate)).setText(reservation.getLicensePlate());
            ((TextView) item.findViewById(R.id.label_cost)).setText(reservation.getCostFormatted());
            list.addView(item);
        }
    }
}
