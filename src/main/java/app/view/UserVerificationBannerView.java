/*
 * Shows one card banner for the signed-in user's account and verification state, and sends taps on
 * it to the matching follow-up screen. On attach, the view injects its dependencies, registers on
 * the event bus, binds its child views and strings, renders from the stored account, and builds an
 * invoice payment whose callback opens the payment authorization panel. Each user-data event
 * renders again through update, which picks the first matching state in a fixed priority order and
 * sets text, color, icon and click action together. Two shared-preference flags record that an
 * approval banner was dismissed, until a not-enrolled, pending or rejected state of the same kind
 * resets the flag.
 */
package app.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.cardview.widget.CardView;

import app.ActivityAccessor;
import app.R;
import app.common.PaymentHandler;
import app.features.VideoVerificationFeature;
import app.global.UserDataProvider;
import app.injection.ApplicationModule;
import app.model.UserAccount;
import app.panelview.PanelControllerWeb;
import app.panelview.PanelFragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysarel.businesscomponents.payment.InvoicePayment;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class UserVerificationBannerView extends CardView {
    /**
     * Account state names passed to UserAccount.hasState; the video verification states are
     * compared as inline literals in update instead.
     */
    private static final String EMAIL_UNVERIFIED = "email_unverified";
    private static final String REGISTRATION_INCOMPLETE = "registration_incomplete";
    private static final String PAYMENT_METHOD_DECLINED = "payment_method_declined";
    private static final String CUSTOM_VERIFICATION_APPROVED = "custom_verification_approved";
    private static final String CUSTOM_VERIFICATION_NOT_ENROLLED = "custom_verification_not_enrolled";
    private static final String CUSTOM_VERIFICATION_PENDING = "custom_verification_pending";
    private static final String CUSTOM_VERIFICATION_REJECTED = "custom_verification_rejected";
    /**
     * A true value means the matching approval banner was closed; update reads these keys and
     * writes them only through setPreference.
     */
    private static final String PREFERENCE_KEY_VERIFICATION_VIDEO_APPROVED = "video.approved";
    private static final String PREFERENCE_KEY_VERIFICATION_CUSTOM_APPROVED = "custom.approved";

    /**
     * The payment banner reads this when tapped, not when it is built, so the first update at
     * attach can show that banner before this is assigned.
     */
    private InvoicePayment invoicePayment;
    /**
     * Last user passed to update, possibly null; the payment callback reads it when it runs, not
     * when it was created.
     */
    private UserAccount currentUser;

    /**
     * Filled by the application component in onAttachedToWindow and null before the first attach.
     */
    @Inject protected VideoVerificationFeature videoVerificationFeature;
    @Inject protected SharedPreferences sharedPreferences;
    @Inject protected ActivityAccessor activityAccessor;
    @Inject protected EventBus bus;

    /**
     * Bound by ButterKnife.bind in onAttachedToWindow, which must run before update writes to
     * these views.
     */
    @BindView(R.id.background) protected View background;
    @BindView(R.id.description) protected TextView description;
    @BindView(R.id.verification_banner_image) protected ImageView image;

    /**
     * Loaded on each bind; each branch of update shows one of these texts.
     */
    @BindString(R.string.user_verification_banner_state_verified) protected String verifiedText;
    @BindString(R.string.user_verification_banner_state_not_enrolled) protected String unverifiedText;
    @BindString(R.string.user_verification_banner_state_pending) protected String pendingText;
    @BindString(R.string.user_verification_banner_state_rejected) protected String rejectedText;
    @BindString(R.string.user_verification_banner_device_not_supported) protected String notSupportedText;
    @BindString(R.string.user_verification_banner_registration_incomplete) protected String incompleteText;
    @BindString(R.string.user_verification_banner_payment_method_declined) protected String declinedPaymentMethodText;
    @BindString(R.string.user_verification_banner_state_payment_authorization_pending) protected String paymentAuthorizationText;
    @BindString(R.string.user_verification_banner_state_email_unverified) protected String emailUnverifiedText;

    /**
     * Chains to the three-argument constructor with null attributes and style 0; nothing is
     * injected or bound until the view is attached.
     */
    public UserVerificationBannerView(Context context) {
        this(context, null);
    }

    public UserVerificationBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserVerificationBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Layout previews skip injection, bus registration and binding, which need the running
        // app.
        if (isInEditMode())
            return;
        // Injection must come before bus.register and update, which use injected fields, and
        // binding must come before update, which writes to the bound views.
        ApplicationModule.getComponent().inject(this);
        bus.register(this);
        ButterKnife.bind(this);
        // Renders from the stored account instead of waiting for the first bus event; a null
        // account hides the banner.
        UserAccount user = UserAccount.get(getContext());
        update(user);
        // Throws if no activity is current at attach time. The callback uses the user from the
        // latest update, so the authorization panel uses that user's current token.
        invoicePayment = PaymentHandler.INSTANCE.createPayment(
                Objects.requireNonNull(activityAccessor.getCurrentActivity()),
                () -> {
                    // Read when the callback runs, so users delivered by later events are used;
                    // with no user, nothing opens.
                    UserAccount latestUser = currentUser;
                    if (latestUser != null) {
                        openPaymentAuthorization(latestUser);
                    }
                    // Unit.INSTANCE is the return value required by the Kotlin function type of
                    // the callback.
                    return Unit.INSTANCE;
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the bus would keep a reference to the detached view and keep delivering
        // events to it.
        bus.unregister(this);
    }

    /**
     * MAIN delivery keeps the view changes in update on the UI thread, whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDataChanged(UserDataProvider.UserDataUpdateEvent evt) {
        update(evt.user());
    }

    /**
     * Takes the first matching branch: email unverified, payment authorization, incomplete
     * registration, declined payment method, then video states, then custom states; anything else
     * hides the banner. For example, a user with both registration_incomplete and
     * video_verification_rejected sees only the incomplete-registration banner.
     */
    private void update(UserAccount user) {
        currentUser = user;
        if (user == null) {
            hideBanner();
            return;
        }

        // One editor is shared by every setPreference call from this pass, including calls made
        // later from click handlers.
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();

        // Read once per pass; the dismiss handlers call update again so the new flag value is
        // picked up.
        boolean isVideoApprovedDisplayed = sharedPreferences.getBoolean(PREFERENCE_KEY_VERIFICATION_VIDEO_APPROVED, false);
        boolean isCustomApprovedDisplayed = sharedPreferences.getBoolean(PREFERENCE_KEY_VERIFICATION_CUSTOM_APPROVED, false);

        if (user.hasState(EMAIL_UNVERIFIED)) {
            showBanner(emailUnverifiedText, ImageStyle.NONE, R.color.user_verification_banner_negative, null);
        } else if (user.isPaymentAuthorizationRequired()) {
            showBanner(paymentAuthorizationText,ImageStyle.OPEN, R.color.user_verification_banner_negative,() -> PaymentHandler.INSTANCE.checkAuthorizationPayment(invoicePayment));
        } else if (user.hasState(REGISTRATION_INCOMPLETE)) {
            showBanner(incompleteText, ImageStyle.OPEN, R.color.user_verification_banner_negative, this::openProfile);
        } else if (user.hasState(PAYMENT_METHOD_DECLINED)) {
            showBanner(declinedPaymentMethodText, ImageStyle.OPEN, R.color.user_verification_banner_negative, this::openProfile);
        } else if (user.hasState("video_verification_approved") && !isVideoApprovedDisplayed) {
            showBanner(verifiedText, ImageStyle.CLOSE, R.color.user_verification_banner_positive, () -> {
                hideBanner();
                setPreference(sharedPreferencesEditor, PREFERENCE_KEY_VERIFICATION_VIDEO_APPROVED, true);
                update(user);
            });
        } else if (user.hasState("video_verification_not_enrolled")) {
            // Leaving the approved state clears the flag, so a later approval shows its banner
            // again.
            setPreference(sharedPreferencesEditor, PREFERENCE_KEY_VERIFICATION_VIDEO_APPROVED, false);
            showBanner(unverifiedText, ImageStyle.OPEN, R.color.user_verification_banner_neutral, this::openVideoVerification);
        } else if (user.hasState("video_verification_pending")) {
            setPreference(sharedPreferencesEditor, PREFERENCE_KEY_VERIFICATION_VIDEO_APPROVED, false);
            showBanner(pendingText, ImageStyle.NONE, R.color.user_verification_banner_neutral, null);
        } else if (user.hasState("video_verification_rejected")) {
            setPreference(sharedPreferencesEditor, PREFERENCE_KEY_VERIFICATION_VIDEO_APPROVED, false);
            showBanner(rejectedText, ImageStyle.OPEN, R.color.user_verification_banner_negative, this::openVideoVerification);
        } else if (user.hasState(CUSTOM_VERIFICATION_APPROVED) && !isCustomApprovedDisplayed) {
            showBanner(verifiedText, ImageStyle.CLOSE, R.color.user_verification_banner_positive, () -> {
                hideBanner();
                setPreference(sharedPreferencesEditor, PREFERENCE_KEY_VERIFICATION_CUSTOM_APPROVED, true);
                update(user);
            });
        } else if (user.hasState(CUSTOM_VERIFICATION_NOT_ENROLLED)) {
           // Clears the custom flag for the same reason as the video branches do.
           setPreference(sharedPreferencesEditor, PREFERENCE_KEY_VERIFICATION_CUSTOM_APPROVED, false);
            showBanner(unverifiedText, ImageStyle.OPEN, R.color.user_verification_banner_neutral, this::openProfile);
        } else if (user.hasState(CUSTOM_VERIFICATION_PENDING)) {
            setPreference(sharedPreferencesEditor, PREFERENCE_KEY_VERIFICATION_CUSTOM_APPROVED, false);
            showBanner(pendingText, ImageStyle.NONE, R.color.user_verification_banner_neutral, null);
        } else if (user.hasState(CUSTOM_VERIFICATION_REJECTED)) {
            setPreference(sharedPreferencesEditor, PREFERENCE_KEY_VERIFICATION_CUSTOM_APPROVED, false);
            showBanner(rejectedText, ImageStyle.OPEN, R.color.user_verification_banner_negative, this::openProfile);
        } else {
            // Reached with no recognized state, or with an approval already dismissed and no lower
            // state; the card is removed from layout.
            hideBanner();
        }
    }

    /**
     * Sets every visible part in one call so the text, color, icon or action of an earlier state
     * never stays; a null handler clears any earlier listener.
     */
    private void showBanner(String text, ImageStyle style, @ColorRes int colorAttrResId, Runnable handler) {
        setVisibility(View.VISIBLE);
        description.setText(text);
        setOnClickListener(handler != null ? v -> handler.run() : null);
        //noinspection ConstantConditions
        background.setBackgroundResource(colorAttrResId);
        setImage(style);
    }

    /**
     * Visibility is reset first because a NONE render leaves the image GONE; OPEN and CLOSE each
     * select their own drawable.
     */
    private void setImage(ImageStyle style) {
        image.setVisibility(View.VISIBLE);
        switch (style) {
            case OPEN:
                image.setImageResource(R.drawable.icon_detail_distance_driven_secondary);
                break;
            case CLOSE:
                image.setImageResource(R.drawable.icon_navigation_close_secondary);
                break;
            case NONE:
                image.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Also drops the listener so the action of the earlier state is not kept.
     */
    private void hideBanner() {
        setVisibility(View.GONE);
        setOnClickListener(null);
    }

    /**
     * apply writes to disk in the background, but the in-memory value is visible at once to the
     * next getBoolean, which the new render after a dismissal relies on.
     */
    private void setPreference(SharedPreferences.Editor editor, String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    private void openVideoVerification() {
        try {
            // A ClassCastException from the feature is logged and swallowed, so the tap does
            // nothing instead of crashing.
            videoVerificationFeature.openVideoVerification();
        } catch (ClassCastException e) {
            Timber.e(e);
        }
    }

    private void openProfile() {
        // Asks a panel host listening on the bus to show the web panel at QUICK_ACCESS; used by
        // the registration, payment-method and custom-verification banners.
        bus.post(new PanelFragment.EventShow(new PanelControllerWeb(PanelControllerWeb.Destination.QUICK_ACCESS)));
    }

    private void openPaymentAuthorization(UserAccount user) {
        // The header value is "Bearer " followed by the token from getAccessTokenV1, passed along
        // with the PAYMENT_AUTHORIZATION destination.
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer "+user.getAccessTokenV1());
        bus.post(new PanelFragment.EventShow(new PanelControllerWeb(PanelControllerWeb.Destination.PAYMENT_AUTHORIZATION, headers)));
    }

    /**
     * CLOSE marks dismissible approvals, OPEN marks banners with an action, and NONE marks the
     * banners that have no click handler.
     */
    private enum ImageStyle {
        CLOSE, OPEN, NONE
    }
}
