/*
 * Glide request listener for one damage item row. On failure it shows the placeholder and hides
 * the progress indicator at once. On success it fades the progress indicator out over 500 ms, and
 * DownloadProgressHideListener hides it when the fade ends.
 */
package com.melrivio.carshare.damage;

import android.view.View;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadListener implements RequestListener {

  public final DamageReportItemsListAdapter.DamageReportItemViewHolder viewHolder;

  public ImageLoadListener(DamageReportItemsListAdapter adapter,
      DamageReportItemsListAdapter.DamageReportItemViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override
  public boolean onLoadFailed(GlideException e, Object model,
      Target target,
      boolean isFirstResource) {
    viewHolder.placeholder.setVisibility(View.VISIBLE);
    viewHolder.downloadProgress.setVisibility(View.GONE);
    // Returning false lets Glide go on with its normal handling of the target.
    return false;
  }

  @Override
  public boolean onResourceReady(Object resource, Object model,
      Target target, com.bumptech.glide.load.DataSource dataSource,
      boolean isFirstResource) {
    viewHolder.downloadProgress.animate().alpha(0).setDuration(500)
        .setListener(new DownloadProgressHideListener(this));
    // Returning false leaves Glide to set the loaded image on the target.
    return false;
  }

}
