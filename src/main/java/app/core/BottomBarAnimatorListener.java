/*
 * Follows a BottomAppBar's animations: each animation start increments the bar's f0 counter, and
 * each animation end passes the bar to BottomAppBar.v.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomBarAnimatorListener(final BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        BottomAppBar.v(this.bar);
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        final BottomAppBar bar = this.bar;
        ++bar.f0;
    }
}
