/*
 * When an animation ends, sets the delegate's c_3 checked state from its j flag, then starts the
 * delegate's p animator.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndIconAnimatorListener extends AnimatorListenerAdapter {
    public final com.google.android.material.textfield.b delegate;

    public EndIconAnimatorListener(com.google.android.material.textfield.b bVar) {
        super();
        this.delegate = bVar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The checked state is applied before p starts, so p runs against the updated state.
        this.delegate.c_3.setChecked(this.delegate.j);
        com.google.android.material.textfield.b bVar = this.delegate;
        bVar.p.start();
    }
}
