/*
 * Shows a vehicle card that slides up from the bottom of the screen and swaps its content between
 * controllers held on a navigation stack. Each stack item holds a sequence of controller classes
 * and a position. The controller for the current position is built by reflection and its display
 * items go into the item container, while the previous items fade out in a second container as the
 * card height animates between the two measured heights. A vehicle arrives through
 * EventShowVehicle or the reservation and selected-vehicle streams; it creates a CardViewModel
 * whose auto-detected controller seeds the stack. Controllers call back through the listener
 * methods to push, advance, go back or close, and closing deselects vehicles, clears the stack and
 * releases the model.
 */
package app.cardview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.AppEvent;
import app.CarSharingApplication;
import app.R;
import app.WidgetFragment;
import app.api.ApiAdapter;
import app.global.CurrentUserViewModel;
import app.global.TextProvider;
import app.handler.SupportPromptHandler;
import app.calrenor.HudMessageContentInfo;
import app.calrenor.CalreNorManager;
import app.injection.ApplicationModule;
import app.map.MapFragment;
import app.model.UserAccount;
import app.util.ui.GestureTracker;
import app.vehicle.VehicleBase;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Acts as the listener for its controllers and navigation buttons, so their navigation requests
 * end in next, back, pushNavigationItem or closeCardView.
 */
public final class CardFragment extends WidgetFragment
        implements CardViewControllerBase.Listener, CardWidgetNavigationButton.Listener {

    /**
     * Selects which of the two header floating buttons setFloatingButtonEnabled and
     * setFloatingButtonDisabled act on.
     */
    public enum FloatingButtonPosition {
        LEFT, RIGHT
    }

    /**
     * The injected fields below are set by the application component in onCreate, so they are null
     * before that call.
     */
    @Inject protected ApiAdapter api;

    @Inject protected CalreNorManager hud;

    @Inject protected EventBus bus;

    @Inject protected CurrentUserViewModel currentUserViewModel;

    @Inject protected TextProvider text;

    /**
     * Bound views are assigned in onViewCreated and cleared by the unbinder in onDestroyView;
     * isUiBound tells whether they can be used.
     */
    @BindView(R.id.fragment_root) protected ViewGroup root;

    @BindView(R.id.card_container) protected View cardContainer;

    @BindView(R.id.card_view) protected View cardView;

    /**
     * Receives drag deltas that move root; a layout listener keeps its height equal to the card
     * container's height.
     */
    @BindView(R.id.gesture_tracker) protected GestureTracker gestureTracker;

    @BindView(R.id.item_container) protected ViewGroup itemContainer;

    /**
     * Holds the outgoing controller's views while they fade out during a content transition; its
     * measured height is the start height of the card animation.
     */
    @BindView(R.id.item_container_fadeout) protected ViewGroup itemContainerFadeout;

    @BindView(R.id.header_floating_button_left)
    protected FloatingActionButton floatingButtonLeft;

    @BindView(R.id.header_floating_button_right)
    protected FloatingActionButton floatingButtonRight;

    /**
     * Subtracted from the card view height to get the translation that the minimized card snaps
     * to.
     */
    @BindDimen(R.dimen.card_horizontal_margin) protected int cardMargin;

    /**
     * Its height is subtracted from the parent height to cap the card height in setCardViewSize.
     */
    @BindView(R.id.top_card_margin) protected View topMarginView;

    @BindView(R.id.vehicle_header) protected CardViewHeaderCar headerVehicle;

    /**
     * Current card model: it is replaced on each shown vehicle, then released and set to null on
     * close, so null means no card is open.
     */
    private CardViewModel model;

    private Unbinder unbinder;

    /**
     * Controller whose display items sit in itemContainer; it is null while the card is closed.
     */
    private CardViewControllerBase controller = null;

    /**
     * The top item's current position decides which controller is shown; the stack is cleared on
     * close and before each fresh start controller is pushed.
     */
    private Stack<NavigationStackItem> navigationStack = new Stack<>();

    /**
     * Visibility slides root in or out, snap moves it between minimized and revealed, and content
     * animates an item swap; each is cancelled before it is replaced.
     */
    private ValueAnimator visibilityTransitionAnimator, animatorSnapY, contentTransitionAnimator;

    /**
     * Disposed and set to null in onDestroy.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before bus.register, because bus is one of the injected fields.
        ApplicationModule.getComponent().inject(this);

        bus.register(this);

        // Listen for reservation changes
        subscriptions.add(currentUserViewModel.getOnUpdate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // A card opens here only while root is GONE, which is what closeCardView
                    // leaves at the end of its slide-out. With an active reservation, onEventShow
                    // is called directly with the reservation's vehicle.
                    if (root.getVisibility() != View.GONE) {
                        // List was updated while a vehicle is already selected, therefore return
                        // early
                        return;
                    }

                    if (model.hasActiveReservation()) {
                        onEventShow(new EventShowVehicle(model.getCurrentVehicle()));
                    }
                }, Timber::e));

        // The callback posts an event only for a non-null vehicle; a null result shows nothing.
        currentUserViewModel.getCurrentVehicle(vehicleBase -> {
            // Vehicle update returned
            if (vehicleBase != null) {
                new EventShowVehicle(vehicleBase).post();
            }
        });

        // Receive updates for selected vehicle
        subscriptions.add(api.onSelectedVehicleUpdate()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vehicleBase -> {
                    // Updates are ignored unless a model and a controller both exist, which holds
                    // only while a card is open with content.
                    if (model == null) {
                        // There's no card attached; no need to update data
                        return;
                    }

                    if (controller == null) {
                        // There's no view initialized; no need to update data
                        return;
                    }

                    // There are three outcomes: with no user and an unavailable vehicle the card
                    // closes silently; with a user it closes and also posts an error message
                    // through hud; an available vehicle only makes the controller refresh.
                    if (currentUserViewModel.getCurrentUser() == null && !vehicleBase.isAvailable()) {
                        // We don't need to update the view anymore; the vehicle as well as the
                        // reservation as well as the user was deleted
                        closeCardView();
                    } else if (!vehicleBase.isAvailable()) {
                        // The car was just disabled; close the view and show an error hud message
                        closeCardView();

                        hud.post(HudMessageContentInfo.createErrorMessage(
                                text.getStr(R.string.error_message_car_not_active)));
                    } else {
                        // notify update to controller
                        controller.notifyUpdate();
                    }
                }, Timber::e));
    }

    @Override public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);

        if (subscriptions != null) {
            subscriptions.dispose();
            subscriptions = null;
        }

        // A card still open at destruction has not gone through closeCardView, so its model is
        // released here.
        if (model != null) {
            model.release();
        }
    }

    @Override public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_fragment, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A non-null unbinder is what isUiBound treats as the UI being bound, so this must come
        // before anything that checks it.
        unbinder = ButterKnife.bind(this, view);

        // Model may still be null here when no vehicle has been shown; onEventShow passes the new
        // model again when one arrives.
        headerVehicle.setViewModel(model);

        // The left button always opens the support prompt; the right button gets no listener here
        // and is returned from setFloatingButtonEnabled for callers to configure.
        floatingButtonLeft.setOnClickListener(v -> new SupportPromptHandler().show());

        gestureTracker.setListener(new GestureTracker.Listener() {
            @Override public void onDrag(float deltaX, float deltaY) {
                // The drag moves root by the raw delta with no bounds; the release handler then
                // snaps it to one of two positions.
                root.setTranslationY(root.getTranslationY() + deltaY);
            }

            @Override public void onDragRelease() {
                float target;
                float current = root.getTranslationY();
                float minimized = getMinimizedCardTranslationY();

                // The threshold is a third of the container height, using integer division.
                // Example: for a height of 600 the threshold is 200, so a release at 250 snaps to
                // minimized and a release at 150 snaps back to 0.
                if (current > cardContainer.getMeasuredHeight() / 3) {
                    target = minimized;
                } else {
                    target = 0;
                }

                animateCardViewSnap(target);
            }
        });

        cardContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop,
                oldRight, oldBottom) -> {
            // The listener can outlive the binding, so frames after onDestroyView are ignored.
            if (!isUiBound()) {
                return;
            }

            gestureTracker.getLayoutParams().height = bottom - top;
        });
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (visibilityTransitionAnimator != null) {
            visibilityTransitionAnimator.cancel();
            visibilityTransitionAnimator = null;
        }

        if (contentTransitionAnimator != null) {
            contentTransitionAnimator.cancel();
            contentTransitionAnimator = null;
        }

        if (animatorSnapY != null) {
            animatorSnapY.cancel();
        }
    }

    /**
     * Example: a card view height of 500 and a margin of 16 give a minimized translation of 484.
     */
    private int getMinimizedCardTranslationY() {
        return cardView.getMeasuredHeight() - cardMargin;
    }

    /**
     * The unbinder is set in onViewCreated and set to null in onDestroyView.
     */
    private boolean isUiBound() {
        return unbinder != null;
    }

    /**
     * Moves the current views into the fade-out container, adds the target controller's items, and
     * then animates between them. The broadcast names the new controller's class and the current
     * model.
     */
    private void applyDisplayItems(CardViewControllerBase to, CardViewControllerBase from,
            CardContentTransitionType transitionType) {
        // Clean up display controller items (if manual reset was not performed)
        itemContainerFadeout.removeAllViews();

        // Collect old items
        List<View> items = new ArrayList<>(itemContainer.getChildCount());
        // Children are copied to a list first, because a view must be detached from itemContainer
        // before the fade-out container can add it; adding a view that still has a parent throws.
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            items.add(itemContainer.getChildAt(i));
        }
        itemContainer.removeAllViews();

        // Move old items to the fade-out container
        for (View v : items) {
            itemContainerFadeout.addView(v);
        }

        // Insert new elements from target controller
        List<CardWidget> views = to.getDisplayItems();
        // Each CardWidget is cast to View, so display items have to be View subclasses.
        for (CardWidget v : views) {
            itemContainer.addView((View) v);
        }

        // Perform transition
        performCardContentTransition(to, from, transitionType);

        // Broadcast event
        bus.post(new EventCardControllerChanged(this, (Class) to.getClass(), model));
    }

    private void resetDisplayItems() {
        // Cancelling runs the animator's end callback, which clears translations and layer types
        // and sends finish notifications to both controllers, before the containers are emptied
        // here.
        if (contentTransitionAnimator != null) {
            contentTransitionAnimator.cancel();
            contentTransitionAnimator = null;
        }

        itemContainer.removeAllViews();
        itemContainerFadeout.removeAllViews();
    }

    /**
     * Reopens the card on every controller change. If root is already at translation 0 the open
     * animation runs from 0 to 0, so nothing moves; a minimized card slides back to full view.
     * Every change uses ALPHA_ONLY.
     */
    private void applyController(CardViewControllerBase controller) {
        if (controller == null) {
            Timber.e("Could not apply controller; instance is null!");
            return;
        }

        openCardView();

        // The outgoing controller is kept so the transition can tell it it is disappearing.
        CardViewControllerBase from = this.controller;
        this.controller = controller;
        CardContentTransitionType transitionType = CardContentTransitionType.ALPHA_ONLY;

        controller.setListener(this);
        applyDisplayItems(controller, from, transitionType);
    }

    /**
     * Uses the first public constructor. The call tries the arguments (fragment, model, item)
     * first, and if the argument count does not match, newInstance throws IllegalArgumentException
     * and the two-argument form is tried. Callers treat a null result by finishing the item or
     * logging.
     */
    private CardViewControllerBase createControllerInstance(NavigationStackItem item) {
        Class<? extends CardViewControllerBase> type = item.getCurrentControllerType();

        // The type is null only when the item's sequence is empty.
        if (type == null) {
            Timber.e("Unable to generate controller instance; type is null!");
            return null;
        }

        try {
            Constructor<?> c = type.getConstructors()[0];

            try {
                return (CardViewControllerBase) c.newInstance(this, model, item);
            } catch (IllegalArgumentException e) {
                // Controller doesn't take a navigation item
                return (CardViewControllerBase) c.newInstance(this, model);
            }
        } catch (java.lang.InstantiationException | IllegalAccessException | InvocationTargetException e) {
            Timber.e(e);
        }

        return null;
    }

    /**
     * Starts from the current translation as a fraction of root's height. Example: a height of 800
     * and a translation of 400 start at 0.5 and reach 0 in 100 ms. Before measurement the height
     * is 0, so the fraction starts at 1 but every frame sets translation 0.
     */
    private void openCardView() {
        if (visibilityTransitionAnimator != null) {
            visibilityTransitionAnimator.cancel();
        }

        // Root must be visible before animating, because a GONE view is never laid out or drawn.
        root.setVisibility(View.VISIBLE);

        visibilityTransitionAnimator = ValueAnimator.ofFloat(
                root.getMeasuredHeight() > 0 ? root.getTranslationY() / root.getMeasuredHeight()
                        : 1, 0);

        visibilityTransitionAnimator.setDuration(100);
        visibilityTransitionAnimator.addUpdateListener(
                animation -> root.setTranslationY((float) animation.getAnimatedValue()
                        * root.getMeasuredHeight()));
        visibilityTransitionAnimator.start();
    }

    /**
     * Example: if root is at 484 and the target is 0, it moves to 0 over 150 ms. Any snap still
     * running is cancelled first, so the newest target wins.
     */
    private void animateCardViewSnap(float targetY) {
        float currentY = root.getTranslationY();

        if (animatorSnapY != null) {
            animatorSnapY.cancel();
        }

        animatorSnapY = ValueAnimator.ofFloat(currentY, targetY);
        animatorSnapY.setDuration(150);
        animatorSnapY.addUpdateListener(animation -> {
            float animatedValue = (float) animation.getAnimatedValue();

            // Frames that arrive after onDestroyView are dropped, because root may be unbound by
            // then.
            if (!isUiBound()) {
                return;
            }

            root.setTranslationY(animatedValue);
        });
        animatorSnapY.start();
    }

    private void closeCardView() {
        // Vehicles are deselected first, before the view state is torn down.
        api.deselectAllVehicles();

        if (visibilityTransitionAnimator != null) {
            visibilityTransitionAnimator.cancel();
        }

        // Example: a height of 800 and a translation of 0 animate the fraction from 0 to 1, which
        // pushes root down by 800 over 200 ms. An unmeasured root starts at 0.
        visibilityTransitionAnimator = ValueAnimator.ofFloat(
                root.getMeasuredHeight() > 0 ? root.getTranslationY() / root.getMeasuredHeight() : 0,
                1);

        visibilityTransitionAnimator.setDuration(200);
        visibilityTransitionAnimator.addUpdateListener(
                animation -> root.setTranslationY((float) animation.getAnimatedValue()
                        * root.getMeasuredHeight()));
        visibilityTransitionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // onDestroyView unbinds before it cancels this animator, and cancel still calls
                // onAnimationEnd, so root can be null here.
                if (root != null) {
                    root.setVisibility(View.GONE);
                }
            }
        });
        visibilityTransitionAnimator.start();

        // The items are removed immediately, while the slide-out is still running.
        resetDisplayItems();
        resetNavigationStack();

        if (controller != null) {
            // No content transition runs on close, so both disappearing notifications are sent
            // back to back.
            controller.notifyBeginDisappearing();
            controller.notifyFinishDisappearing();
            controller = null;
        }

        if (model != null) {
            model.release();
        }
        model = null;

        // A null controller and null model tell subscribers that no card is shown.
        bus.post(new EventCardControllerChanged(this, null, null));
    }

    /**
     * Measures both containers at the current width with unconstrained height, then runs a 333 ms
     * cross-fade while the card height moves from the old height to the new one.
     */
    private void performCardContentTransition(CardViewControllerBase to, CardViewControllerBase from,
            CardContentTransitionType transitionType) {
        CardContentTransitionType transitionTypeFinal = transitionType;

        if (contentTransitionAnimator != null) {
            contentTransitionAnimator.cancel();
        }

        int parentWidth = itemContainer.getMeasuredWidth();

        // Before the first layout (the card's first opening, its root was gone) the width is 0, so
        // the exact-width measure specs below would be meaningless: the transition runs once the
        // card is laid out.
        if (parentWidth == 0) {
            itemContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override public void onLayoutChange(View v, int left, int top, int right,
                        int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Removed on the first layout callback, so each deferral retries only once.
                    v.removeOnLayoutChangeListener(this);
                    v.post(() -> {
                        // The retry is dropped if the view was unbound or another controller has
                        // taken over before the posted runnable runs.
                        if (isUiBound() && controller == to) {
                            performCardContentTransition(to, from, transitionType);
                        }
                    });
                }
            });
            return;
        }

        // Measure fadeout height
        itemContainerFadeout.measure(
                View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // This is the height of the outgoing items; it is 0 when nothing is fading out, as on
        // first open.
        final float oldHeight = itemContainerFadeout.getMeasuredHeight();

        // Measure current height
        itemContainer.measure(
                View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final float newHeight = itemContainer.getMeasuredHeight();

        // Example: an old height of 0 and a new height of 300 give a start of 300, so the height
        // stays put and only the alpha changes.
        final float oldHeightFinal = oldHeight > 0 ? oldHeight : newHeight;

        // When this returns, no appearing or disappearing notifications are sent to either
        // controller.
        if (newHeight == 0) {
            Timber.e("Skipping fade in animation; measurements not available!");
            return;
        }

        // Hardware layers are used while alpha and translation change each frame, and are set back
        // to NONE at the end.
        cardView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        itemContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        itemContainerFadeout.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        contentTransitionAnimator = ValueAnimator.ofFloat(0, 1);
        contentTransitionAnimator.setDuration(333);
        contentTransitionAnimator.addUpdateListener(updateListener -> {
            // Cancelling here runs onAnimationEnd, which returns early when unbound, so no cleanup
            // or finish notifications follow.
            if (!isUiBound()) {
                updateListener.cancel();
                return;
            }

            float animationProgress = (float) updateListener.getAnimatedValue();

            // ALPHA_ONLY has no case here, so only the fade and height change apply.
            switch (transitionTypeFinal) {
                case FROM_LEFT:
                    performTransitionFromLeft(itemContainerFadeout, itemContainer,
                            animationProgress);
                    break;

                case FROM_RIGHT:
                    performTransitionFromRight(itemContainerFadeout, itemContainer,
                            animationProgress);
                    break;

                // The new content starts one height above its place and moves down, while the old
                // content moves down by the same height.
                case FROM_ABOVE:
                    performTransitionFromBottom(itemContainerFadeout, itemContainer,
                            animationProgress);
                    break;
            }

            setCardViewSize(newHeight, oldHeightFinal, animationProgress);

            // The layout params height only takes effect after a layout pass, so one is requested
            // on every frame.
            cardView.requestLayout();
        });

        contentTransitionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                if (from != null) {
                    from.notifyBeginDisappearing();
                }

                if (to != null) {
                    to.notifyBeginAppearing();
                }
            }

            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // When unbound, the cleanup and finish notifications below are skipped.
                if (!isUiBound()) {
                    return;
                }

                itemContainerFadeout.removeAllViews();
                itemContainerFadeout.setTranslationX(0.0f);
                itemContainerFadeout.setTranslationY(0.0f);
                itemContainer.setTranslationX(0.0f);
                itemContainer.setTranslationY(0.0f);
                // Forcing progress 1 gives the final alphas and height even when the animator was
                // cancelled part way.
                setCardViewSize(newHeight, oldHeightFinal, 1.0f);

                itemContainerFadeout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemContainerFadeout.requestLayout();

                itemContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemContainer.requestLayout();

                cardView.setLayerType(View.LAYER_TYPE_NONE, null);
                itemContainer.setLayerType(View.LAYER_TYPE_NONE, null);
                itemContainerFadeout.setLayerType(View.LAYER_TYPE_NONE, null);

                // Notify sub views that animation completed
                if (from != null) {
                    from.notifyFinishDisappearing();
                }

                if (to != null) {
                    to.notifyFinishAppearing();
                }
            }
        });

        contentTransitionAnimator.start();
    }

    /**
     * Interpolates linearly and adds vertical padding. Example: with new 300, old 500, progress
     * 0.25 and padding 16 top and bottom, 75 + 375 + 32 = 482. The result is then capped at the
     * parent height minus the top margin view's height; a NullPointerException in that cap is
     * logged and leaves the uncapped value.
     */
    private void setCardViewSize(float newHeight, float oldHeightFinal, float animationProgress) {
        itemContainer.setAlpha(animationProgress);
        itemContainerFadeout.setAlpha(1.0f - animationProgress);

        cardView.getLayoutParams().height =
                (int) (newHeight * animationProgress + oldHeightFinal * (1.0f - animationProgress))
                        + cardView.getPaddingTop() + cardView.getPaddingBottom();

        try {
            cardView.getLayoutParams().height = Math.min(cardView.getLayoutParams().height,
                    getParentSize().y - topMarginView.getHeight());
        } catch (NullPointerException e) {
            Timber.e(e);
        }
    }

    /**
     * A parent size change replays the current controller's transition so the card height is
     * measured again.
     */
    @Override protected void onParentLayoutChange(Point size) {
        // With no outgoing controller the fade-out container may be empty, so the height starts at
        // the new value and the current items fade in again from transparent.
        onRequestingLayout();
    }

    /**
     * Example: with a width of 400 at progress 0.5, the new content is at +200 and the old content
     * at -200.
     */
    private void performTransitionFromRight(View from, View to, float animationProgress) {
        float translateWidth = (float) itemContainer.getMeasuredWidth();
        to.setTranslationX(translateWidth * (1.0f - animationProgress));
        from.setTranslationX(translateWidth * -animationProgress);
    }

    /**
     * Mirror of the right-hand version: the new content comes in from -width while the old content
     * moves right.
     */
    private void performTransitionFromLeft(View from, View to, float animationProgress) {
        float translateWidth = (float) itemContainer.getMeasuredWidth();
        to.setTranslationX(-translateWidth * (1.0f - animationProgress));
        from.setTranslationX(translateWidth * animationProgress);
    }

    private void performTransitionFromBottom(View from, View to, float animationProgress) {
        // The new container's height is used for both moves.
        float translateHeight = (float) to.getMeasuredHeight();
        to.setTranslationY(-translateHeight * (1.0f - animationProgress));
        from.setTranslationY(translateHeight * animationProgress);
    }

    /**
     * The parameter shadows the model field: model is the stack item and this.model is the card
     * view model. While a quick-rental or car-open request is running, only the car-open
     * controller or a class in the model's after-open sequence may be pushed; any other item is
     * dropped without finishing.
     */
    private void pushNavigationItem(NavigationStackItem model) {
        UserAccount currentUser = currentUserViewModel.getCurrentUser();
        if (currentUser != null) {
            // Verify if car opening is in progress
            String url = text.getStr(R.string.url_api) + "/reservations/quickRental/";
            String url2 = text.getStr(R.string.url_api) + String.format("/users/%s/reservations/%s/car/open", currentUser.getUserId(), currentUser.getReservationId());
            boolean isCarOpenActive = CarSharingApplication.requestManager().isRequestRunning(url)
                    || CarSharingApplication.requestManager().isRequestRunning(url2);

            if (isCarOpenActive) {
                // Only allow open car controller or controllers in open car controller sequence
                boolean notInOpenCarSequence =
                        model.getCurrentControllerType() != CardViewControllerCarOpen.class
                                && !this.model.getControllerSequenceAfterOpenCar()
                                .contains(model.getCurrentControllerType());
                if (notInOpenCarSequence) {
                    return;
                }
            }
        }

        // Push to stack
        navigationStack.push(model);

        // Create controller instance
        CardViewControllerBase controller = createControllerInstance(model);

        // The item is already on the stack. With no controller its listener's onFinish runs and
        // the item stays; a skipped controller advances this same top item through next.
        if (controller == null) {
            model.finish();
        } else if (controller.isSkipped()) {
            // Call next if current controller is skipped
            next();
        } else {
            // Apply current stack element
            applyController(controller);
        }
    }

    private void resetNavigationStack() {
        // Clearing is unconditional in effect; the check only avoids the call on an empty stack.
        if (!navigationStack.empty()) {
            navigationStack.clear();
        }
    }

    /**
     * Returns false only when the card is not visible, so a caller can handle back itself. With at
     * most one item the card closes even if that item is partway through its sequence; for
     * example, a single item [X, Y] at position 1 closes rather than returning to X.
     */
    public boolean back() {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }

        if (navigationStack.size() > 1) {
            // First, try to navigate the current (top) navigation stack item one level back. If it
            // can't be navigated anymore, remove it from the navigation stack and move to the
            // previous navigation item
            NavigationStackItem top = navigationStack.peek();

            if (top.isAtFirstPosition()) {
                // Remove top and peek previous item
                navigationStack.pop();
                // The previous item stays on the stack, and its controller is rebuilt at that
                // item's current position.
                NavigationStackItem previous = navigationStack.peek();
                CardViewControllerBase previousController = createControllerInstance(previous);

                if (previousController == null) {
                    previous.finish();
                } else if (previousController.isSkipped()) {
                    // The previous item is now on top, so next advances that item.
                    next();
                } else {
                    applyController(previousController);
                }
            } else {
                // Move back one level
                top.moveToPrevious();

                // Create controller instance
                CardViewControllerBase controller = createControllerInstance(top);

                if (controller != null && controller.isSkipped()) {
                    // Recursion keeps stepping back; once the item reaches its first position, the
                    // next call pops it instead.
                    back();
                } else {
                    // Apply instance
                    applyController(controller);
                }
            }
        } else {
            closeCardView();
        }

        return true;
    }

    /**
     * At the last position the item's listener is told it finished, but the item stays on the
     * stack and the shown controller remains. Example: for [A, B, C] at position 0 with B skipped,
     * the item moves to 1, B is skipped, then it moves to 2 and C is applied.
     */
    public void next() {
        if (navigationStack.size() > 0) {
            NavigationStackItem top = navigationStack.peek();

            if (top.isAtLastPosition()) {
                top.finish();
            } else {
                top.moveToNext();

                // Create controller instance
                CardViewControllerBase controller = createControllerInstance(top);

                // A null controller reaches applyController, which logs it and leaves the current
                // content in place.
                if (controller != null && controller.isSkipped()) {
                    next();
                } else {
                    // Apply instance
                    applyController(controller);
                }
            }
        }
    }

    @Override public void onRequestingNavigationNext() {
        next();
    }

    @Override public void onRequestingNavigationBack() {
        back();
    }

    @Override public void onRequestingNavigationClose() {
        closeCardView();
    }

    @Override public void onRequestingNavigationPush(
            Class<? extends CardViewControllerBase> type) {
        pushNavigationItem(new NavigationStackItem(type));
    }

    @Override public void onRequestingNavigationSequence(List<Class< ? extends
            CardViewControllerBase>> sequence, NavigationStackItem.Listener listener) {
        pushNavigationItem(new NavigationStackItem(sequence, listener));
    }

    @Override public void onRequestingLayout() {
        if (controller != null) {
            performCardContentTransition(controller, null, CardContentTransitionType.ALPHA_ONLY);
        }
    }

    @Override public void onRequestClose() {
        onRequestingNavigationClose();
    }

    @Override public void onRequestCancel() {
        // Push reservation end check controller as highest position on the navigation stack
        pushNavigationItem(new NavigationStackItem(CardViewControllerReservationEndCheck.class));
    }

    @Override public void onRequestBack() {
        back();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventModelChanged(CardViewModel.EventModelChanged e) {
        // Events for other models are ignored; only the active model restarts navigation.
        if (e.model == null || !e.model.equals(model)) {
            return;
        }

        // Model has changed and matches active model; start inflation
        Class<? extends CardViewControllerBase> startController =
                model.getAutoDetectedController();

        NavigationStackItem compare = new NavigationStackItem(startController);

        // Stack.contains calls compare.equals on each item, which matches only an item whose whole
        // sequence equals [startController]. Example: an item holding [A, B] with A as the start
        // controller does not match, so the stack is rebuilt.
        if (e.forceUpdate || !navigationStack.contains(compare)) {
            resetNavigationStack();
            pushNavigationItem(new NavigationStackItem(startController));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMinimize(EventMinimize e) {
        // There is no binding check here, unlike onEventShow.
        animateCardViewSnap(getMinimizedCardTranslationY());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReveal(EventReveal e) {
        animateCardViewSnap(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClose(EventClose e) {
        closeCardView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShow(EventShowVehicle e) {
        // Events that arrive before onViewCreated or after onDestroyView are dropped, because the
        // header and root are needed.
        if (!isUiBound()) {
            return;
        }

        // The previous model is released before it is replaced, so reselecting a vehicle does not
        // leave it held.
        if (model != null) {
            model.release();
        }
        model = new CardViewModel(e.vehicleBase);

        // Pass new model to view
        headerVehicle.setViewModel(model);

        // Show car view
        resetNavigationStack();
        Class<? extends CardViewControllerBase> startController =
                model.getAutoDetectedController();
        pushNavigationItem(new NavigationStackItem(startController));

        // Center map items
        bus.post(new MapFragment.EventRequestPosition(e.vehicleBase));
        api.selectVehicle(e.vehicleBase);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserChanged(CurrentUserViewModel.EventActiveUserChanged e) {
        Timber.d("user changed to: %s", e.model.getCurrentUser());

        // With no card open there is nothing to restart; otherwise the start controller is chosen
        // again for the new user.
        if (model == null) {
            return;
        }

        Class<? extends CardViewControllerBase> startController =
                model.getAutoDetectedController();

        resetNavigationStack();
        pushNavigationItem(new NavigationStackItem(startController));
    }

    public void setHeaderEnabled(boolean state) {
        // Layout is requested after the change so the card is measured again with or without the
        // header.
        headerVehicle.setVisibility(state ? View.VISIBLE : View.GONE);

        root.requestLayout();
    }

    /**
     * Hides the button with GONE rather than setting it disabled; setFloatingButtonEnabled is what
     * makes it visible and enabled again.
     */
    public void setFloatingButtonDisabled(FloatingButtonPosition position) {
        FloatingActionButton targetButton = null;

        switch (position) {
            case LEFT:
                targetButton = floatingButtonLeft;
                break;

            case RIGHT:
                targetButton = floatingButtonRight;
                break;
        }

        targetButton.setVisibility(View.GONE);

        root.requestLayout();
    }

    public FloatingActionButton setFloatingButtonEnabled(FloatingButtonPosition position) {
        FloatingActionButton targetButton = null;

        switch (position) {
            case LEFT:
                targetButton = floatingButtonLeft;
                break;

            case RIGHT:
                targetButton = floatingButtonRight;
                break;
        }

        targetButton.setEnabled(true);
        targetButton.setVisibility(View.VISIBLE);

        root.requestLayout();

        // Returned so the caller can attach its own click handling.
        return targetButton;
    }

    public void setActivityIndicatorEnabled(boolean state) {
        // headerVehicle is a bound view, so the call is skipped when no view is bound.
        if (unbinder == null) {
            // Not bound
            return;
        }

        headerVehicle.setActivityIndicatorEnabled(state);
    }

    /**
     * Visible card height below the translation, floored at 0. Example: a card of 500 with a
     * bottom margin of 20 and a translation of 484 gives 36; at a translation of 600 the result is
     * max(0, -80) = 0.
     */
    public int getHeightWithoutHeader() {
        ViewGroup.MarginLayoutParams p
                = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();

        return (int) Math.max(0f, cardView.getMeasuredHeight() + p.bottomMargin - Math.abs(
                root.getTranslationY()));
    }

    /**
     * Models a navigation stack item
     */
    public static class NavigationStackItem {

        /**
         * Single-type items get a new one-element list; sequence items keep the same list object
         * that was passed in.
         */
        private final List<Class< ? extends CardViewControllerBase>> sequence;

        /**
         * Index of the current controller; the move methods keep it between 0 and the sequence
         * length minus 1.
         */
        private int position = 0;

        /**
         * This is null for single-type items, so finish does nothing for them.
         */
        private Listener listener;

        private NavigationStackItem(Class<? extends CardViewControllerBase> type) {
            sequence = new ArrayList<>();
            sequence.add(type);
        }

        private NavigationStackItem(List<Class< ? extends CardViewControllerBase>> sequence,
                Listener listener) {
            this.sequence = sequence;
            this.listener = listener;
        }

        public int getSequenceLength() {
            return sequence.size();
        }

        public int getSequencePosition() {
            return position;
        }

        public boolean isAtFirstPosition() {
            return getSequencePosition() == 0;
        }

        public boolean isAtLastPosition() {
            // An empty sequence has length 0 and 0 + 1 >= 0, so it counts as being at both its
            // first and last position.
            return getSequencePosition() + 1 >= getSequenceLength();
        }

        private void moveToNext() {
            // The error is only logged; the clamp below still keeps the position at the last
            // index, for example min(3, 2) = 2 for length 3.
            if (isAtLastPosition()) {
                Timber.e("moveToNext failed; is already at last position!");
            }

            position = Math.min(position + 1, getSequenceLength() - 1);
        }

        private void moveToPrevious() {
            // The error is only logged; the clamp keeps the position at 0.
            if (isAtFirstPosition()) {
                Timber.e("moveToPrevious failed; is already at first position!");
            }

            position = Math.max(position - 1, 0);
        }

        private Class<? extends CardViewControllerBase> getCurrentControllerType() {
            if (sequence.size() == 0) {
                return null;
            }

            return sequence.get(position);
        }

        /**
         * Matches a Class when the sequence contains it, and another item when the two sequences
         * are equal element by element. Position and listener are ignored.
         */
        @Override public boolean equals(Object o) {
            if (o instanceof Class) {
                // Verify by sequence item
                return sequence.contains(o);
            }

            if (o instanceof NavigationStackItem) {
                // Verify by sequence object
                return ((NavigationStackItem) o).sequence.equals(sequence);
            }

            return false;
        }

        @Override public int hashCode() {
            return sequence.hashCode();
        }

        /**
         * Only notifies the listener; the item stays on the stack until back pops it or the stack
         * is reset.
         */
        private void finish() {
            if (listener != null) {
                listener.onFinish();
            }
        }

        /**
         * Listener for sequence complete event
         */
        public interface Listener {
            void onFinish();
        }

    }

    /**
     * The controller and model are both null when the card closes; applyDisplayItems uses a raw
     * Class cast to fit the controller field type.
     */
    public static class EventCardControllerChanged extends AppEvent {
        public final CardFragment fragment;
        public final Class<CardViewControllerBase> controller;
        public final CardViewModel model;

        public EventCardControllerChanged(CardFragment fragment,
                Class<CardViewControllerBase> controller, CardViewModel model) {
            this.fragment = fragment;
            this.controller = controller;
            this.model = model;
        }
    }

    /**
     * Handled by onEventShow, which creates a new model for this vehicle and restarts navigation.
     */
    public static class EventShowVehicle extends AppEvent {
        public final VehicleBase vehicleBase;

        public EventShowVehicle(VehicleBase vehicleBase) {
            this.vehicleBase = vehicleBase;
        }
    }

    /**
     * Handled by onEventClose, which runs the full closeCardView sequence.
     */
    public static class EventClose extends AppEvent {

    }

    /**
     * Handled by onEventReveal, which snaps the card back to translation 0.
     */
    public static class EventReveal extends AppEvent {

    }

    /**
     * Handled by onEventMinimize, which snaps the card to its minimized translation.
     */
    public static class EventMinimize extends AppEvent {

    }

    /**
     * Chooses the movement applied during a content transition; ALPHA_ONLY adds no translation on
     * top of the cross-fade and height change.
     */
    public enum CardContentTransitionType {
        ALPHA_ONLY, FROM_LEFT, FROM_RIGHT, FROM_ABOVE
    }
}
