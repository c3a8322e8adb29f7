/*
 * Shows the remaining run time of the model's current reservation and closes the card when the
 * time runs out. Inflation calls onFinishInflate, which binds the views; createView then calls
 * setModel, which draws only once the views are bound and a model is set. While attached to a
 * card, the view listens on the event bus for time changes of its own model and redraws the timer
 * on each one. When there is no reservation or no time left, it posts a close event, stops
 * listening and drops the model.
 */
package app.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.R;
import app.global.TimeManager;
import app.injection.ApplicationModule;
import app.model.Reservation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sysarel.businesscomponents.util.FleetFormat;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardWidgetReservationCountDown extends FrameLayout implements CardWidget {


        public static CardWidgetReservationCountDown createView(Context context, CardViewModel model) {
                CardWidgetReservationCountDown view = (CardWidgetReservationCountDown) LayoutInflater.from(context).inflate(R.layout.card_widget_reservation_count_down, null);
                view.setModel(model);
                return view;
        }


        @BindView(R.id.info_text)
        protected TextView infoText;

        @BindView(R.id.reservation_timer)
        protected TextView reservationTimer;

        @Inject
        protected EventBus bus;

        @Inject
        protected FleetFormat fleetFormat;


        private Unbinder unbinder;
        private CardViewModel model;


        public CardWidgetReservationCountDown(Context context) {
                this(context, null);
        }

        public CardWidgetReservationCountDown(Context context, AttributeSet attrs) {
                super(context, attrs);
                ApplicationModule.getComponent().inject(this);
        }


        public void setModel(CardViewModel model) {

                this.model = model;


                // Traced through createView: inflation runs onFinishInflate while model is still
                // null, so nothing is drawn, and the following setModel call finds both conditions
                // met and draws. A model set before binding is drawn by onFinishInflate instead.
                if (unbinder != null && model != null) {
                        updateTimer();
                }
        }


        @Override
        protected void onFinishInflate() {
                super.onFinishInflate();

                // The layout editor preview skips binding and drawing.
                if (isInEditMode()) {
                        return;
                }


                unbinder = ButterKnife.bind(this);


                setModel(model);
        }


        @Override
        public void onAttachedToCard() {
                bus.register(this);
        }

        @Override
        public void onDetachedFromCard() {
                bus.unregister(this);
        }


        private void updateTimer() {

                Reservation reservation = model.getCurrentReservation();

                if (reservation != null) {
                        Long milis = TimeManager.getReservationRunTime(reservation);

                        // A null or non-positive remaining time closes the card: 0 ms closes it,
                        // while 90000 ms is passed to the formatter and shown.
                        if (milis != null && milis > 0) {

                                reservationTimer.setText(fleetFormat.formatDuration(milis));
                        } else {
                                closeCard();
                        }
                } else {
                        closeCard();
                }
        }


        private void closeCard() {

                // Unregistering stops further time events from reaching updateTimer, and clearing
                // the model makes events for the old model fail the reference check in
                // onTimeChanged.
                bus.post(new CardFragment.EventClose());
                bus.unregister(this);
                this.model = null;
        }


        @Subscribe(threadMode = ThreadMode.MAIN)
        @SuppressWarnings("unused")
        public void onTimeChanged(CardViewModel.EventReservationTimeChanged event) {

                // Models are compared by reference, so only updates for this widget's own model
                // redraw it.
                if (model == event.model) {
                        updateTimer();
                }
        }
}
