/*
 * Wraps another RecyclerView adapter and inserts header rows at flat positions stored in a
 * SparseArray. A flat position maps to a wrapped position by subtracting the number of headers at
 * or before it. View types are shifted up by one so that 0 stays free for headers. Every change
 * the wrapped adapter reports recomputes hasHeaders and refreshes the whole list; when the wrapped
 * adapter is empty, this adapter reports no rows at all. setHeaders installs the headers and works
 * out their flat positions.
 */
package com.melrivio.carshare.damage;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/**
 * Class that wraps a RecyclerView adapter to display section headers.
 */
public class SectionHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int TYPE_HEADER = 0;

  public static class HeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;

    public HeaderViewHolder(View itemView, int headerTextViewId) {
      super(itemView);
      this.titleView = (TextView) itemView.findViewById(headerTextViewId);
    }

  }

  public static class SectionHeader {

    /**
     * Position of the header in the combined list of headers and wrapped items.
     */
    public int flatPosition;

    /**
     * Sort order of the header.
     */
    public int order;

    public CharSequence title;

    public SectionHeader(int order, CharSequence title) {
      this.order = order;
      this.title = title;
    }

  }

  public final Context context;

  /**
   * Layout inflated for each header row; headerTextViewId names the TextView inside it that shows
   * the title.
   */
  public int headerLayoutRes;
  public int headerTextViewId;
  /**
   * Keyed by flat position. SparseArray keeps keys in ascending order, and toWrappedPosition
   * relies on that order when it walks valueAt.
   */
  public SparseArray<SectionHeader> headers = new SparseArray<>();
  public RecyclerView.Adapter wrappedAdapter;

  /**
   * Starts true and changes only when the wrapped adapter reports a change, so headers count
   * before any such notification.
   */
  public boolean hasHeaders = true;

  public SectionHeaderAdapter(Context context, int headerLayoutRes, int headerTextViewId,
      final RecyclerView.Adapter wrappedAdapter) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    this.headerLayoutRes = headerLayoutRes;
    this.headerTextViewId = headerTextViewId;
    this.wrappedAdapter = wrappedAdapter;
    this.context = context;

    // The RecyclerView observes this wrapper, so the wrapped adapter's notifications have to be
    // forwarded from here.
    this.wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        hasHeaders = SectionHeaderAdapter.this.wrappedAdapter.getItemCount() > 0;
        SectionHeaderAdapter.this.notifyDataSetChanged();
      }

      @Override
      public void onItemRangeChanged(int positionStart, int itemCount) {
        hasHeaders = SectionHeaderAdapter.this.wrappedAdapter.getItemCount() > 0;
        // Wrapped positions do not include the header offset, so the whole list is refreshed.
        SectionHeaderAdapter.this.notifyDataSetChanged();
      }

      @Override
      public void onItemRangeInserted(int positionStart, int itemCount) {
        hasHeaders = SectionHeaderAdapter.this.wrappedAdapter.getItemCount() > 0;
        SectionHeaderAdapter.this.notifyDataSetChanged();
      }

      @Override
      public void onItemRangeRemoved(int positionStart, int itemCount) {
        hasHeaders = SectionHeaderAdapter.this.wrappedAdapter.getItemCount() > 0;
        SectionHeaderAdapter.this.notifyDataSetChanged();
      }
    });
  }

  @Override
  public int getItemCount() {
    if (hasHeaders) {
      // For example, 5 wrapped items and 2 headers give 7 rows.
      return wrappedAdapter.getItemCount() + headers.size();
    }
    // Don't show headers when displaying the empty view.
    return 0;
  }

  @Override
  public long getItemId(int position) {
    // Header ids count down from Integer.MAX_VALUE by header index (the second header gets
    // MAX_VALUE - 1); other rows use the wrapped adapter's id at the mapped position.
    return isHeaderPosition(position) ? Integer.MAX_VALUE - headers.indexOfKey(position) : wrappedAdapter.getItemId(toWrappedPosition(position));
  }

  @Override
  public int getItemViewType(int position) {
    // Wrapped type 0 becomes 1 here and is shifted back to 0 in onCreateViewHolder.
    return isHeaderPosition(position) ? TYPE_HEADER : wrappedAdapter.getItemViewType(toWrappedPosition(position)) + 1;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == TYPE_HEADER) {
      View view = LayoutInflater.from(context).inflate(headerLayoutRes, parent, false);

      return new HeaderViewHolder(view, headerTextViewId);
    }
    return wrappedAdapter.onCreateViewHolder(parent, viewType - 1);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // A header row always holds a HeaderViewHolder, because its view type is TYPE_HEADER.
    if (isHeaderPosition(position)) {
      ((HeaderViewHolder) holder).titleView.setText(headers.get(position).title);
    } else {
      wrappedAdapter.onBindViewHolder(holder, toWrappedPosition(position));
    }
  }

  /**
   * Replaces the headers. Each header's order is the wrapped position it goes before; its flat
   * position also counts the headers placed before it.
   */
  public void setHeaders(SectionHeader[] sections) {
    headers.clear();
    // Sorts the caller's array in place. Arrays.sort on objects is stable, so headers with equal
    // order keep their input order.
    Arrays.sort(sections, new SectionHeaderComparator(this));
    int offset = 0;
    for (SectionHeader section : sections) {
      // For example, orders 0 and 3 give flat positions 0 and 4, producing the rows H, w0, w1, w2,
      // H, w3, w4 for 5 wrapped items. Two headers with order 2 land at 2 and 3.
      section.flatPosition = section.order + offset;
      headers.append(section.flatPosition, section);
      ++offset;
    }
    notifyDataSetChanged();
  }

  public boolean isHeaderPosition(int position) {
    // A missing key returns null, so only stored flat positions count as headers.
    return headers.get(position) != null;
  }

  public int toWrappedPosition(int adapterPosition) {
    if (isHeaderPosition(adapterPosition)) {
      // A header has no wrapped counterpart.
      return RecyclerView.NO_POSITION;
    }

    int offset = 0;
    // For example, with headers at 0 and 4, flat position 5 passes both, so the offset is -2 and
    // the wrapped position is 3.
    for (int i = 0; i < headers.size() && headers.valueAt(i).flatPosition <= adapterPosition; ++i) {
      --offset;
    }

    return adapterPosition + offset;
  }

}
