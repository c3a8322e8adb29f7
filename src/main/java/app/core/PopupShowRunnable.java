/*
 * Shows the host strip's popup window at its anchor view, then either fades the anchor in from
 * transparent or makes it visible at once.
 */
package app.core;

import android.view.View;

public class PopupShowRunnable implements Runnable {
   public final SuggestionStrip host;

   public PopupShowRunnable(SuggestionStrip host) {
      this.host = host;
   }

   @Override
   public void run() {
      this.host.popupWindow.showAtLocation(this.host.anchorView, 55, 0, 0);
      this.host.prepare();
      // When animating, alpha starts at 0 and the animator is stored on the host, so the end
      // listener can restore alpha 1, detach itself and clear host.animator.
      if (this.host.shouldAnimate()) {
         this.host.anchorView.setAlpha(0.0F);
         SuggestionStrip strip = this.host;
         ViewPropertyValue animation = ViewCompat.animate(strip.anchorView);
         animation.setAlpha(1.0F);
         strip.animator = animation;
         animation = this.host.animator;
         AnimatorListener listener = new AnimatorListener() {
            @Override
            public void onAnimationEnd(View view) {
               PopupShowRunnable.this.host.anchorView.setAlpha(1.0F);
               PopupShowRunnable.this.host.animator.setListener(null);
               PopupShowRunnable.this.host.animator = null;
            }

            @Override
            public void onAnimationStart(View view) {
               // Visibility is switched on only once the fade starts, when alpha is already 0.
               PopupShowRunnable.this.host.anchorView.setVisibility(View.VISIBLE);
            }
         };
         // If viewRef no longer yields a view, nothing is animated and the anchor keeps alpha 0.
         View view = animation.viewRef.get();
         if (view != null) {
            animation.animate(view, listener);
         }
      } else {
         this.host.anchorView.setAlpha(1.0F);
         this.host.anchorView.setVisibility(View.VISIBLE);
      }

   }
}
