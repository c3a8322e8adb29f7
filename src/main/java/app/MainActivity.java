package app;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.controller.ServiceNotificationHandler;
import app.controller.vehicle.VehicleController;
import app.features.WebFeature;
import app.global.CurrentUserViewModel;
import app.global.DeepLinkManager;
import app.global.LocationDataProvider;
import app.global.ReservationDataProvider;
import app.injection.ApplicationModule;
import app.pushnotification.PushNotificationWrapper;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetConfiguration;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The fleet program's main screen (map, cards, panels). So far only its injection and its place
 * in ActivityAccessor: the screen itself comes with the screens' issue.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Tells whether the soft keyboard has just appeared or disappeared; panels with inputs follow
     * it.
     */
    public static final PublishSubject<KeyboardEventType> KEYBOARD_VISIBILITY = PublishSubject.create();

    @Inject protected EventBus bus;
    @Inject protected TrackingManager trackingManager;
    @Inject protected AnalyticsWrapper analytics;
    @Inject protected PushNotificationWrapper pushNotification;
    @Inject protected ActivityAccessor activityAccessor;
    @Inject protected WebFeature webFeature;
    @Inject protected CurrentUserViewModel userViewModel;
    @Inject protected LocationDataProvider locationProvider;
    @Inject protected TopBarView.TopbarAccessor topbarAccessor;
    @Inject protected DeepLinkManager deeplinkManager;
    @Inject protected SharedPreferences sharedPreferences;
    @Inject protected FleetConfiguration config;
    @Inject protected VehicleController vehicleController;
    @Inject protected ReservationDataProvider reservationDataProvider;
    @Inject protected ServiceNotificationHandler serviceNotificationHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationModule.getComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityAccessor.setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        activityAccessor.clearCurrentActivity(this);
        super.onPause();
    }

    /**
     * Asks the screen to go back one step, as the system back button does.
     */
    public static class EventNavigateBack extends AppEvent {
    }

    public enum KeyboardEventType {
        APPEARED,
        DISAPPEARED
    }
}
