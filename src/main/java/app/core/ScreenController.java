/*
 * Process-wide singleton (INSTANCE) holding the main screen's current selection. Every change goes
 * through publish, which updates currentState and then emits the new value on a BehaviorSubject.
 * New listeners get the latest selection first, then every later one on the main thread. A
 * Selection can point to the one it came from. Only openVehicle sets that link, and goBack follows
 * it or falls back to CLEARED.
 */
package app.core;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * What the main screen shows over the map: nothing, a vehicle or a parking. Each change is a new
 * Selection, told on the main thread to the listener (MainActivity opens the matching sheet). A
 * vehicle opened from a parking's list remembers the parking, so back returns to it.
 */
public final class ScreenController {

    public enum ItemType {
        VEHICLE_ITEM,
        PARKING_ITEM
    }

    /** One state of the screen; the cleared state has an empty id. */
    public static final class Selection {
        public final ItemType type;
        public final String entityId;
        /** The vehicle's booking is to start at once (a scanned QR code, for example). */
        public final boolean bookRequested;
        /** The selection back returns to, if any. */
        public final Selection previous;
        /** False once the screen that was asked for is left without going on (see SignInActivity). */
        public boolean active = true;

        public Selection(ItemType type, String entityId, boolean bookRequested, Selection previous) {
            this.type = type;
            // A null id is stored as empty, so it also reads as cleared and the checks below never
            // meet a null id.
            this.entityId = entityId == null ? "" : entityId;
            this.bookRequested = bookRequested;
            this.previous = previous;
        }

        public boolean isCleared() {
            return entityId.isEmpty();
        }

        public boolean isItemSelected() {
            return !isCleared();
        }

        public boolean isVehicle() {
            return !isCleared() && type == ItemType.VEHICLE_ITEM;
        }

        public boolean isParking() {
            return !isCleared() && type == ItemType.PARKING_ITEM;
        }

        /** Something is selected and its screen is still wanted. */
        public boolean isActive() {
            return !isCleared() && active;
        }

        /** Something is selected but its screen was left. */
        public boolean isSuspended() {
            return !isCleared() && !active;
        }

        public boolean canGoBack() {
            return previous != null && !previous.isCleared();
        }
    }

    /**
     * The cleared state is typed VEHICLE_ITEM, but isVehicle still returns false for it because
     * the id is empty.
     */
    public static final Selection CLEARED = new Selection(ItemType.VEHICLE_ITEM, "", false, null);

    public static final ScreenController INSTANCE = new ScreenController();

    /**
     * Set only inside publish, so it always equals the subject's latest value.
     */
    public Selection currentState = CLEARED;

    /**
     * Starts with CLEARED, so a listener subscribing before any change still receives a state at
     * once.
     */
    private final BehaviorSubject<Selection> subject = BehaviorSubject.createDefault(CLEARED);

    private ScreenController() {
    }

    private void publish(Selection selection) {
        // currentState is updated before emitting, so a listener that reads it during the callback
        // sees the new selection.
        currentState = selection;
        subject.onNext(selection);
    }

    /** The current selection and each later one, on the main thread. */
    public Disposable listen(Consumer2<Selection> consumer) {
        // Each caller must dispose the returned Disposable to stop getting updates.
        return subject.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    public void selectItem(ItemType type, String id, boolean bookRequested) {
        // A direct selection has no previous, so back from it clears the screen.
        publish(new Selection(type, id, bookRequested, null));
    }

    public void selectVehicle(String id) {
        selectItem(ItemType.VEHICLE_ITEM, id, false);
    }

    /** A vehicle chosen in the open parking's list; back returns to the parking. */
    public void openVehicle(String id) {
        // Example: parking P is open and openVehicle(V) is called. V keeps P as previous, so
        // goBack shows P, and a second goBack clears. When no parking is open, previous is null.
        publish(new Selection(ItemType.VEHICLE_ITEM, id, false, currentState.isParking() ? currentState : null));
    }

    public void goBack() {
        // Back only ever returns one step. The selection returned to keeps its own previous, which
        // is null for anything but a vehicle.
        publish(currentState.canGoBack() ? currentState.previous : CLEARED);
    }

    /** Nothing selected, and nothing to go back to. */
    public void clear() {
        publish(CLEARED);
    }
}
