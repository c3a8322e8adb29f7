/*
 * Runs when the progress fade-out ends and sets the row's download progress view to GONE, so it
 * takes no space in the layout instead of staying there at alpha 0.
 */
package com.melrivio.carshare.damage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class DownloadProgressHideListener extends AnimatorListenerAdapter {

  public final ImageLoadListener owner;

  public DownloadProgressHideListener(ImageLoadListener owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    owner.viewHolder.downloadProgress.setVisibility(View.GONE);
  }
}
