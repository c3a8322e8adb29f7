/*
 * Shows a vehicle's address and, optionally, its distance from the user on a card, and opens
 * navigation to the vehicle when tapped. createView inflates the layout, stores the distance flag
 * and then calls setupView, which binds the labels and fills them from the vehicle and the
 * injected location and text providers. While the card is attached, between onAttachedToCard and
 * onDetachedFromCard, the view is registered on the event bus. Each user-position update reruns
 * setupView with the stored vehicle, so the distance label refreshes. A tap builds a navigation
 * intent from the vehicle position and starts it from the current activity.
 */
package app.cardview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ActivityAccessor;
import app.R;
import app.global.LocationDataProvider;
import app.global.TextProvider;
import app.injection.ApplicationModule;
import app.vehicle.VehicleBase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class CardWidgetLocation extends FrameLayout implements CardWidget {


        /**
         * showDistance must be set before setupView runs, because setupView reads it to decide
         * whether to compute a distance; the cast requires the layout's root element to be this
         * class.
         */
        public static CardWidgetLocation createView(Context context, VehicleBase vehicle, boolean showDistance) {
                CardWidgetLocation view = (CardWidgetLocation) LayoutInflater.from(context).inflate(R.layout.card_widget_location, null);
                view.showDistance = showDistance;
                view.setupView(vehicle);
                return view;
        }


        @BindView(R.id.label_address)
        protected TextView labelAddress;
        @BindView(R.id.label_distance)
        protected TextView labelDistance;

        @Inject
        protected Context context;
        @Inject
        protected EventBus bus;
        @Inject
        protected TextProvider textProvider;
        @Inject
        protected LocationDataProvider locationProvider;
        @Inject
        protected ActivityAccessor activityAccessor;


        private Unbinder unbinder;
        private VehicleBase vehicleBase;
        private boolean showDistance;


        public CardWidgetLocation(Context context) {
                this(context, null);
        }

        public CardWidgetLocation(Context context, AttributeSet attrs) {
                super(context, attrs);
                // Injection happens in the constructor, so the providers are already set when
                // inflation returns and setupView reads them.
                ApplicationModule.getComponent().inject(this);
        }


        @Override
        public void onAttachedToCard() {
                // Registering lets onLocationChanged receive position updates; onDetachedFromCard
                // must balance it.
                bus.register(this);
        }

        @Override
        public void onDetachedFromCard() {
                bus.unregister(this);
        }

        @Override
        @SuppressWarnings("checkstyle:RedundantModifier")
        protected void finalize() throws Throwable {

                // unbinder stays null if setupView returned early on a null vehicle, hence the
                // check.
                if (unbinder != null) {
                        unbinder.unbind();
                }

                super.finalize();
        }


        private void setupView(VehicleBase vehicle) {
                // With a null vehicle nothing is bound or filled, and vehicleBase keeps its
                // previous value, which later position updates reuse.
                if (vehicle == null) {
                        Timber.e("Unable to setup view; vehicle is null!");
                        return;
                }
                vehicleBase = vehicle;


                // Binding runs on every call, including each refresh from onLocationChanged, and
                // the newest Unbinder replaces the one before it.
                unbinder = ButterKnife.bind(this);


                // A resource flag decides whether the address is shown at all.
                if (context.getResources().getBoolean(R.bool.config_card_location_show_address)) {
                        String addressStr;
                        // A NullPointerException here, for example when the vehicle has no
                        // address, is logged and leaves the label with an empty string rather than
                        // aborting the setup.
                        try {
                                addressStr = vehicle.getAddress().format(getContext().getResources().getString(R.string.card_widget_location_address));
                        } catch (NullPointerException ex) {
                                Timber.e(ex);
                                addressStr = "";
                        }

                        labelAddress.setText(addressStr);
                        labelAddress.setVisibility(VISIBLE);
                } else {
                        labelAddress.setVisibility(GONE);
                }


                // A null distance from the provider hides the label, so no stale distance text
                // stays visible.
                if (showDistance) {
                        Double distance = locationProvider.getDistanceMetersFromUser(vehicle.getPosition());
                        labelDistance.setVisibility(distance == null ? GONE : VISIBLE);
                        if (distance != null) {
                                String distanceStr = textProvider.getStr(R.string.card_widget_location_distance);
                                // The [DISTANCE] placeholder in the resource string is replaced by
                                // the provider's formatted distance; a string without the
                                // placeholder is shown unchanged.
                                distanceStr = distanceStr.replace("[DISTANCE]", locationProvider.formatDistance(distance));
                                labelDistance.setText(distanceStr);
                        }
                } else {
                        labelDistance.setVisibility(GONE);
                }

                // Each refresh replaces the previous click listener, so one tap triggers one
                // navigation request.
                setOnClickListener(view -> onClickGotoMap(view));


        }


        private void onClickGotoMap(View v) {

                if (vehicleBase == null) {
                        Timber.e("Unable to navigate to vehicle; vehicle is null!");
                        return;
                }


                LatLng position = vehicleBase.getPosition();
                // For a position of 48.1, 11.5 this yields google.navigation:q=48.1,11.5&mode=w.
                String uriStr = "google.navigation:q=" + position.latitude + "," + position.longitude + "&mode=w";
                Uri uri = Uri.parse(uriStr);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                // Restricting the intent to the maps package makes resolveActivity return null
                // when that app is not installed, and the tap then does nothing.
                intent.setPackage("com.google.android.apps.maps");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                        // The activity is looked up at tap time; with no current activity the
                        // request is logged and dropped.
                        Activity activity = activityAccessor.getCurrentActivity();
                        if (activity != null) {
                                activity.startActivity(intent);
                        } else {
                                Timber.e("Unable to open map navigation; no current activity!");
                        }
                }

        }


        /**
         * Delivered on the main thread, so setupView can touch the views directly; the event's
         * content is ignored and the distance is recomputed from the provider.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        @SuppressWarnings("unused")
        public void onLocationChanged(LocationDataProvider.EventUserPositionUpdate event) {

                setupView(vehicleBase);
        }
}
