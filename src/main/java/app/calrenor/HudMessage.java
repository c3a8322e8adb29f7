/*
 * Ties message equality to getIdentifier, so hash-based collections treat two instances with one
 * identifier as one. The abstract hooks are package-private, so subclasses live in app.calrenor.
 */
package app.calrenor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A message of the head-up display (CalreNorDashboardView), queued and timed by CalreNorManager.
 * Messages with the same identifier are the same message.
 */
public abstract class HudMessage {

    /**
     * Something that happened to a shown message (a timeout, a click).
     */
    public interface Event {
    }

    abstract View getContentView(Context context, ViewGroup parent);

    abstract void onEvent(Event event, CalreNorManager calreNorManager);

    abstract String getIdentifier();

    /**
     * How long the message stays; -1 keeps it until it is closed.
     */
    abstract long getDisplayDurationMilliseconds();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HudMessage)) {
            return false;
        }
        String identifier = getIdentifier();
        // A null identifier makes a message equal only to itself, through the identity check
        // above. Two different subclasses that share an identifier are equal.
        return identifier != null && identifier.equals(((HudMessage) o).getIdentifier());
    }

    @Override
    public int hashCode() {
        String identifier = getIdentifier();
        // Matches equals: equal messages share the identifier's hash, and a null identifier maps
        // to 0.
        return identifier == null ? 0 : identifier.hashCode();
    }
}
