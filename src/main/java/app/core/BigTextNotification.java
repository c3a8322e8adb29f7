/*
 * Applies an expanded big-text style to the platform Notification.Builder held by a
 * NotificationBuilderImpl, using text already passed through truncateText.
 */
package app.core;

import android.app.Notification;

public class BigTextNotification extends NotificationStyle {
    public CharSequence bigText;

    @Override
    public void apply(NotificationBuilder notificationBuilder) {
        Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(((NotificationBuilderImpl) notificationBuilder).builder)
                .setBigContentTitle(null)
                .bigText(bigText);
        // Summary text is copied only when summaryTextSet is true; otherwise the style gets none.
        if (summaryTextSet) {
            bigTextStyle.setSummaryText(summaryText);
        }
    }

    public BigTextNotification setBigText(CharSequence charSequence) {
        this.bigText = NotificationBuilder2.truncateText(charSequence);
        return this;
    }
}
