package app.cardview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ActivityAccessor;
import app.R;
import app.bottomsheet.BottomSheetManager;
import app.global.CurrentUserViewModel;
import app.global.LocationDataProvider;
import app.global.TextProvider;
import app.injection.ApplicationModule;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;
import app.util.ui.RequestActivityIndicatorController;
import app.view.InfoPrompt;

import com.sysarel.businesscomponents.bottomsheet.HardwareActionsConfig;
import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;
import com.sysarel.customcomponents.extension.ActivityKt;
import com.sysarel.customcomponents.notificationbanner.FleetBanner;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the card controllers: a controller builds the widgets of one card state (through
 * onCreateDisplayItems), is told when its card appears and disappears, and asks its listener (the
 * card fragment) to navigate. While a monitored request runs, or while the card is not fully
 * shown, the controller's interface is disabled.
 */
public abstract class CardViewControllerBase implements RequestActivityIndicatorController.Listener {

    @Inject protected EventBus bus;
    @Inject protected Context context;
    @Inject protected TextProvider textProvider;
    @Inject protected ActivityAccessor activityAccessor;
    @Inject protected CurrentUserViewModel currentUserViewModel;
    @Inject protected TrackingManager trackingManager;
    @Inject protected AnalyticsWrapper analytics;
    @Inject protected LocationDataProvider locationDataProvider;
    @Inject protected BottomSheetManager bottomSheetManager;
    @Inject protected FleetRemoteConfig config;

    protected final CardViewModel model;
    protected final HardwareActionsConfig hardwareActionsConfig;

    private final CardFragment fragment;
    private Listener listener;
    private List<CardWidget> displayItems;
    private RequestActivityIndicatorController activityIndicatorController;

    private boolean created = false;
    private boolean appeared = false;
    private boolean progressing = false;

    public CardViewControllerBase(CardFragment fragment, CardViewModel model) {
        ApplicationModule.getComponent().inject(this);
        this.fragment = fragment;
        this.model = model;
        this.hardwareActionsConfig = new HardwareActionsConfig(config);
    }

    // === CARD FRAGMENT SIDE ===

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Creates the controller (once) and its widgets. Subscriber methods of a controller get bus
     * events from then on.
     */
    public List<CardWidget> getDisplayItems() {
        if (!created) {
            created = true;
            registerOnBus();
            onCreate();
        }
        if (displayItems == null) {
            CardContentComposer composer = new CardContentComposer(context);
            onCreateDisplayItems(composer);
            displayItems = composer.getWidgets();
        }
        return displayItems;
    }

    /**
     * A skipped controller is stepped over in its navigation sequence.
     */
    public boolean isSkipped() {
        return false;
    }

    /**
     * The vehicle data changed. The widgets, attached once as the controller appeared, follow the
     * model through their own subscriptions (attaching them again would register them twice).
     */
    public void notifyUpdate() {
    }

    public void notifyBeginAppearing() {
        forEachWidget(CardWidget::onAttachedToCard);
        onBeginAppearing();
    }

    public void notifyFinishAppearing() {
        appeared = true;
        onFinishAppearing();
        updateInterfaceAccess();
    }

    public void notifyBeginDisappearing() {
        appeared = false;
        updateInterfaceAccess();
        onBeginDisappearing();
    }

    /**
     * The controller is done: its widgets leave the card and it stops getting bus events.
     */
    public void notifyFinishDisappearing() {
        forEachWidget(CardWidget::onDetachedFromCard);
        onFinishDisappearing();
        if (created) {
            onDestroy();
            if (bus.isRegistered(this)) {
                bus.unregister(this);
            }
        }
        if (activityIndicatorController != null) {
            bus.unregister(activityIndicatorController);
        }
        activityIndicatorController = null;
    }

    // === HOOKS ===

    protected void onCreate() { }

    protected abstract void onCreateDisplayItems(CardContentComposer composer);

    protected void onBeginAppearing() { }

    protected void onFinishAppearing() { }

    protected void onBeginDisappearing() { }

    protected void onFinishDisappearing() { }

    protected void onDestroy() { }

    /**
     * The interface became usable (card shown, no request running) or not.
     */
    protected void onInterfaceAccessChanged(boolean enabled) { }

    // === FOR SUBCLASSES ===

    protected CardFragment getFragment() {
        return fragment;
    }

    /**
     * True while the card is fully shown and no monitored request runs.
     */
    protected boolean isEnabled() {
        return appeared && !progressing;
    }

    /**
     * Shows the card's activity indicator and disables the interface while progressing.
     */
    protected void setProgressing(boolean progressing) {
        this.progressing = progressing;
        fragment.setActivityIndicatorEnabled(progressing);
        updateInterfaceAccess();
    }

    /**
     * Watches the requests whose URL signatures it is given and reports their activity to
     * onActivityStateChanged.
     */
    protected RequestActivityIndicatorController getActivityIndicatorController() {
        if (activityIndicatorController == null) {
            activityIndicatorController = new RequestActivityIndicatorController(this);
        }
        return activityIndicatorController;
    }

    @Override
    public void onActivityStateChanged(boolean active) {
        setProgressing(active);
    }

    protected void requestNext() {
        if (listener != null) {
            listener.onRequestingNavigationNext();
        }
    }

    protected void requestNavigationBack() {
        if (listener != null) {
            listener.onRequestingNavigationBack();
        }
    }

    protected void requestNavigationClose() {
        if (listener != null) {
            listener.onRequestingNavigationClose();
        }
    }

    protected void requestNavigationPush(Class<? extends CardViewControllerBase> type) {
        if (listener != null) {
            listener.onRequestingNavigationPush(type);
        }
    }

    /**
     * Steps through the sequence; the finish listener runs when its last card asks for next.
     */
    protected void requestNavigationSequence(List<Class<? extends CardViewControllerBase>> sequence,
            CardFragment.NavigationStackItem.Listener finishListener) {
        if (listener != null) {
            listener.onRequestingNavigationSequence(sequence, finishListener);
        }
    }

    /**
     * Goes to the card that fits the model's current state.
     */
    protected void requestNavigationCurrent() {
        requestNavigationPush(model.getAutoDetectedController());
    }

    /**
     * The widgets changed their size: the card adapts its height.
     */
    protected void requestLayout() {
        if (listener != null) {
            listener.onRequestingLayout();
        }
    }

    protected void showNotInReachPopup() {
        Activity activity = activityAccessor.getCurrentActivity();
        if (activity == null) {
            return;
        }
        new InfoPrompt.Builder(
                activity,
                context.getString(R.string.alert_error_title),
                context.getString(R.string.error_message_vehicle_not_in_reach))
                .setPrimaryAction(R.string.alert_error_button_dismiss, (dialog) -> dialog.dismiss())
                .create()
                .show();
    }

    protected void showPositionNotAvailableBanner(Activity activity, ViewGroup anchor) {
        if (activity == null || anchor == null) {
            return;
        }
        ActivityKt.showNotificationBanner(activity, anchor,
                context.getString(R.string.default_error_title),
                context.getString(R.string.error_message_position_not_available),
                FleetBanner.BannerType.Error.INSTANCE);
    }

    // === INTERNAL ===

    private void registerOnBus() {
        if (bus.isRegistered(this)) {
            return;
        }
        try {
            bus.register(this);
        } catch (EventBusException e) {
            // The controller has no subscriber methods.
        }
    }

    private void updateInterfaceAccess() {
        onInterfaceAccessChanged(isEnabled());
    }

    /**
     * Every card widget of the controller, also those inside rows and scroll views.
     */
    private void forEachWidget(WidgetAction action) {
        if (displayItems == null) {
            return;
        }
        for (CardWidget widget : displayItems) {
            visit(widget, action);
        }
    }

    private void visit(Object view, WidgetAction action) {
        if (view instanceof CardWidget) {
            action.run((CardWidget) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                visit(child, action);
            }
        }
    }

    private interface WidgetAction {
        void run(CardWidget widget);
    }

    /**
     * The card fragment, which carries out the navigation a controller asks for.
     */
    public interface Listener {

        void onRequestingNavigationNext();

        void onRequestingNavigationBack();

        void onRequestingNavigationClose();

        void onRequestingNavigationPush(Class<? extends CardViewControllerBase> type);

        void onRequestingNavigationSequence(List<Class<? extends CardViewControllerBase>> sequence,
                CardFragment.NavigationStackItem.Listener listener);

        void onRequestingLayout();
    }
}
