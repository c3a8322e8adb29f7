/*
 * Runs the video verification panel as a small state machine keyed on how many videos the shared
 * model already holds. With none, it shows the licence step; with one, the face step; with two or
 * more, the submit step; and when the remote config turns on Ixrerex, it shows the scan instead.
 * onNext opens the camera panel for the current step, and showStep sets the matching texts. The
 * panel is itself the Verification given to api.submitVerification, which reads the videos through
 * the two getters at the end. Completion reaches onSubmitted either from the API response or from
 * a VerificationIxrerexEvent that arrives while the panel is resumed.
 */
package app.panelview;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;

import app.ActivityAccessor;
import app.AppEvent;
import app.R;
import app.api.ApiAdapter;
import app.communication.requests.UserRequest;
import app.data.models.Verification;
import app.global.UserDataProvider;
import app.handler.VerificationHandler;
import app.injection.ApplicationModule;
import app.model.UserAccount;
import app.model.VideoVerificationModel;
import app.topbar.TopBarView;

import com.sysarel.businesscomponents.configuration.FleetRemoteConfig;
import com.sysarel.customcomponents.extension.ActivityKt;
import com.sysarel.customcomponents.extension.ViewKt;
import com.sysarel.customcomponents.notificationbanner.FleetBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Full-view panel of the video verification. With Ixrerex enabled the Ixrerex scan does the
 * verification; otherwise the user records two short videos, the driving licence (back camera)
 * and the face (front camera), in PanelControllerVideoVerificationCamera, which hands the model
 * back here, and the two videos are submitted.
 */
public class PanelControllerVideoVerification extends PanelController implements Verification {

    /**
     * These are the slots in the model's video list, and they double as step thresholds: the
     * number of recorded videos, compared against them, picks the step.
     */
    private static final int INDEX_LICENSE = 0;
    private static final int INDEX_FACE = 1;
    private static final String FILE_NAME_LICENSE = "verification_license.mp4";
    private static final String FILE_NAME_FACE = "verification_face.mp4";

    @Inject protected ActivityAccessor activityAccessor;
    @Inject protected Context context;
    @Inject protected ApiAdapter api;
    @Inject protected UserDataProvider userDataProvider;
    @Inject protected FleetRemoteConfig config;
    @Inject protected EventBus bus;

    /**
     * The same model is passed on to every camera panel opened in onNext, and the size of its
     * video list is the only state that decides the step.
     */
    private final VideoVerificationModel model;
    /**
     * Kept so that onDestroy can dispose a submission still in flight, which stops its callbacks
     * from running after the panel is destroyed.
     */
    private Disposable submitRequest;

    public PanelControllerVideoVerification(VideoVerificationModel model) {
        super();
        ApplicationModule.getComponent().inject(this);
        this.model = model;
    }

    /**
     * Posted when the Ixrerex scan has been handed in.
     */
    public static class VerificationIxrerexEvent extends AppEvent {
    }

    @Override
    public DisplayMode getDisplayMode() {
        return DisplayMode.FULL_VIEW;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.panel_content_video_verification;
    }

    @Override
    protected void onCreate() {
        analytics.trackScreen("Video Verification");
        TopBarView topbar = getPanelTopbar();
        ViewKt.show(topbar);
        topbar.setBarStyle(TopBarView.BarStyle.SECONDARY);
        topbar.setButtonLeft(TopBarView.ButtonType.CLOSE);
        topbar.setButtonRight(TopBarView.ButtonType.NONE);
        topbar.setLogoEnabled(true);

        getRootView().findViewById(R.id.button_submit).setOnClickListener(v -> onNext());
        showStep();
    }

    @Override
    protected void onResume() {
        // The panel is registered only between onResume and onPause, so a VerificationIxrerexEvent
        // posted while it is paused is not delivered here.
        bus.register(this);
    }

    @Override
    protected void onPause() {
        bus.unregister(this);
    }

    @Override
    protected void onDestroy() {
        if (submitRequest != null) {
            submitRequest.dispose();
        }
    }

    /**
     * MAIN mode delivers the event on the main thread, which the view changes in onSubmitted
     * require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerificationIxrerex(VerificationIxrerexEvent event) {
        onSubmitted();
    }

    /**
     * The step follows the videos already recorded: licence, then face, then submit.
     */
    private void showStep() {
        // Example: an empty list gives 0, which is <= INDEX_LICENSE and shows the licence texts;
        // one video gives the face texts; two or more give the submit texts.
        int recorded = model.getBase64Videos().size();
        TextView text = getRootView().findViewById(R.id.video_verification_text);
        TextView button = getRootView().findViewById(R.id.button_submit);
        // The Ixrerex flag is checked before the recorded count, so with the flag on no recording
        // step is ever shown.
        if (config.isIxrerexVerificationEnabled()) {
            text.setText(R.string.video_verification_text_ixrerex);
            button.setText(R.string.video_verification_button_start);
        } else if (recorded <= INDEX_LICENSE) {
            text.setText(R.string.video_verification_text_license);
            button.setText(R.string.video_verification_button_record);
        } else if (recorded == INDEX_FACE) {
            text.setText(R.string.video_verification_text_face);
            button.setText(R.string.video_verification_button_record);
        } else {
            text.setText(R.string.video_verification_text_submit);
            button.setText(R.string.video_verification_button_submit);
        }
    }

    /**
     * The branches must match showStep exactly, because the button label set there describes what
     * this click will do.
     */
    private void onNext() {
        int recorded = model.getBase64Videos().size();
        if (config.isIxrerexVerificationEnabled()) {
            startIxrerex();
        } else if (recorded <= INDEX_LICENSE) {
            // Stores on the shared model which step the camera panel is being opened for, before
            // the panel is shown.
            model.setVideoVerificationIndex(INDEX_LICENSE);
            new PanelFragment.EventShow(new PanelControllerVideoVerificationCamera(FILE_NAME_LICENSE, CameraSelector.LENS_FACING_BACK, model)).post();
        } else if (recorded == INDEX_FACE) {
            model.setVideoVerificationIndex(INDEX_FACE);
            new PanelFragment.EventShow(new PanelControllerVideoVerificationCamera(FILE_NAME_FACE, CameraSelector.LENS_FACING_FRONT, model)).post();
        } else {
            submit();
        }
    }

    /**
     * Returns without doing anything when there is no current activity or no signed-in user, so a
     * tap then has no effect. Otherwise it starts the scan with the app's token and secret
     * resources and the user's reference.
     */
    private void startIxrerex() {
        AppCompatActivity activity = activityAccessor.getCurrentActivity();
        UserAccount user = userDataProvider.getCurrentUser();
        if (activity == null || user == null) {
            return;
        }
        VerificationHandler.INSTANCE.initVerification(activity,
                context.getString(R.string.ixrerex_api_token),
                context.getString(R.string.ixrerex_api_secret),
                user.getUserReference());
    }

    private void submit() {
        // Loading disables the submit button while the panel is bound, so a second tap cannot
        // start another submission.
        setLoading(true);
        // The API reads the videos back through this object's Verification getters. Results are
        // observed on the main thread because both outcomes change views.
        submitRequest = api.submitVerification(this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSubmitted(), error -> {
                    Timber.e(error);
                    setLoading(false);
                    AppCompatActivity activity = activityAccessor.getCurrentActivity();
                    // The error banner needs both a current activity and bound views; if either is
                    // missing, the error is only logged.
                    if (activity != null && isUiBound()) {
                        ActivityKt.showNotificationBanner(activity, getRootView(),
                                activity.getString(R.string.default_error_title),
                                activity.getString(R.string.verification_not_submitted_message),
                                FleetBanner.BannerType.Error.INSTANCE);
                    }
                });
    }

    /**
     * Reached from both the API success and the Ixrerex event. The view changes happen only while
     * bound, but the user refresh below runs either way.
     */
    private void onSubmitted() {
        if (isUiBound()) {
            setLoading(false);
            ((TextView) getRootView().findViewById(R.id.video_verification_text)).setText(R.string.video_verification_text_submitted);
            TextView button = getRootView().findViewById(R.id.button_submit);
            button.setText(R.string.video_verification_button_done);
            // Replaces the onNext listener, so after submission the same button closes the panel.
            button.setOnClickListener(v -> new PanelFragment.EventClose().post());
        }
        // The user's verification state is read again from the backend.
        if (userDataProvider.getCurrentUser() != null) {
            new UserRequest().requestUserDetail(userDataProvider.getCurrentUser());
        }
    }

    private void setLoading(boolean loading) {
        if (isUiBound()) {
            ProgressBar indicator = getRootView().findViewById(R.id.loading_indicator);
            indicator.setVisibility(loading ? View.VISIBLE : View.GONE);
            getRootView().findViewById(R.id.button_submit).setEnabled(!loading);
        }
    }

    @Override
    public String getVideoVerificationLicenseBase64() {
        // Returns null until the licence video exists, because an empty list has size 0, which is
        // not greater than 0.
        return model.getBase64Videos().size() > INDEX_LICENSE ? model.getBase64Videos().get(INDEX_LICENSE) : null;
    }

    @Override
    public String getVideoVerificationFaceBase64() {
        // Returns null until both videos exist, because the face video sits at index 1 and needs a
        // size of at least 2.
        return model.getBase64Videos().size() > INDEX_FACE ? model.getBase64Videos().get(INDEX_FACE) : null;
    }
}
