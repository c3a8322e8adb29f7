/*
 * Animation callbacks for a ViewInsetsHandler's contentView: showing makes it visible, announces
 * it to accessibility and asks the parent to apply insets again; hiding restores full alpha and
 * detaches the finished animator.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.util.WeakHashMap;

public class HideShowAnimator extends AnimatorListener {
    public final ViewInsetsHandler holder;

    public HideShowAnimator(ViewInsetsHandler holder) {
        this.holder = holder;
    }

    @Override
    public void onHideEnd(View view) {
        this.holder.contentView.setAlpha(1f);
        // Detaching the listener and clearing holder.animator lets the next hide or show start a
        // new animation.
        this.holder.animator.setListener(null);
        this.holder.animator = null;
    }

    @Override
    public void onShowStart(View view) {
        this.holder.contentView.setVisibility(View.VISIBLE);
        this.holder.contentView.sendAccessibilityEvent(
                AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);

        // If we're being shown, lets request to apply insets now
        if (this.holder.contentView.getParent() instanceof View) {
            View parent = (View) this.holder.contentView.getParent();
            WeakHashMap<View, ViewAnimation> animators = ViewHelpers.animatorsByView;
            parent.requestApplyInsets();
        }
    }
}
