/*
 * Hosts a sliding panel that shows a stack of PanelController screens, driven by EventBus events.
 * Showing a panel pushes its controller onto a navigation stack, adds the controller's view to the
 * content container, and animates the panel width and the exit area's alpha toward the new display
 * mode. Closing clears the stack and animates to hidden. During each animation the incoming
 * controller is marked appearing and fades in, while the others are marked disappearing. At the
 * end the other views are removed and their controllers destroyed, and back presses pop the stack
 * after the top controller gets a chance to handle them.
 */
package app.panelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.AppEvent;
import app.MainActivity;
import app.R;
import app.injection.ApplicationModule;
import app.topbar.TopBarView;
import app.tracking.TraceableScreen;
import app.util.Util;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class PanelFragment extends Fragment implements PanelController.Listener {

    /**
     * Length of every show, hide or mode-change animation run by animateAppearance.
     */
    private static final long APPEARANCE_DURATION_MILLISECONDS = 250;

    /**
     * In dp, converted to pixels in setContainerTopMargin; transitions into or out of FULL_SCREEN
     * use 0 instead.
     */
    private static final int CONTAINER_TOP_MARGIN_DEFAULT = 45;

    @Inject
    protected EventBus bus;
    @Inject
    protected Context context;

    @BindView(R.id.fragment_root)
    protected ViewGroup root;
    @BindView(R.id.exit_area)
    protected View exitArea;
    @BindView(R.id.topbar_panel)
    protected TopBarView topbar;
    @BindView(R.id.panel_view)
    protected ViewGroup panelView;
    @BindView(R.id.content_container)
    protected ViewGroup contentContainer;

    /**
     * Only one animation runs at a time; animateAppearance cancels the previous one before
     * starting another.
     */
    private ValueAnimator appearanceAnimator;
    /**
     * Width used for SIDE_VIEW, taken from panelView's layout params at the first onCreateView.
     */
    private int panelInitialWidth;
    private Unbinder unbinder;
    /**
     * The top entry is the panel on screen; lower entries are what back() returns to.
     */
    private Stack<PanelController> navigationStack = new Stack<>();
    private PanelController.DisplayMode displayMode;
    /**
     * Maps each view in contentContainer to its controller. Entries other than currentController
     * are dropped, and their controllers destroyed, when an animation ends.
     */
    private Map<View, PanelController> controllerMap = new HashMap<>();
    /**
     * The controller whose view was added last; hide() sets it to null so every view counts as
     * outgoing.
     */
    private PanelController currentController;

    public PanelFragment() {
        ApplicationModule.getComponent().inject(this);
        // Registering this early lets show events reach the fragment before its view exists.
        // onCreateView registers again only after onDestroyView has unregistered, because EventBus
        // throws on a second registration of the same subscriber.
        bus.register(this);
    }

    private boolean isUiBound() {
        // unbinder is non-null only between onCreateView and onDestroyView. The animation
        // callbacks check this so they never touch view fields that unbinding has set to null.
        return unbinder != null;
    }

    private int getPanelWidth(PanelController.DisplayMode mode) {
        // Full modes take the parent's measured width, e.g. a parent measured at 1080 px gives
        // 1080. HIDDEN falls to default and gives 0, which is why hiding animates the width down
        // to zero.
        switch (mode) {
            case FULL_SCREEN:
            case FULL_VIEW:
                View content = (View) root.getParent();
                return content.getMeasuredWidth();
            case SIDE_VIEW:
                return panelInitialWidth;
            default:
                return 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.panel_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        // Read only while still 0, so later view re-creations keep the width from the first
        // inflated layout.
        if (panelInitialWidth == 0) {
            panelInitialWidth = panelView.getLayoutParams().width;
        }
        // Every new view starts collapsed: the stack is cleared and the animation runs to HIDDEN,
        // finishing with root set to GONE.
        hide();
        return view;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onDestroyView() {
        // The animator is cancelled before unbinding. Cancelling a running ValueAnimator fires
        // onAnimationEnd, which then still sees bound views and finishes the layout and removes
        // the outgoing views.
        if (appearanceAnimator != null) {
            appearanceAnimator.cancel();
            appearanceAnimator = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        bus.unregister(this);
        super.onDestroyView();
    }

    private void show(PanelController controller) {
        // The stack is updated first, and the controller is created and given its listener before
        // addView makes it currentController. animateAppearance reads currentController, so this
        // order matters.
        addToNavigationStack(controller);

        PanelController.DisplayMode nextDisplayMode = controller.getDisplayMode();
        controller.getPanelTopbar().show();
        controller.create(getContext());
        controller.setListener(this);
        addView(controller.getRootView(), controller);

        // The old mode is passed as the previous mode before the field is overwritten on the next
        // line; swapping these lines would animate from the new mode to itself.
        animateAppearance(nextDisplayMode, PanelFragment.this.displayMode);
        PanelFragment.this.displayMode = nextDisplayMode;

        Util.hideKeyboard(getActivity(), root);
    }

    private void addToNavigationStack(PanelController controller) {
        // Stack.search gives the 1-based distance from the top, or -1. With [A, B, C] and C on
        // top, showing A gives 3: C, B and A are popped and A is pushed again, leaving [A].
        // Showing C gives 1, so C is popped and pushed back. The popped controllers are not
        // destroyed here.
        int controllerIndex = navigationStack.search(controller);
        if (controllerIndex > 0) {
            for (int i = 0; i < controllerIndex; ++i) {
                navigationStack.pop();
            }
        }
        navigationStack.push(controller);
    }

    private void hide() {
        FragmentActivity act = getActivity();
        // The host activity is told to track its own screen again, since no panel will be showing.
        if (act instanceof TraceableScreen) {
            ((TraceableScreen) act).trackUiScreen();
        }
        // With no current controller, the end of the hide animation removes every view in
        // controllerMap and destroys its controller.
        currentController = null;
        navigationStack.clear();
        animateAppearance(PanelController.DisplayMode.HIDDEN, displayMode);
        displayMode = PanelController.DisplayMode.HIDDEN;
        Util.hideKeyboard(act, root);
    }

    private void remove(Class panelClass) {
        // With one entry or none, only the shown panel exists, and it is never removed this way.
        if (navigationStack.size() <= 1) {
            return;
        }

        // The search starts one below the top and stops at the nearest match. For [A, B, A2, C]
        // with A's class, it removes A2 at index 2 and leaves A.
        for (int i = navigationStack.size() - 2; i >= 0; --i) {
            PanelController panelController = navigationStack.get(i);
            if (panelClass.isInstance(panelController)) {
                remove(i);
                return;
            }
        }
    }

    private void remove(int position) {
        // Only the stack entry goes and the controller is destroyed; the shown panel is
        // unaffected.
        PanelController panelController = navigationStack.remove(position);
        panelController.destroy();
    }

    public boolean back() {
        // Returns true when the back press was consumed here, false only when no panel is on the
        // stack.
        boolean showPrevious = true;

        if (!navigationStack.empty()) {
            Util.hideKeyboard(getActivity(), root);

            // The top controller gets the first chance, e.g. for navigation inside its own
            // content.
            if (navigationStack.peek().onBack()) {
                // Panel handled its own back navigation
                return true;
            }
            navigationStack.pop().destroy();
            if (!navigationStack.empty()) {
                // show re-creates the previous controller and pushes it again (search finds it at
                // 1, so it is popped and re-pushed), then animates between the two modes.
                show(navigationStack.peek());
            } else {
                hide();
            }
            return showPrevious;
        }
        return false;
    }

    private void animateAppearance(PanelController.DisplayMode nextDisplayMode, PanelController.DisplayMode previousDisplayMode) {
        // Start values come from the current state rather than the old mode. A cancelled animation
        // therefore continues from the width and alpha it had reached.
        int panelPrevWidth = panelView.getMeasuredWidth();
        int panelNextWidth = getPanelWidth(nextDisplayMode);

        float exitAreaRatioNext = nextDisplayMode == PanelController.DisplayMode.HIDDEN ? 0.f : 1.f;
        float exitAreaRatioPrev = exitArea.getAlpha();

        // The same params object is changed on every frame and set back to exactly panelNextWidth
        // at the end.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) panelView.getLayoutParams();

        if (appearanceAnimator != null) {
            appearanceAnimator.cancel();
        }
        // Hardware layers are kept only while the animation runs; onAnimationEnd sets both views
        // back to LAYER_TYPE_NONE.
        panelView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        contentContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        appearanceAnimator = ValueAnimator.ofFloat(0, 1);
        appearanceAnimator.addUpdateListener(animation -> {
            if (!isUiBound()) {
                return;
            }

            float t = (float) animation.getAnimatedValue();
            exitArea.setAlpha(Util.lerp(exitAreaRatioPrev, exitAreaRatioNext, t));

            float width = Util.lerp(panelPrevWidth, panelNextWidth, t);
            // The interpolated float is truncated and 1 is added; the end callback sets the exact
            // target width.
            lp.width = (int) width + 1;
            panelView.setLayoutParams(lp);

            onAppearAnimationUpdate(t);
        });
        appearanceAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!isUiBound()) {
                    return;
                }

                // When showing, root becomes visible before the first frame. When hiding, it stays
                // visible until onAnimationEnd so the collapse can be seen.
                if (nextDisplayMode != PanelController.DisplayMode.HIDDEN) {
                    root.setVisibility(View.VISIBLE);
                }
                onAppearAnimationBegin(nextDisplayMode, previousDisplayMode);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isUiBound()) {
                    return;
                }

                if (nextDisplayMode == PanelController.DisplayMode.HIDDEN) {
                    root.setVisibility(View.GONE);
                }

                panelView.setLayerType(View.LAYER_TYPE_NONE, null);
                contentContainer.setLayerType(View.LAYER_TYPE_NONE, null);

                lp.width = panelNextWidth;
                panelView.setLayoutParams(lp);
                // Forcing t to 1 makes the current view fully opaque even when the animation was
                // cancelled part way.
                onAppearAnimationUpdate(1.0f);
                onAppearAnimationEnd();
            }
        });
        appearanceAnimator.setDuration(APPEARANCE_DURATION_MILLISECONDS);
        appearanceAnimator.start();
    }

    /**
     * Pauses every controller and marks the current one APPEARING and the rest DISAPPEARING. The
     * current view is pinned right at the new mode's width, while the others keep the previous
     * mode's width. Exit-area clicks and top bar buttons are disabled until onAppearAnimationEnd.
     */
    private void onAppearAnimationBegin(PanelController.DisplayMode nextDisplayMode, PanelController.DisplayMode previousDisplayMode) {
        FrameLayout.LayoutParams currentLayoutParams = null;

        for (Map.Entry<View, PanelController> entry : controllerMap.entrySet()) {
            PanelController controller = entry.getValue();
            if (currentController == controller) {
                controller.pause();
                controller.setViewStatus(PanelController.ViewStatus.APPEARING);
            } else {
                controller.pause();
                controller.setViewStatus(PanelController.ViewStatus.DISAPPEARING);
            }

            View view = entry.getKey();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();

            if (currentController == controller) {
                lp.gravity = Gravity.RIGHT;
                lp.width = getPanelWidth(nextDisplayMode);
                currentLayoutParams = lp;
            } else {
                lp.width = getPanelWidth(previousDisplayMode);
            }

            // Between SIDE_VIEW and a full mode, every view uses MATCH_PARENT so it follows the
            // animated panel width instead of a fixed one.
            if ((nextDisplayMode == PanelController.DisplayMode.SIDE_VIEW && (previousDisplayMode == PanelController.DisplayMode.FULL_VIEW || previousDisplayMode == PanelController.DisplayMode.FULL_SCREEN))
                    || ((nextDisplayMode == PanelController.DisplayMode.FULL_VIEW || nextDisplayMode == PanelController.DisplayMode.FULL_SCREEN) && previousDisplayMode == PanelController.DisplayMode.SIDE_VIEW)) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (nextDisplayMode == PanelController.DisplayMode.FULL_SCREEN || previousDisplayMode == PanelController.DisplayMode.FULL_SCREEN) {
                setContainerTopMargin(0);
            } else {
                setContainerTopMargin(CONTAINER_TOP_MARGIN_DEFAULT);
            }
            view.setLayoutParams(lp);
        }
        // The top bar takes the width of the incoming view; with no current controller, as after
        // hide(), it keeps its width.
        if (currentLayoutParams != null) {
            FrameLayout.LayoutParams topbarLp = (FrameLayout.LayoutParams) topbar.getLayoutParams();
            topbarLp.width = currentLayoutParams.width;
            topbar.setLayoutParams(topbarLp);
        }
        exitArea.setOnClickListener(null);
        topbar.setTopbarButtonsClickable(false);
    }

    private void onAppearAnimationUpdate(float t) {
        for (Map.Entry<View, PanelController> entry : controllerMap.entrySet()) {
            PanelController controller = entry.getValue();
            View view = entry.getKey();
            // Only the incoming view fades with t; outgoing views keep their alpha until they are
            // removed at the end.
            if (currentController != null && currentController == controller) {
                view.setAlpha(t);
            }
        }
    }

    private void onAppearAnimationEnd() {
        // Views are collected first because removeView changes controllerMap, and changing a
        // HashMap while iterating it throws ConcurrentModificationException.
        List<View> toRemove = new ArrayList<>();
        for (Map.Entry<View, PanelController> entry : controllerMap.entrySet()) {
            PanelController controller = entry.getValue();
            if (currentController != null && currentController == controller) {
                controller.resume();
                controller.setViewStatus(PanelController.ViewStatus.SHOWN);
            } else {
                controller.setViewStatus(PanelController.ViewStatus.HIDDEN);
                toRemove.add(entry.getKey());
            }
        }
        for (View v : toRemove) {
            removeView(v);
        }
        if (displayMode != PanelController.DisplayMode.HIDDEN) {
            // The listener clears itself after posting, so a double tap on the exit area posts
            // only one back event.
            exitArea.setOnClickListener(v -> {
                new MainActivity.EventNavigateBack().post();
                exitArea.setOnClickListener(null);
            });
        }
        topbar.setTopbarButtonsClickable(true);
    }

    private void setContainerTopMargin(int topMargin) {
        FrameLayout.LayoutParams contentContainerLp = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
        contentContainerLp.topMargin = (int) Util.convertDpToPixel(topMargin, context);
        contentContainer.setLayoutParams(contentContainerLp);
    }

    private void addView(View view, PanelController controller) {
        // The view just added becomes current, which is why it is the one that appears in the
        // animation started after this.
        currentController = controller;

        controllerMap.put(view, controller);

        try {
            contentContainer.addView(view);
        } catch (IllegalStateException e) {
            Timber.e(e);
            removeView(view);
            contentContainer.addView(view);
        }
    }

    private void removeView(View view) {
        PanelController controller = controllerMap.get(view);
        if (controller != null) {
            // The controller is destroyed only if the view was still mapped, so a second removal
            // of the same view destroys nothing.
            controllerMap.remove(view);
            controller.destroy();
        }

        contentContainer.removeView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentController != null) {
            // Only the shown controller follows the fragment lifecycle; controllers lower in the
            // stack stay as they were.
            currentController.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentController != null) {
            currentController.pause();
        }
    }

    @Override
    public void onBack() {
        // Called by a controller through its listener; it runs the same path as a system back
        // press.
        back();
    }

    // region event

    public static class EventShow extends AppEvent {
        private final PanelController panel;

        public EventShow(PanelController panel) {
            this.panel = panel;
        }
    }

    public static class EventClose extends AppEvent {
        public EventClose() {
        }
    }

    public static class EventRemovePanel extends AppEvent {
        private final Class panelClass;

        public EventRemovePanel(Class panelClass) {
            this.panelClass = panelClass;
        }
    }

    @SuppressWarnings({"unused"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowPanel(EventShow event) {
        show(event.panel);
    }

    @SuppressWarnings({"unused"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventClosePanel(EventClose event) {
        hide();
    }

    @SuppressWarnings({"unused"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRemovePanel(EventRemovePanel event) {
        // A null class is ignored; otherwise isInstance inside remove would throw a
        // NullPointerException.
        if (event.panelClass == null) {
            return;
        }
        remove(event.panelClass);
    }

    // endregion
}
