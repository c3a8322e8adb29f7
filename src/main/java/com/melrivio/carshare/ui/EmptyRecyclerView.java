/*
 * RecyclerView that swaps visibility with a separate empty view. It observes its adapter and,
 * whenever the adapter has no items, shows the empty view and hides itself, and does the reverse
 * otherwise. setEmptyView and setAdapter each recheck, so they may be called in either order.
 */
package com.melrivio.carshare.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {
  public View emptyView;

  /**
   * Only whole-data changes, inserts and removals are observed, since those are the notifications
   * that can change the item count.
   */
  public final AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
    @Override
    public void onChanged() {
      updateEmptyState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
      updateEmptyState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
      updateEmptyState();
    }
  };

  public EmptyRecyclerView(Context context) {
    super(context);
  }

  public EmptyRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setEmptyView(View emptyView) {
    this.emptyView = emptyView;
    updateEmptyState();
  }

  @Override
  public void setAdapter(Adapter adapter) {
    Adapter oldAdapter = getAdapter();
    // Unregistering first stops the old adapter's later changes from toggling this view.
    if (oldAdapter != null) {
      oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
    }
    super.setAdapter(adapter);

    if (adapter != null) {
      adapter.registerAdapterDataObserver(adapterDataObserver);
    }
    updateEmptyState();
  }

  public void updateEmptyState() {
    // Does nothing until both an empty view and an adapter are set.
    if (emptyView != null && getAdapter() != null) {
      boolean isEmpty = (getAdapter().getItemCount() == 0);
      emptyView.setVisibility(isEmpty ? VISIBLE : GONE);
      setVisibility(isEmpty ? GONE : VISIBLE);
    }
  }
}
