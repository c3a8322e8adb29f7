/*
 * Builds one card-style HUD message: a caption, an optional body and an optional icon, drawn with
 * the given text and background colors. The static factories set up the preset error, parking
 * mode, no-parking area and damage report messages, and each one picks its identifier.
 * getContentView inflates the card and fills it from these fields. The message closes itself
 * through the manager on a click or a timeout, and reports 5000 ms as its display time.
 */
package app.calrenor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.R;
import app.data.models.NetworkError;
import app.util.StringUtils;

import com.bumptech.glide.Glide;
import com.sysarel.fleetapi.model.Territory;

import timber.log.Timber;

public class HudMessageContentInfo extends HudMessage {

    private final String caption;
    private final String message;
    /**
     * textColor and backgroundColor hold color resource ids, which are resolved only when the view
     * is built.
     */
    private final int textColor;
    private final int backgroundColor;
    /**
     * Only the public constructor sets it; when it is not empty it wins over icon.
     */
    String iconUrl;
    private final String identifier;
    /**
     * A drawable resource id; 0 means no resource icon.
     */
    private int icon = 0;

    /**
     * Used for resource icons; iconUrl stays null here.
     */
    private HudMessageContentInfo(String caption, String message, String identifier, int textColor, int backgroundColor, int icon) {
        this.caption = caption;
        this.message = message;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.icon = icon;
        this.identifier = identifier;
    }

    /**
     * Used for URL icons; icon stays 0.
     */
    public HudMessageContentInfo(String caption, String message, String identifier, int textColor, int backgroundColor, String iconUrl) {
        this.caption = caption;
        this.message = message;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.iconUrl = iconUrl;
        this.identifier = identifier;
    }

    /**
     * The text serves as both caption and identifier, and the empty body hides the body view.
     */
    public static HudMessageContentInfo createErrorMessage(String message) {
        return new HudMessageContentInfo(
                message,
                "",
                message,
                R.color.foreground_secondary,
                R.color.adversary,
                0
        );
    }

    /**
     * The identifier is made from the error code, for example code 404 gives "NE_404".
     */
    public static HudMessageContentInfo createErrorMessage(NetworkError networkError) {
        return new HudMessageContentInfo(
                networkError.getMessage(),
                "",
                "NE_" + networkError.getCode(),
                R.color.foreground_secondary,
                R.color.adversary,
                0
        );
    }

    public static HudMessageContentInfo createParkingStatusMessage(Context context, Mode mode) {
        // Only the two parking values have a case; any other Mode, such as a damage report value,
        // reaches default and gets an empty message with identifier "default".
        switch (mode) {
            case BEGIN_PARKING:
                return new HudMessageContentInfo(
                        context.getResources().getString(R.string.in_ride_notification_parking_mode_title),
                        context.getResources().getString(R.string.in_ride_notification_parking_mode_message),
                        "parking_begin",
                        R.color.foreground_primary,
                        R.color.background_primary,
                        R.drawable.icon_notification_parkingmode
                );
            case END_PARKING:
                return new HudMessageContentInfo(
                        context.getResources().getString(R.string.in_ride_notification_driving_mode_title),
                        context.getResources().getString(R.string.in_ride_notification_driving_mode_message),
                        "parking_end",
                        R.color.foreground_primary,
                        R.color.background_primary,
                        R.drawable.icon_notification_drivingmode
                );
            default:
                Timber.e("Unable to set text; invalid mode!");
                return new HudMessageContentInfo(
                        "",
                        "",
                        "default",
                        R.color.foreground_secondary,
                        R.color.adversary,
                        0
                );
        }
    }

    /**
     * Each territory gets its own identifier, for example "no_parking_" followed by its id, and
     * its icon is loaded from a URL.
     */
    public static HudMessageContentInfo createNoParkingMessage(Territory territory) {
        return new HudMessageContentInfo(
                territory.getHeadline(),
                territory.getDescShort(),
                "no_parking_" + territory.getTerritoryId(),
                R.color.adversary,
                R.color.background_primary,
                territory.getIconUrl()
        );
    }

    public static HudMessageContentInfo createDamageReportStatusMessage(Context context, Mode mode) {
        // Only the two damage report values have a case; a parking Mode falls through to the same
        // empty "default" message.
        switch (mode) {
            case DAMAGE_REPORT_SUCCESS:
                return new HudMessageContentInfo(
                        context.getResources().getString(R.string.notification_damage_report_success_title),
                        context.getResources().getString(R.string.notification_damage_report_success_message),
                        "damage_report_success",
                        R.color.foreground_secondary,
                        R.color.extra,
                        R.drawable.icon_detail_check_secondary
                );
            case DAMAGE_REPORT_FAIL:
                return new HudMessageContentInfo(
                        context.getResources().getString(R.string.notification_damage_report_fail_title),
                        context.getResources().getString(R.string.notification_damage_report_fail_message),
                        "damage_report_fail",
                        R.color.foreground_secondary,
                        R.color.adversary,
                        R.drawable.icon_detail_warning_secondary
                );
            default:
                Timber.e("Unable to set text; invalid mode!");
                return new HudMessageContentInfo(
                        "",
                        "",
                        "default",
                        R.color.foreground_secondary,
                        R.color.adversary,
                        0
                );
        }
    }

    @Override
    View getContentView(Context context, ViewGroup parent) {
        // attachToRoot is false because the holder adds the view itself in setMessage; parent is
        // used only for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.hud_message_content_info, parent, false);

        CardView cardView = view.findViewById(R.id.hud_background);
        cardView.setCardBackgroundColor(context.getResources().getColor(backgroundColor));

        TextView captionTextView = view.findViewById(R.id.hud_caption);
        captionTextView.setText(caption);
        captionTextView.setTextColor(context.getResources().getColor(textColor));

        TextView messageTextView = view.findViewById(R.id.hud_message);
        messageTextView.setTextColor(context.getResources().getColor(textColor));
        // An empty body hides the text view so the card shows only its caption.
        if (message.equals("")) {
            messageTextView.setVisibility(View.GONE);
        } else {
            messageTextView.setText(message);
        }

        ImageView hudMessageImage = view.findViewById(R.id.hud_image);
        // A non-empty iconUrl is loaded with Glide even when icon is set; the image is hidden only
        // when both are absent.
        if (icon == 0 && StringUtils.isNullOrEmpty(iconUrl)) {
            hudMessageImage.setVisibility(View.GONE);
        } else if (!StringUtils.isNullOrEmpty(iconUrl)) {
            Glide.with(context).load(iconUrl).into(hudMessageImage);
        } else {
            hudMessageImage.setImageDrawable(context.getResources().getDrawable(icon));
        }

        return view;
    }

    @Override
    void onEvent(Event event, CalreNorManager calreNorManager) {
        // A timeout and a click both close this message through the manager.
        if (event instanceof CalreNorManager.EventTimeOut) {
            calreNorManager.close(this);
        } else if (event instanceof CalreNorManager.EventClick) {
            calreNorManager.close(this);
        }
    }

    @Override
    String getIdentifier() {
        return identifier;
    }

    @Override
    long getDisplayDurationMilliseconds() {
        // 5 * 1000 = 5000 ms on screen.
        return 5 * 1000;
    }

    /**
     * One enum serves both status factories; each factory handles only its own two values.
     */
    public enum Mode {
        BEGIN_PARKING,
        END_PARKING,
        DAMAGE_REPORT_FAIL,
        DAMAGE_REPORT_SUCCESS,
    }
}
