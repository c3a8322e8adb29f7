/*
 * Implements a card tile that shows one fact about a vehicle or reservation, chosen by Mode:
 * energy level, fuel PIN, driven time, cost, pricing, distance, vehicle type or vehicle name.
 * createView picks a layout per mode, inflates it, then sets the model and the mode, and each step
 * calls updateView. updateView dispatches to one per-mode method once the views are bound. setMode
 * registers the tile on the EventBus, so every TimeManager.OnTick re-renders it on the main
 * thread; onDetachedFromCard unregisters it.
 */
package app.cardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.R;
import app.global.LocationDataProvider;
import app.global.TextProvider;
import app.global.TimeManager;
import app.injection.ApplicationModule;
import app.model.Reservation;
import app.util.StringUtils;
import app.util.ui.IconUtil;
import app.vehicle.VehicleBase;
import app.vehicle.VehicleTypeBase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.sysarel.businesscomponents.util.FleetFormat;

import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class CardWidgetTally extends LinearLayout implements CardWidget {

    // type
    enum Mode {
        /**
         * Each SMALL variant uses the same update method as its full-size mode but a more compact
         * layout.
         */
        NONE, FUEL_LEVEL, FUEL_PIN, DRIVEN_DURATION, COST_BILL, COST_RATE, FUEL_LEVEL_SMALL,
        COST_RATE_SMALL, LOCATION_DISTANCE_SMALL, VEHICLE_TYPE, VEHICLE_NAME, LOCATION_DISTANCE
    }

    @Inject protected TextProvider textProvider;
    @Inject protected LocationDataProvider locationProvider;
    @Inject protected EventBus bus;
    @Inject protected FleetFormat fleetFormat;
    @BindView(R.id.icon) protected ImageView icon;
    @BindView(R.id.caption_main) protected TextView captionMain;
    @BindView(R.id.caption_addition) protected TextView captionAddition;
    @BindView(R.id.caption_addition_small) protected TextView captionAdditionSmall;
    @BindView(R.id.caption_bottom) protected TextView captionBottom;
    @BindView(R.id.caption_image) protected ImageView captionImage;
    @BindView(R.id.caption_extra) protected TextView captionExtra;
    @BindView(R.id.frame_bottom) protected View frameBottom;

    /**
     * The data source for every update method; createView sets it before the mode, so it is in
     * place when the first real render runs.
     */
    protected CardViewModel model;
    /**
     * Stays null until ButterKnife has bound the views; updateView uses it as the "views ready"
     * flag.
     */
    private Unbinder unbinder;
    private Mode mode = Mode.NONE;
    /**
     * The last image URL handed to Glide, kept so that repeated ticks do not reload the same
     * picture.
     */
    private String captionImageUrl;

    public static CardWidgetTally createView(Context context, CardViewModel model, Mode mode) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // During inflation the mode is still NONE, so updateView in onFinishInflate renders
        // nothing; the real content appears after setModel and setMode.
        CardWidgetTally view = (CardWidgetTally) inflater.inflate(getLayout(mode), null);
        view.setModel(model);
        view.setMode(mode);
        return view;
    }

    /**
     * The three small modes share one layout, the six full-size modes share another, and each
     * vehicle mode has its own layout.
     */
    private static int getLayout(Mode mode) {
        switch (mode) {
            case FUEL_LEVEL_SMALL:
            case COST_RATE_SMALL:
            case LOCATION_DISTANCE_SMALL:
                return R.layout.card_widget_tally_detail_small;
            case FUEL_LEVEL:
            case FUEL_PIN:
            case DRIVEN_DURATION:
            case COST_RATE:
            case COST_BILL:
            case LOCATION_DISTANCE:
                return R.layout.card_widget_tally;
            case VEHICLE_TYPE:
                return R.layout.card_widget_tally_vehicle_type;
            case VEHICLE_NAME:
                return R.layout.card_widget_tally_vehicle_name;
        }
        // Reached for NONE, which has no layout; the method then returns 0.
        Timber.e("Unable to resolve layout for mode %s!", mode);
        return 0;
    }

    public CardWidgetTally(Context context) {
        this(context, null);
    }

    public CardWidgetTally(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection happens in the constructor so that the bus, the formatter and the location
        // provider are set before onFinishInflate and setMode use them.
        ApplicationModule.getComponent().inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        unbinder = ButterKnife.bind(this);

        updateView();
    }

    @Override
    public void onAttachedToCard() {
    }

    @Override
    public void onDetachedFromCard() {
        // After this the tile stops receiving ticks until setMode registers it again.
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
    }

    public void setModel(CardViewModel model) {
        this.model = model;
        updateView();
    }

    /***********************************************************************************************
     * Layout
     **********************************************************************************************/

    private void setMode(Mode mode) {
        this.mode = mode;

        // The guard matters because EventBus rejects registering the same subscriber twice, and
        // setMode may be called more than once.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }

        updateView();
    }

    private void updateView() {
        if (unbinder == null) {
            return;
        }

        // NONE matches no case, so it leaves the views untouched.
        switch (mode) {
            case FUEL_LEVEL_SMALL:
            case FUEL_LEVEL:
                updateModeFuelLevel();
                break;
            case COST_RATE_SMALL:
            case COST_RATE:
                updateModeCostRate();
                break;
            case LOCATION_DISTANCE_SMALL:
            case LOCATION_DISTANCE:
                updateModeLocationDistance();
                break;
            case FUEL_PIN:
                updateModeFuelPin();
                break;
            case DRIVEN_DURATION:
                updateModeDrivenDuration();
                break;
            case COST_BILL:
                updateModeCostBill();
                break;
            case VEHICLE_TYPE:
                updateModeVehicleType();
                break;
            case VEHICLE_NAME:
                updateModeVehicleName();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTick(TimeManager.OnTick event) {
        updateView();
    }

    private void updateModeFuelLevel() {
        VehicleBase vehicleBase = model.getVehicleBase();
        icon.setImageResource(IconUtil.getFuelIcon(vehicleBase));
        if (captionMain != null) {
            captionMain.setText(R.string.card_widget_energy_title);
        }
        captionAddition.setText(vehicleBase.getEnergyLevelPercentage());
    }

    private void updateModeFuelPin() {
        VehicleBase vehicleBase = model.getVehicleBase();
        Reservation reservation = model.getCurrentReservation();

        String pin = vehicleBase.getRefuelPin();
        // When the vehicle has no refuel PIN, the reservation's fuel card PIN is used instead if a
        // reservation exists.
        if (StringUtils.isNullOrEmpty(pin) && reservation != null) {
            pin = reservation.getFuelCardPin();
        }
        // With no PIN the tile becomes INVISIBLE rather than GONE, so it still takes up its space
        // in the card.
        setVisibility(TextUtils.isEmpty(pin) ? INVISIBLE : VISIBLE);

        icon.setImageResource(R.drawable.icon_detail_pin_primary);
        captionMain.setText(R.string.card_widget_fuel_pin_title);
        captionAddition.setText(pin);
    }

    private void updateModeCostBill() {
        Reservation reservation = model.getCurrentReservation();
        icon.setImageResource(R.drawable.icon_detail_cost_primary);
        captionMain.setText(R.string.card_widget_price_title);
        captionAddition.setText(reservation.getCostFormatted());
    }

    private void updateModeCostRate() {
        icon.setImageResource(R.drawable.icon_detail_cost_primary);
        if (captionMain != null) {
            captionMain.setText(R.string.card_widget_price_title);
        }

        VehicleBase vehicleBase = model.getVehicleBase();
        String timePrice = vehicleBase.getPricingTime();
        // The pricing text is split at "/" into a large part and a small suffix; for example,
        // "0.30/min" shows "0.30" and "/min", and only the first two pieces are used.
        String[] split = timePrice.split("/");
        if (split.length > 1) {
            captionAddition.setText(split[0]);
            captionAdditionSmall.setText("/" + split[1]);
        }
        else {
            captionAddition.setText(timePrice);
            // Without a slash the whole text goes in the main caption and the small suffix is
            // cleared.
            captionAdditionSmall.setText(null);
        }

        String parkingPrice = vehicleBase.getPricingParking();
        // The bottom frame is made visible only when there is a parking price; this method never
        // hides it again.
        if (!StringUtils.isNullOrEmpty(parkingPrice)) {
            if (frameBottom != null) {
                frameBottom.setVisibility(VISIBLE);
            }
            captionBottom.setText(parkingPrice);
        }
    }

    private void updateModeLocationDistance() {
        icon.setImageResource(R.drawable.icon_detail_distance_driven_primary);
        if (captionMain != null) {
            captionMain.setText(R.string.card_widget_distance_title);
        }

        // update value
        VehicleBase vehicleBase = model.getVehicleBase();
        Double dist = locationProvider.getDistanceMetersFromUser(vehicleBase.getPosition());
        // A null distance leaves the previous text in place, so a value shown earlier stays until
        // a new one can be computed.
        if (dist != null) {
            captionAddition.setText(locationProvider.formatDistance(dist));
        }
    }

    private void updateModeDrivenDuration() {
        icon.setImageResource(R.drawable.icon_detail_duration_primary);
        captionMain.setText(R.string.card_widget_duration_title);
        captionAddition.setTextColor(getContext().getResources().getColor(R.color.card_foreground));

        Reservation r = model.getCurrentReservation();
        if (r != null) {
            // Elapsed milliseconds from the reservation's successful open call until now; the same
            // value feeds both the main text and the seconds caption.
            long time = new Date().getTime() - r.getOpenCallSuccessfulTime().getTime();
            captionAddition.setText(fleetFormat.formatDuration(time, false));
            captionAdditionSmall.setText(fleetFormat.formatDurationSeconds(time));
        }
        else {
            // With no reservation the main caption shows a zero duration, and the seconds caption
            // keeps whatever it held before.
            captionAddition.setText(fleetFormat.formatDuration(0, false));
        }
    }

    private void updateModeVehicleType() {
        VehicleTypeBase vehicleTypeBase = model.getVehicleTypeBase();

        // Without a vehicle type, both the brand image and the title are removed from the layout.
        captionImage.setVisibility(vehicleTypeBase != null ? VISIBLE : GONE);
        captionAddition.setVisibility(vehicleTypeBase != null ? VISIBLE : GONE);

        if (vehicleTypeBase != null) {
            String url = vehicleTypeBase.getImageUrl(VehicleTypeBase.ImageType.BRANDING);

            // Glide is started only for a new, non-null URL, so the image is not reloaded on every
            // tick.
            if (url != null && !url.equals(captionImageUrl)) {
                Timber.d("tally caption image: %s\nloading: %s", captionImageUrl, url);
                Glide.with(getContext()).load(url).into(captionImage);
                captionImage.setContentDescription(getContext().getString(R.string.cardViewWidgetCardTallyCaptionImage));
                captionImageUrl = url;
            }

            captionAddition.setText(vehicleTypeBase.getTitle());
        }
    }

    private void updateModeVehicleName() {
        VehicleBase vehicleBase = model.getVehicleBase();
        String title = vehicleBase.getTitle();
        // An empty title hides the main caption, so the licence plate stands alone.
        captionMain.setVisibility(StringUtils.isNullOrEmpty(title) ? GONE : VISIBLE);
        captionMain.setText(title);
        captionAddition.setText(vehicleBase.getLicensePlate());
        captionAddition.setContentDescription(getResources().getString(R.string.cardViewWidgetCardTallyCaptionAddition));
        captionMain.setContentDescription(getResources().getString(R.string.cardViewWidgetCardTallyCaption));
    }
}
