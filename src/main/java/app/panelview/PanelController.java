/*
 * Base class for panel screens; it owns the panel's inflated view, its view bindings and a paused
 * flag. create inflates the layout from getLayoutRes once, binds the views, calls onCreate and
 * then resumes. pause and resume check the flag, so their hooks fire only on a real change, and
 * destroy pauses, calls onDestroy, unbinds, and drops the view and listener. Dependencies are
 * filled in the constructor, and subclasses plug in through the protected hooks, getDisplayMode
 * and onBack.
 */
package app.panelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.injection.ApplicationModule;
import app.topbar.TopBarView;
import app.tracking.AnalyticsWrapper;
import app.tracking.TrackingManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;

import javax.inject.Inject;

public abstract class PanelController {

    @Inject
    protected TopBarView.TopbarAccessor topbarAccessor;

    @Inject
    protected TrackingManager trackingManager;

    @Inject
    protected AnalyticsWrapper analytics;

    @Inject
    protected FleetRemoteConfig config;

    private ViewGroup rootView;

    private Unbinder unbinder;

    protected Listener listener;

    /**
     * Starts true, so the first create always leads to onResume; destroy leaves it true, so a
     * later create resumes again.
     */
    private boolean isPaused = true;

    /**
     * A subclass that does not use view binding must set this to false before create runs.
     */
    protected boolean useButterKnife = true;

    /**
     * Asks the application component to inject this instance while it is being constructed, before
     * any subclass constructor body runs.
     */
    public PanelController() {
        ApplicationModule.getComponent().inject(this);
    }

    protected final boolean isUiBound() {
        return unbinder != null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract DisplayMode getDisplayMode();

    protected abstract int getLayoutRes();

    public ViewGroup getRootView() {
        return rootView;
    }

    /**
     *
     * @return Topbar view of the panel
     */
    protected TopBarView getPanelTopbar() {
        return topbarAccessor.getTopbar(TopBarView.TopbarAccessor.Place.PANEL);
    }


    /**
     * Inflates with no parent, so the layout params come from whatever later attaches the view. A
     * repeated create reuses the view and the binding but calls onCreate again each time.
     */
    public final void create(Context context) {
        if (rootView == null) {
            rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutRes(), null);
        }

        if (useButterKnife && unbinder == null) {
            unbinder = ButterKnife.bind(this, rootView);
        }

        onCreate();

        if (isPaused) {
            resume();
        }
    }

    protected void onCreate() { }

    public final void pause() {
        if (!isPaused) {
            isPaused = true;
            onPause();
        }
    }

    protected void onPause() {
    }

    public final void resume() {
        if (isPaused) {
            isPaused = false;
            onResume();
        }
    }

    protected void onResume() {
    }

    /**
     * After destroy, rootView is null, so a following create inflates and binds a fresh view.
     */
    public final void destroy() {
        if (!isPaused) {
            pause();
        }

        onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        rootView = null;
        listener = null;
    }

    protected void onDestroy() { }

    /**
     * Informs the panel that it is about to appear, is shown completely,
     * starts disappearing, or is hidden completely.
     */
    public void setViewStatus(ViewStatus status) {
        onViewStatusChanged(status);
    }

    protected void onViewStatusChanged(ViewStatus status) { }


    /**
     * May be implemented in derived class if needed.
     *
     * @return true if the back action has been consumed, false otherwise
     */
    public boolean onBack() {
        return false;
    }

    /**
     * All instances of the same concrete class are equal whatever their state, and hashCode
     * follows the same rule.
     */
    @Override
    public boolean equals(Object o) {
        return o != null && this.getClass().equals(o.getClass());
    }

    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }


    public enum DisplayMode {
        HIDDEN,
        SIDE_VIEW,
        FULL_VIEW,
        FULL_SCREEN,
    }

    public enum ViewStatus {
        APPEARING,
        SHOWN,
        DISAPPEARING,
        HIDDEN,
    }

    public interface Listener {

        /**
         * The panel view had the back action propagated
         */
        void onBack();

    }
}
