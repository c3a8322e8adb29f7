/*
 * Shows VlgReportItem entries as rows, each with a photo, a severity label and a swipe-to-reveal
 * remove button. onCreateViewHolder inflates a row and its holder binds the views through
 * ButterKnife. onBindViewHolder then sets swipe locking, click listeners, the Glide photo load and
 * the severity text for that position. One ViewBinderHelper is shared by all rows, so they share
 * open/closed tracking keyed by item id.
 */
package com.melrivio.carshare.damage;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blueduck.app.R;
import com.bumptech.glide.RequestBuilder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;

import java.io.File;
import java.util.List;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;

public class DamageReportItemsListAdapter
    extends RecyclerView.Adapter {
  /**
   * The adapter keeps this list reference, and getItemCount reads its size on every call.
   */
  public List<VlgReportItem> items;
  /**
   * Rows at or after this position cannot be swiped. With 5 items and a value of 3, positions 0–2
   * can be swiped and 3–4 are locked; a value of 0 locks every row.
   */
  public int firstLockedPosition;
  public final ViewBinderHelper swipeHelper = new ViewBinderHelper();

  /**
   * The constructor never sets this, so it is null until assigned, and photo clicks are wired only
   * when it is non-null.
   */
  public ItemClickListener itemClickListener;
  public Context context;

  public interface ItemClickListener {}
  public DamageReportItemsListAdapter(List<VlgReportItem> items, int firstLockedPosition, Context context) {
    this.items = items;
    this.firstLockedPosition = firstLockedPosition;
    this.context = context;
    // Opening one row's swipe layout closes any other open row.
    swipeHelper.setOpenOnlyOne(true);
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }


  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
    DamageReportItemViewHolder holder = (DamageReportItemViewHolder) viewHolder;
    // Locked rows skip helper.bind and get no remove listener from this binding.
    if ((position >= this.firstLockedPosition)) {
      holder.swipeRevealLayout.setLockDrag(true);
    } else {
      holder.swipeRevealLayout.setLockDrag(false);
      ViewBinderHelper helper = swipeHelper;
      SwipeRevealLayout swipeRevealLayout = holder.swipeRevealLayout;
      // The helper stores swipe state under this id, so items sharing an id would share one
      // open/closed state.
      String id = this.items.get(position).getId();

      // Register the swipe layout under the item id and restore its saved state
      helper.bind(swipeRevealLayout, id);

      holder.removeBtn.setOnClickListener(new DamageReportItemDeleteListener(this, holder));
    }

    if (itemClickListener != null){
      holder.rowCustomPhoto.setOnClickListener(new DamageReportItemImageClickListener(this, position, holder));
    }

    try {
      RequestManager requestManager = Glide.with(context);
      Object model = items.get(position).getFileUrl().startsWith("http") ? items.get(position).getFileUrl() : Uri.fromFile(new File(items.get(position).getFileUrl()));
      RequestBuilder requestBuilder = requestManager.asDrawable();
      requestBuilder.load(model);
      requestBuilder.listener(new ImageLoadListener(this, holder));
      requestBuilder.into(holder.rowCustomPhoto);
      // into() only starts an asynchronous load, so the spinner is shown while the request is
      // pending.
      holder.placeholder.setVisibility(View.GONE);
      holder.downloadProgress.setVisibility(View.VISIBLE);

    } catch (Exception e) {
      // Any failure while setting up the load shows the placeholder and hides the spinner.
      holder.placeholder.setVisibility(View.VISIBLE);
      holder.downloadProgress.setVisibility(View.GONE);
    }
    // Severity is compared by numeric value: up to LIGHT gives "low", up to MEDIUM gives "medium",
    // and anything higher gives "high". This is outside the try, so a null severity throws out of
    // onBindViewHolder.
    if(items.get(position).getSeverity().getValue() <= VlgReportItem.SeverityEnum.LIGHT.getValue())
      holder.rowCustomSeverity.setText(context.getString(R.string.Report_main_severity_low));
    else if(items.get(position).getSeverity().getValue() <= VlgReportItem.SeverityEnum.MEDIUM.getValue())
      holder.rowCustomSeverity.setText(context.getString(R.string.Report_main_severity_medium));
    else {
      holder.rowCustomSeverity.setText(context.getString(R.string.Report_main_severity_high));
    }
  }


  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    // attachToRoot is false because RecyclerView adds the row itself, and the cast requires the
    // layout's root to be a ViewGroup.
    ViewGroup itemView = (ViewGroup)LayoutInflater
        .from(parent.getContext()).inflate(R.layout.damage_report_overview_custom_row, parent, false);
    return new DamageReportItemViewHolder(itemView);
  }

  /**
   * Being an inner class, each holder is tied to an adapter instance.
   */
  public class DamageReportItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.row_custom_layout) public RelativeLayout rowCustomLayout;
    @BindView(R.id.row_custom_severity) public AppCompatTextView rowCustomSeverity;
    @BindView(R.id.row_custom_photo) public AppCompatImageView rowCustomPhoto;
    @BindView(R.id.placeholder_row_custom_photo) public AppCompatImageView placeholder;
    @BindView(R.id.damage_report_remove_btn) public View removeBtn;
    @BindView(R.id.swipe_reveal_layout) public SwipeRevealLayout swipeRevealLayout;
    @BindView(R.id.picture_download_spinner) public View downloadProgress;
    public DamageReportItemViewHolder(View itemView) {
      super(itemView);
      // Fills the @BindView fields through the generated binding class, which throws if the row
      // lacks any of these ids.
      ButterKnife.bind(this, itemView);}
  }
}
