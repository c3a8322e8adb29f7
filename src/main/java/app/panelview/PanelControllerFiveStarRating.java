/*
 * Shows a full-view panel where the user rates the reservation whose id is passed to the
 * constructor with one to five stars. A star tap marks the panel as rated, highlights stars up to
 * the tapped one and sends the rating. One second later it either opens a store-rating prompt or
 * posts a back-navigation event. The prompt's dismiss handler closes the panel and saves the
 * answer to shared preferences, which shouldAskForPlayStoreRating reads on the next rating.
 * Injection runs in the constructor, before onCreate uses the injected fields.
 */
package app.panelview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.ActivityAccessor;
import app.MainActivity;
import app.R;
import app.communication.requests.CarReservationHandlingRequest;
import app.injection.ApplicationModule;
import app.topbar.TopBarView;
import app.tracking.TraceableScreen;
import app.tracking.TrackingManager;
import app.util.ui.CustomTextView;
import app.view.InfoPrompt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class PanelControllerFiveStarRating extends PanelController {

    /**
     * Star views are found by resource name built from the prefix and 1 through this count, e.g.
     * five_star_rating_button_rating_3 for the third.
     */
    private static final int RATING_STARS = 5;
    private static final int AFTER_RATING_DELAY_MS = 1000;

    private static final String RATING_STAR_PREFIX = "five_star_rating_button_rating_";

    private static final String SHARED_PREFS_APP_RATED = "app.rating.app.rated";
    private static final String SHARED_PREFS_APP_RATING_DATE = "app.rating.last.rating.date";
    private static final String SHARED_PREFS_APP_NOT_RATED_TIMES = "app.rating.app.not.rated.times";

    /**
     * While the app is unrated, the stored decline counter defaults to 1 and rises by one per
     * declined prompt. Values 1, 2 and 3 allow the prompt, so it appears at most three times
     * before the counter reaches 4.
     */
    private static final int DIALOG_MAX_SHOW_TIMES = 3;
    private static final int DIALOG_MIN_RATING = 4;
    private static final int DIALOG_DAYS_BETWEEN_RATING_DIFF = 90;

    @Inject
    protected ActivityAccessor activityAccessor;

    @Inject
    protected TrackingManager trackingManager;

    @Inject
    protected Context context;

    private List<ImageView> ratingStars;

    private long reservationId;
    /**
     * appRated is set only by the prompt's confirm action and read by its dismiss handler.
     * reservationRated lets a star tap count once and disables skip afterwards.
     */
    private boolean appRated = false;
    private boolean reservationRated = false;


    public PanelControllerFiveStarRating(long reservationId) {
        super();
        ApplicationModule.getComponent().inject(this);
        this.reservationId = reservationId;
    }

    @Override
    public DisplayMode getDisplayMode() {
        return DisplayMode.FULL_VIEW;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.panel_content_five_star_rating;
    }

    @Override
    protected void onCreate() {
        analytics.trackScreen("Reservation - Rating");
        trackingManager.trackUiScreen(TraceableScreen.ScreenIdentifier.RESERVATION_RATING);
        setupView();
        TopBarView topbar = getPanelTopbar();
        topbar.setBarStyle(TopBarView.BarStyle.SECONDARY);
        topbar.setButtonLeft(TopBarView.ButtonType.NONE);
        topbar.setButtonRight(TopBarView.ButtonType.NONE);
        topbar.setLogoEnabled(true);
    }


    private void setupView() {
        final CustomTextView skipButton = getRootView().findViewById(R.id.five_star_rating_button_skip);
        // After a star tap, skip does nothing, so the delayed handler is the only path that closes
        // the panel.
        skipButton.setOnClickListener(v -> {
            if (!reservationRated) {
                closePanel();
            }
        });
        try {
            ratingStars = new ArrayList<>();

            for (int i = 0; i < RATING_STARS; i++) {
                final int rating = i + 1;
                // getIdentifier returns 0 when no id of that name exists in the package, and
                // findViewById then yields null. The null star is added to the list before
                // setOnClickListener throws, the catch below logs the error, and later stars are
                // not wired.
                ImageView ratingStar = getRootView().findViewById(context.getResources().getIdentifier(RATING_STAR_PREFIX + rating, "id", "com.blueduck.app"));
                ratingStars.add(ratingStar);
                ratingStar.setOnClickListener(this::onRideRating);
            }
        } catch (final NullPointerException e) {
            Timber.e(e);
        }
    }


    private void onRideRating(View v) {
        if (!reservationRated) {
            reservationRated = true;
            // The tag must be a String holding a number. A tag of "3" highlights list entries 0 to
            // 2, and a non-numeric tag throws NumberFormatException.
            int rating = Integer.valueOf((String) v.getTag());

            for (int i = 0; i < rating; i++) {
                final ImageView ratingStarImage = ratingStars.get(i);
                ratingStarImage.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_action_rating_highlighted));
            }

            // The rating is sent before the delay, so it goes out whether or not the prompt
            // follows.
            new CarReservationHandlingRequest().rateReservation(reservationId, rating);

            // handle the rating after a short delay
            new Handler().postDelayed(() -> {
                afterRideRating(rating);
            }, AFTER_RATING_DELAY_MS);
        }
    }


    private void afterRideRating(int rating) {
        if (shouldAskForPlayStoreRating(rating)) {
            showPlayStoreRatingDialog();
        } else {
            closePanel();
        }
    }


    private void showPlayStoreRatingDialog() {
        new InfoPrompt.Builder(activityAccessor.getCurrentActivity(), R.string.app_rating_alert_title, R.string.app_rating_alert_info)
                .setPrimaryAction(R.string.app_rating_alert_button_confirm, (dialogInterface) -> {
                    // Set before dismiss so the dismiss handler, which saves the answer, reads
                    // true; the cancel action leaves it false.
                    appRated = true;
                    dialogInterface.dismiss();
                    redirectToPlayStore();

                })
                .setSecondaryAction(R.string.app_rating_alert_button_cancel, DialogInterface::dismiss)
                .setOnDismiss((dialogInterface) -> {
                    dialogInterface.dismiss();
                    closePanel();
                    // Saving is tied to dismissal, so any dismissal without confirm is stored as a
                    // decline.
                    savePlayStoreRatingDialogAnswer(appRated);
                })
                .create()
                .show();
    }


    private void redirectToPlayStore() {

        final String appPackageName = "com.blueduck.app";
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    /**
     * Unrated app: ask only if the counter is at most 3 and the rating at least 4, e.g. counter 2
     * with 5 stars gives true, counter 2 with 3 stars false. Rated app: ask only if a rating time
     * is stored and at least 90 whole days have passed, whatever the stars. TimeUnit.convert
     * truncates, so 89.9 days counts as 89.
     */
    private boolean shouldAskForPlayStoreRating(int rating) {
        boolean askForPlayStoreRating = false;

        SharedPreferences prefs = context.getSharedPreferences("com.blueduck.app", Context.MODE_PRIVATE);
        // This local shadows the field and reads the stored flag, not the dialog state.
        boolean appRated = prefs.getBoolean(SHARED_PREFS_APP_RATED, false);
        boolean reservationRatedAboveParam = rating >= DIALOG_MIN_RATING;

        if (!appRated) {
            int notRatedTimesCount = prefs.getInt(SHARED_PREFS_APP_NOT_RATED_TIMES, 1);
            askForPlayStoreRating = notRatedTimesCount <= DIALOG_MAX_SHOW_TIMES;
            askForPlayStoreRating &= reservationRatedAboveParam;
        } else {
            long ratingDate = prefs.getLong(SHARED_PREFS_APP_RATING_DATE, 0);
            if (ratingDate != 0) {
                Date now = new Date();
                long daysBetweenDiff = TimeUnit.DAYS.convert(now.getTime() - ratingDate, TimeUnit.MILLISECONDS);
                askForPlayStoreRating = daysBetweenDiff >= DIALOG_DAYS_BETWEEN_RATING_DIFF;
            }
        }
        return askForPlayStoreRating;
    }

    private void closePanel() {
        new MainActivity.EventNavigateBack().post();
    }

    /**
     * Confirm stores the flag and current time and clears the counter, so a later unrated period
     * restarts from the default 1. Decline clears the time and increments the counter, e.g. an
     * absent counter reads as 1 and 2 is stored.
     */
    private void savePlayStoreRatingDialogAnswer(boolean appRated) {
        SharedPreferences prefs = context.getSharedPreferences("com.blueduck.app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (appRated) {
            editor.putBoolean(SHARED_PREFS_APP_RATED, true);
            Date now = new Date();
            editor.putLong(SHARED_PREFS_APP_RATING_DATE, now.getTime());
            editor.remove(SHARED_PREFS_APP_NOT_RATED_TIMES);
        } else {
            editor.putBoolean(SHARED_PREFS_APP_RATED, false).apply();
            editor.remove(SHARED_PREFS_APP_RATING_DATE);

            int notRatedTimesCount = prefs.getInt(SHARED_PREFS_APP_NOT_RATED_TIMES, 1);
            editor.putInt(SHARED_PREFS_APP_NOT_RATED_TIMES, ++notRatedTimesCount);
        }
        editor.apply();
    }
}
