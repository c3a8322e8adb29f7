package app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.api.wunder.StripeCardPaymentRegistration;
import app.cardview.CardFragment;
import app.controller.ServiceNotificationHandler;
import app.common.FlavorConfig;
import app.controller.vehicle.VehicleController;
import app.features.CameraPermissionFeature;
import app.features.StoragePermissionFeature;
import app.features.WebFeature;
import app.global.CurrentUserViewModel;
import app.global.DeepLinkManager;
import app.global.LocationDataProvider;
import app.global.ReservationDataProvider;
import app.handler.VerificationHandler;
import app.injection.ApplicationModule;
import app.map.MapFragment;
import app.panelview.PanelControllerDamageReport;
import app.panelview.PanelFragment;
import app.pushnotification.PushNotificationWrapper;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TraceableScreen;
import app.tracking.TrackingManager;

import com.sysarel.businesscomponents.configuration.FleetConfiguration;
import com.sysarel.businesscomponents.di.TerritoriesInjector;
import com.sysarel.businesscomponents.territories.vm.TerritoriesViewModel;
import com.sysarel.payment.googlepay.GooglePayPayment;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fleet program's main screen: the map under the top bar, the vehicle card, the bottom sheet
 * and the panels over them; back steps through the panels, then the card.
 */
public class MainActivity extends AppCompatActivity implements TraceableScreen {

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

    private boolean keyboardVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationModule.getComponent().inject(this);
        // The remote settings start as the app's own (FlavorConfig) until a fetch brings others.
        config.setDefaultConfig(FlavorConfig.INSTANCE.get(this), () -> kotlin.Unit.INSTANCE);
        setContentView(R.layout.activity_main);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.map_fragment_container, new MapFragment())
                    .add(R.id.card_fragment_container, new CardFragment())
                    .add(R.id.panel_fragment_container, new PanelFragment())
                    .commitNow();
        }
        bus.register(this);
        // The territory dialogs take the activity's TerritoriesViewModel; their own factory cannot build it.
        new ViewModelProvider(this, TerritoriesInjector.component.getViewModelFactory()).get(TerritoriesViewModel.class);

        // The keyboard counts as shown while it covers more than a quarter of the screen.
        View content = findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            boolean visibleNow = content.getRootView().getHeight() - visible.height() > content.getRootView().getHeight() / 4;
            if (visibleNow != keyboardVisible) {
                keyboardVisible = visibleNow;
                KEYBOARD_VISIBILITY.onNext(visibleNow ? KeyboardEventType.APPEARED : KeyboardEventType.DISAPPEARED);
            }
        });

        // The main bar opens the menu panel and calls the service; its buttons are set once the bar is attached.
        findViewById(R.id.topbar_main).post(() -> {
            TopBarView topbar = topbarAccessor.getTopbar(TopBarView.TopbarAccessor.Place.MAIN);
            topbar.setBarStyle(TopBarView.BarStyle.PRIMARY);
            topbar.setButtonLeft(TopBarView.ButtonType.OPEN_MENU);
            topbar.setButtonRight(TopBarView.ButtonType.CALL_SERVICE);
            topbar.setLogoEnabled(true);
        });

        deeplinkManager.processDeepLink(getIntent());
    }

    @Override
    protected void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityAccessor.setCurrentActivity(this);
        locationProvider.setPositionUpdateResumed(this);
    }

    @Override
    protected void onPause() {
        activityAccessor.clearCurrentActivity(this);
        locationProvider.setPositionUpdatePaused(this);
        super.onPause();
    }

    /**
     * The Ixrerex scan started from the video verification panel, Stripe's card setup, Google Pay and the picture the
     * camera or the gallery answered (ChooserPopup's intents) for the damage report answer here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        VerificationHandler.INSTANCE.onActivityResult(requestCode, resultCode, data);
        // Stripe's answer to a card's setup: the card registration waits for it on the bus.
        new StripeCardPaymentRegistration.StripeSetupIntentEvent(requestCode, data).post();
        if (requestCode == GooglePayPayment.LOAD_PAYMENT_DATA_REQUEST_CODE) {
            GooglePayPayment.Companion.setStatus(new GooglePayPayment.Status(data, resultCode));
        }
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == CameraPermissionFeature.REQUEST_CODE_TAKE_PHOTO && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            PanelControllerDamageReport.TAKE_IMAGE_SUBJECT.onNext((Bitmap) data.getExtras().get("data"));
        } else if (requestCode == StoragePermissionFeature.REQUEST_CODE_PICK_PHOTO && data.getData() != null) {
            PanelControllerDamageReport.PICK_IMAGE_SUBJECT.onNext(data.getData());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        VerificationHandler.INSTANCE.onRequestPermissions(requestCode);
    }

    @Override
    public void onBackPressed() {
        PanelFragment panel = (PanelFragment) getSupportFragmentManager().findFragmentById(R.id.panel_fragment_container);
        CardFragment card = (CardFragment) getSupportFragmentManager().findFragmentById(R.id.card_fragment_container);
        if (!panel.back() && !card.back()) {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNavigateBack(EventNavigateBack event) {
        onBackPressed();
    }

    @Override
    public void trackUiScreen() {
        analytics.trackScreen("Map");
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
