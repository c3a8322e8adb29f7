/*
 * Default RecyclerView item animator with a shorter 150 ms removal and no change animations; adds,
 * moves and the other timings keep their defaults.
 */
package app.core;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Item animations of the damage list: removals fade quickly, the rest move at the default pace. */
public class DamageItemAnimator extends DefaultItemAnimator {
    public DamageItemAnimator() {
        setRemoveDuration(150L);
        // Rows are rebound after a delete (notifyItemRangeChanged); no cross-fade for those.
        setSupportsChangeAnimations(false);
    }
}
