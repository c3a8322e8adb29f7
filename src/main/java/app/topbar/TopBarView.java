/*
 * Builds the app's top bar: a tinted background with a left button, a right button and a logo,
 * each looked up by tag once the view is attached. Injection happens when inflation finishes.
 * Attaching then binds views, resets both buttons to NONE, subscribes to the event bus and
 * registers the bar in the shared TopbarAccessor under its view id, and detaching undoes those
 * steps. Callers reach a bar through TopbarAccessor.getTopbar and set its style, buttons and logo.
 * A style change recolors the background and status bar, reloads the button icons and refreshes
 * the logo, and button clicks act by posting panel or navigation events.
 */
package app.topbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ActivityAccessor;
import app.MainActivity;
import app.R;
import app.global.CurrentUserViewModel;
import app.handler.SupportPromptHandler;
import app.injection.ApplicationModule;
import app.model.UserAccount;
import app.panelview.PanelControllerMainMenu;
import app.panelview.PanelControllerWeb;
import app.panelview.PanelFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sysarel.customcomponents.extension.WindowKt;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class TopBarView extends LinearLayout {


    //
    // ENUMS
    //
    public enum BarStyle {
        /**
         * SECONDARY selects the secondary background color, while PRIMARY and PLAIN share the
         * primary one. PLAIN also hides the logo and uses the plain icon set.
         */
        PRIMARY, SECONDARY, PLAIN
    }

    public enum ButtonType {
        /**
         * NONE leaves the image slot invisible but still taking space. TEXT is set by the
         * text-button setters, and each other value picks an icon and a click action.
         */
        NONE, BACK, OPEN_MENU, CLOSE, CALL_SERVICE, TEXT
    }


    //
    // INJECTED FIELDS
    //
    @Inject protected EventBus bus;
    /**
     * Filled in onFinishInflate, so they are set only for a bar inflated from XML, and before it
     * is attached.
     */
    @Inject protected Context context;
    @Inject protected TopbarAccessor topbarAccessor;
    @Inject protected ActivityAccessor activityAccessor;
    @Inject protected CurrentUserViewModel currentUserViewModel;


    //
    // BINDED FIELDS
    //
    @BindView(R.id.background) protected View background;

    /**
     * Found by tag in onAttachedToWindow and nulled on detach, so the setters below need an
     * attached bar.
     */
    protected BarButton buttonLeft;
    protected BarButton buttonRight;
    protected BarLogo logo;


    private BarStyle barStyle = BarStyle.PRIMARY;
    /**
     * Last value given to setLogoEnabled; setBarStyle combines it with the style.
     */
    private boolean isLogoEnabled = true;

    /**
     * Holds the binding made on each attach so that detach can release background.
     */
    private Unbinder unbinder;


    //
    // CONSTRUCTOR
    //
    public TopBarView(Context context) {
        super(context);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Injection must finish before onAttachedToWindow, which uses bus and topbarAccessor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ApplicationModule.getComponent().inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        unbinder = ButterKnife.bind(this);

        // findViewWithTag returns null when no child carries the tag, so the layout must tag both
        // buttons or the reset below fails.
        buttonLeft = findViewWithTag("bar_button_left");
        buttonRight = findViewWithTag("bar_button_right");
        logo = findViewWithTag("bar_logo");

        // Each attach starts with empty image slots and no click actions, so a screen sets its
        // buttons again after the bar is re-attached.
        setButtonLeft(ButtonType.NONE);
        setButtonRight(ButtonType.NONE);

        // Subscribed only while attached, so onUserUpdated runs only for a bar in a window.
        bus.register(this);

        // Makes the bar reachable by its view id; setTopbar throws when that id is 0.
        topbarAccessor.setTopbar(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unregistering before the fields are nulled keeps onUserUpdated from reaching a null
        // logo.
        bus.unregister(this);

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        buttonLeft = null;
        buttonRight = null;
        logo = null;

        topbarAccessor.removeTopbar(this);
    }


    //
    // PUBLIC FUNCTIONS
    //
    public void setBarStyle(BarStyle barStyle) {
        // Stored first because setLogoEnabled below reads this field for the logo.
        this.barStyle = barStyle;

        Drawable backgroundDrawable = background.getBackground();
        int backgroundColor = ContextCompat.getColor(context,
                this.barStyle == BarStyle.SECONDARY ? R.color.background_secondary : R.color.background_primary);
        // SRC_ATOP keeps the drawable's shape and alpha but draws it in backgroundColor.
        backgroundDrawable.setColorFilter(backgroundColor, android.graphics.PorterDuff.Mode.SRC_ATOP);

        // The status bar takes the same color; with no current activity or window only the bar
        // changes.
        Activity activity = activityAccessor.getCurrentActivity();
        if (activity != null && activity.getWindow() != null) {
            WindowKt.setCustomStatusBarColor(activity.getWindow(), backgroundColor);
        }

        // Each button reloads its icon from the new style's set, while a text button keeps its
        // text and color.
        buttonLeft.setStyle(barStyle);
        buttonRight.setStyle(barStyle);

        // The logo shows only if the style is not PLAIN and it was enabled; PLAIN with
        // isLogoEnabled true passes false and hides it.
        setLogoEnabled(this.barStyle != BarStyle.PLAIN && isLogoEnabled);
    }


    public void setButtonLeft(ButtonType buttonType) {
        buttonLeft.setType(buttonType);
    }

    public void setButtonRight(ButtonType buttonType) {
        buttonRight.setType(buttonType);
    }

    /**
     * Shows a text button in place of the icon: the text comes from stringId, it is colored for
     * the current style, and a click runs buttonAction.
     */
    public void setButtonLeft(int stringId, Runnable buttonAction) {
        buttonLeft.setTextButton(stringId, buttonAction, barStyle);
    }

    public void setButtonRight(int stringId, Runnable buttonAction) {
        buttonRight.setTextButton(stringId, buttonAction, barStyle);
    }

    public void setLogoEnabled(boolean enabled) {
        isLogoEnabled = enabled;
        // Enabling reloads the logo every time, using the current user's location when there is a
        // user and the style's default logo otherwise.
        if (isLogoEnabled) {
            logo.setVisibility(VISIBLE);
            UserAccount activeUser = currentUserViewModel.getCurrentUser();
            logo.setStyle(barStyle, activeUser != null ? Long.valueOf(activeUser.getLocationId()) : null);
        } else {
            logo.setVisibility(GONE);
        }
    }


    /**
     * Delivered on the main thread because it touches views; it refreshes the logo image even
     * while the logo is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdated(CurrentUserViewModel.EventActiveUserChanged event) {
        UserAccount activeUser = currentUserViewModel.getCurrentUser();
        logo.setStyle(barStyle, activeUser != null ? Long.valueOf(activeUser.getLocationId()) : null);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);

        }
    }

  /**
   * Buttons are null while the bar is detached, so they are skipped then. Clickability is set on
   * the button frames, which hold the icon actions.
   */
  public void setTopbarButtonsClickable(boolean clickable) {
    if (buttonLeft != null) {
      buttonLeft.setClickable(clickable);
    }
    if (buttonRight != null) {
      buttonRight.setClickable(clickable);
    }
  }

    //
    // INTERNAL CLASS
    //
    public static class BarButton extends FrameLayout {

        /**
         * Injected in the constructor, before inflation binds the children; used for text and
         * colors.
         */
        @Inject protected Context context;

        @BindView(R.id.bar_button_image) protected ImageView imageButton;
        @BindView(R.id.bar_button_text) protected TextView textButton;

        private Unbinder unbinder;


        /**
         * Uses the PRIMARY icon set until the bar calls setStyle.
         */
        private BarStyleResources resources = new BarStyleResources(BarStyle.PRIMARY);
        /**
         * Kept so setStyle can reapply the same button with the new icons.
         */
        private ButtonType buttonType = ButtonType.NONE;


        //
        // CONSTRUCTOR
        //
        public BarButton(Context context) {
            this(context, null);
        }

        public BarButton(Context context, AttributeSet attrs) {
            super(context, attrs);
            ApplicationModule.getComponent().inject(this);
        }

        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();
            // Binds imageButton and textButton once the children exist; every setter below needs
            // both.
            unbinder = ButterKnife.bind(this);
        }

        /**
         * Releases the child bindings only when the button is finalized.
         */
        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            if (unbinder != null) {
                unbinder.unbind();
                unbinder = null;
            }
        }


        //
        // PRIVATE METHODS
        //
        private void setStyle(BarStyle barStyle) {
            resources = new BarStyleResources(barStyle);
            // Reapplies the current type so the icon switches to the new style; a TEXT type is
            // left as it is.
            if (buttonType != ButtonType.TEXT) {
                setType(buttonType);
            }
        }

        private void setType(ButtonType buttonType) {
            this.buttonType = buttonType;
            // The icon comes from resources, which use the PRIMARY style until setStyle runs.
            setImageButton(buttonType);
        }



        //
        // INTERNAL CLASS
        //
        private static class BarStyleResources {

            private int buttonBack;
            private int buttonClose;
            private int buttonMenu;
            private int buttonSupport;

            /**
             * PLAIN falls to the default branch, so any style besides PRIMARY and SECONDARY gets
             * the plain icons.
             */
            BarStyleResources(BarStyle style) {
                switch (style) {
                    case PRIMARY:
                        buttonBack = R.drawable.icon_navigation_arrow_back_primary;
                        buttonClose = R.drawable.icon_navigation_close_primary;
                        buttonMenu = R.drawable.icon_action_menu_primary;
                        buttonSupport = R.drawable.icon_action_call_primary;
                        break;

                    case SECONDARY:
                        buttonBack = R.drawable.icon_navigation_arrow_back_secondary;
                        buttonClose = R.drawable.icon_navigation_close_secondary;
                        buttonMenu = R.drawable.icon_action_menu_secondary;
                        buttonSupport = R.drawable.icon_action_call_secondary;
                        break;

                    default:
                        buttonBack = R.drawable.icon_navigation_arrow_back_plain;
                        buttonClose = R.drawable.icon_navigation_close_plain;
                        buttonMenu = R.drawable.icon_action_menu_plain;
                        buttonSupport = R.drawable.icon_action_call_plain;
                }
            }
        }




        /**
         * Resets the button to a bare icon before a case adds an image and listener. NONE and TEXT
         * match no case, so they end with no frame click action and the image left as it was.
         */
        private void setImageButton(ButtonType type) {
            imageButton.setVisibility(type == ButtonType.NONE ? INVISIBLE : VISIBLE);
            textButton.setVisibility(GONE);
            // Clears the previous type's action; each case below sets a new one.
            setOnClickListener(null);
            switch (type) {
                case BACK:
                    setButtonBack();
                    break;
                case OPEN_MENU:
                    setButtonOpenMenu();
                    break;
                case CLOSE:
                    setButtonClose();
                    break;
                case CALL_SERVICE:
                    setButtonSupport();
                    break;
            }
        }

        /**
         * The click listener sits on textButton itself. buttonType becomes TEXT so that later
         * style changes leave this button alone.
         */
        private void setTextButton(int textResource, Runnable buttonAction, BarStyle barStyle) {
            buttonType = ButtonType.TEXT;
            textButton.setVisibility(VISIBLE);
            imageButton.setVisibility(GONE);
            textButton.setText(context.getResources().getText(textResource));
            textButton.setOnClickListener(view -> buttonAction.run());
            // PRIMARY uses the primary color; SECONDARY and PLAIN both use the secondary color.
            textButton.setTextColor(barStyle == BarStyle.PRIMARY ?
                    context.getResources().getColor(R.color.primary) :
                    context.getResources().getColor(R.color.secondary)
            );
        }


        private void setButtonOpenMenu() {
            imageButton.setImageResource(resources.buttonMenu);
            setOnClickListener((view) -> {
                new PanelFragment.EventShow(new PanelControllerMainMenu()).post();
            });
        }

        private void setButtonSupport() {
            imageButton.setImageResource(resources.buttonSupport);
            // Read from a configuration string resource each time the type is set. Only Alert, Faq
            // and CustomUrl attach a listener.
            String action = getContext().getResources().getString(R.string.config_topbar_support_button_action);
            switch (action){
                case "Alert":
                    setOnClickListener((view) -> {
                        new SupportPromptHandler().show();
                    });
                    break;
                case "Faq":
                    setOnClickListener((view) -> {
                        new PanelFragment.EventShow(new PanelControllerWeb(PanelControllerWeb.Destination.HELP)).post();
                    });
                    break;
                case "CustomUrl":
                    setOnClickListener((view) -> {
                        new PanelFragment.EventShow(new PanelControllerWeb(PanelControllerWeb.Destination.CUSTOM)).post();
                    });
                    break;
                // Any other value only logs, leaving the icon with no click action, since
                // setImageButton cleared the listener.
                default:
                    Timber.e("Invalid topbarSupportButtonAction configuration");
            }
        }

        /**
         * A click posts two events in order: navigate back on MainActivity, then close the open
         * panel.
         */
        private void setButtonClose() {
            imageButton.setImageResource(resources.buttonClose);
            setOnClickListener((view) -> {
                new MainActivity.EventNavigateBack().post();
                new PanelFragment.EventClose().post();
            });
        }

        /**
         * The click listener casts the button's context, so it must be a MainActivity.
         */
        private void setButtonBack() {
            imageButton.setImageResource(resources.buttonBack);
            setOnClickListener((view) -> {
                ((MainActivity) getContext()).onBackPressed();
            });
        }
    }


    //
    // INTERNAL CLASS
    //
    public static class BarLogo extends FrameLayout {

        @BindView(R.id.bar_logo_image) protected ImageView image;

        private Unbinder unbinder;

        public BarLogo(Context context) {
            this(context, null);
        }

        public BarLogo(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();
            unbinder = ButterKnife.bind(this);
        }

        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            if (unbinder != null) {
                unbinder.unbind();
                unbinder = null;
            }
        }

        /**
         * Picks a location drawable by resource name, falls back to the style's default and sets
         * the result. PLAIN with no location drawable sets null, clearing the image.
         */
        private void setStyle(BarStyle style, Long locationId) {
            Drawable logoDrawable = null;

            // a location-specific logo takes precedence over the default one of the style
            if (locationId != null) {
                // For example, location 42 in SECONDARY looks up image_logo_location_42_secondary.
                // PLAIN also uses the _secondary suffix.
                int resourceID = getResources().getIdentifier("image_logo_location_" + locationId +
                                ((style == BarStyle.PRIMARY) ? "_primary" : "_secondary"),
                        "drawable", getContext().getPackageName());

                // getIdentifier returns 0 when no drawable has that name, which leaves the default
                // path below to run.
                if (resourceID != 0) {
                    logoDrawable = getResources().getDrawable(resourceID);
                }
            }

            if (logoDrawable == null) {

                switch (style) {
                    case PRIMARY:
                        logoDrawable = getContext().getResources().getDrawable(R.drawable.image_logo_primary);
                        break;

                    case SECONDARY:
                        logoDrawable = getContext().getResources().getDrawable(R.drawable.image_logo_secondary);
                        break;

                    case PLAIN:
                        break;

                    default:
                        Timber.e("BarStyle not defined");
                        return;
                }
            }

            image.setImageDrawable(logoDrawable);
        }
    }

    /**
     * Registry of attached top bars keyed by view id. Bars register and remove themselves, and
     * callers look them up by Place.
     */
    public static class TopbarAccessor {

        /**
         * Weak references do not keep a registered bar alive on their own.
         */
        private SparseArray<WeakReference<TopBarView>> topbarMap = new SparseArray<>();

        private void setTopbar(TopBarView topbar) {
            int place = topbar.getId();
            // An id of 0 is refused by throwing, so each bar needs a view id.
            if (place == 0) {
                throw new ExceptionInInitializerError("Unable to set topbar; Must contain tag!");
            } else {
                topbarMap.put(place, new WeakReference<>(topbar));
            }
        }

        private void removeTopbar(TopBarView topbar) {
            int place = topbar.getId();
            topbarMap.remove(place);
        }

        /**
         * Returns null when no bar with that id is registered or it has been collected.
         */
        public TopBarView getTopbar(Place place) {
            WeakReference<TopBarView> reference = topbarMap.get(place.layoutId);
            return reference != null ? reference.get() : null;
        }

        /**
         * Maps each slot to the view id a bar must have to be found there.
         */
        public enum Place {

            MAIN(R.id.topbar_main),
            PANEL(R.id.topbar_panel);

            private final int layoutId;

            Place(int layoutId) {
                this.layoutId = layoutId;
            }
        }
    }
}
