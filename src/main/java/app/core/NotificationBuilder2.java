package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.blueduck.app.R;

import java.util.ArrayList;

/**
 * Builder inner class from the compatibility library.
 */
public class NotificationBuilder2 {
    /**
     * Maximum length of CharSequences accepted by Builder and friends.
     */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public ArrayList<NotificationAction> actions = new ArrayList<>();
    public Context context;

    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public ArrayList<NotificationAction> invisibleActions = new ArrayList<>();
    public RemoteViews contentView;
    public Bitmap largeIcon;

    /**
     * Setters such as setTicker, setSound and setFlag write straight into this object's fields.
     */
    public Notification notification = new Notification();

    public RemoteViews bigContentView;

    public boolean showWhen = true;

    public boolean localOnly = false;

    public NotificationStyle style;

    public String groupKey;
    public boolean groupSummary;
    public String channelId;

    /**
     * COLOR_DEFAULT means no accent colour is applied.
     */
    public int color = Notification.COLOR_DEFAULT;

    public Bundle extras;

    public int priority;

    @Deprecated
    public ArrayList<String> people;

    public boolean allowSystemContextualActions;

    public int number;

    /**
     * 0 is Notification.VISIBILITY_PRIVATE.
     */
    public int visibility = 0;

    /**
     * Keeps at most 5120 characters and passes null through; a 6000-character title keeps its
     * first 5120.
     */
    public static CharSequence safeCharSequence(CharSequence cs) {
        if (cs != null && cs.length() > MAX_CHARSEQUENCE_LENGTH) {
            cs = cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return cs;
    }

    /**
     * Sets the large icon; below API level 27 it is scaled down to the maximum
     * large icon size if it is bigger.
     */

    public NotificationBuilder2 setLargeIcon(Bitmap icon) {

        // From API 27 (O_MR1) the icon is stored unscaled.
        if (icon != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            Resources resources = context.getResources();
            int maxWidth = resources.getDimensionPixelSize(
                    R.dimen.compat_notification_large_icon_max_width);
            int maxHeight = resources.getDimensionPixelSize(
                    R.dimen.compat_notification_large_icon_max_height);
            if (icon.getWidth() > maxWidth || icon.getHeight() > maxHeight) {
                // Keeps the aspect ratio, e.g. 400x200 with a 256x256 limit gives min(0.64, 1.28)
                // = 0.64, so 256x128; Math.max(1, ...) avoids division by zero.
                double scale = Math.min(maxWidth / (double) Math.max(1, icon.getWidth()),
                        maxHeight / (double) Math.max(1, icon.getHeight()));
                icon = Bitmap.createScaledBitmap(icon,
                        (int) Math.ceil(icon.getWidth() * scale),
                        (int) Math.ceil(icon.getHeight() * scale), true);
            }
        }
        largeIcon = icon;
        return this;
    }

    /**
     * Set the first line of text in the platform notification template.
     */

    public NotificationBuilder2 setContentTitle(CharSequence title) {
        contentTitle = safeCharSequence(title);
        return this;
    }

    /**
     * Set the second line of text in the platform notification template.
     */

    public NotificationBuilder2 setContentText(CharSequence text) {
        contentText = safeCharSequence(text);
        return this;
    }

    /**
     * Set the "ticker" text which is sent to accessibility services.
     *
     * @param tickerText The text that flows by in the status bar when the notification first
     *                   activates. Also sent to accessibility services.
     */

    public NotificationBuilder2 setTicker(CharSequence tickerText) {
        this.notification.tickerText = safeCharSequence(tickerText);
        return this;
    }

    /**
     * Sets or clears only the bits in mask and leaves the other flags unchanged.
     */
    public final void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    /**
     * Set the sound to play, with notification audio attributes.
     */

    public NotificationBuilder2 setSound(Uri sound) {
        notification.sound = sound;
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        notification.audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        return this;
    }

    /**
     * Constructor.
     *
     * Automatically sets the when field to {@link System#currentTimeMillis()
     * System.currentTimeMillis()} and the audio stream to the
     * {@link Notification#STREAM_DEFAULT}.
     */
    public NotificationBuilder2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;

        // Set defaults to match the defaults of a Notification
        notification.when = System.currentTimeMillis();
        // Matches the defaults of a plain Notification.
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        this.priority = Notification.PRIORITY_DEFAULT;
        this.people = new ArrayList<>();
        this.allowSystemContextualActions = true;
    }

    /**
     * Apply the style and return a new {@link Notification} object.
     */
    @SuppressWarnings({"deprecation", "NewApi"})
    public Notification build2() {
        NotificationBuilderImpl2 bimpl = new NotificationBuilderImpl2(this);
        Notification notification;
        NotificationStyle s = bimpl.builder.style;
        // The style is applied before the platform notification is built so the changes it makes
        // are included.
        if (s != null) {
            s.apply(bimpl);
        }
        RemoteViews contentView = null;
        if (s != null) {
            contentView = s.makeContentView(bimpl);
        }

        // From API 24 the platform build is used as is; below that, extras are set explicitly and
        // the content views are copied onto the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notification = bimpl.platformBuilder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            notification = bimpl.platformBuilder.build();

        } else {

            bimpl.platformBuilder.setExtras(bimpl.extras);

            notification = bimpl.platformBuilder.build();
            if (bimpl.contentView != null) {
                notification.contentView = bimpl.contentView;
            }
            if (bimpl.bigContentView != null) {
                notification.bigContentView = bimpl.bigContentView;
            }

        }
        // A content view from the style takes precedence over the builder's own contentView.
        if (contentView != null) {
            notification.contentView = contentView;
        } else if (bimpl.builder.contentView != null) {
            notification.contentView = bimpl.builder.contentView;

        }


        // Big and heads-up views replace the built ones only when the style returns a non-null
        // view.
        if (s != null) {
            RemoteViews bigContentView = s.makeBigContentView(
                    bimpl);
            if (bigContentView != null) {
                notification.bigContentView = bigContentView;

            }
        }
        if (s != null) {
            RemoteViews headsUpContentView2 =
                    bimpl.builder.style.makeHeadsUpContentView(bimpl);

            if (headsUpContentView2 != null) {
                notification.headsUpContentView = headsUpContentView2;
            }
        }
        if (s != null) {
            Bundle extras = notification.extras;
        }
        return notification;
    }

    @SuppressWarnings({"PointlessBooleanExpression", "ConstantConditions"})
    public long getWhen() {
        // Returns 0 when showWhen is false.
        if (showWhen) {
            return notification.when;
        } else {
            return 0;
        }
    }
}
