/*
 * Default method, so an implementer overrides it only when it cares about the event.
 */
package app.core;

import com.melrivio.carshare.util.SATAutoCompleteTextView;

/** Told when the back key closes the keyboard of a SATAutoCompleteTextView; ignored by default. */
public interface ImeBackListener {
    default void onImeBack(SATAutoCompleteTextView view, String text) {
    }
}
