/*
 * Base RecyclerView adapter whose itemList reassignment diffs the old and new lists and notifies
 * the matching changes. The view type is inflated as a layout resource id. Subclasses fill rows
 * through View.bind and react to taps through onItemClick.
 */
package com.sysarel.customcomponents.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates

abstract class AbstractAdapter<T> : RecyclerView.Adapter<AbstractAdapter.Holder>(), AutoUpdatableAdapter {

    // Replacing the list dispatches the calculated diff to the adapter
    var itemList by Delegates.observable(listOf<T>()) { _, old, new ->
        autoNotify(old, new) { o, n -> o == n }
    }

    override fun getItemCount() = itemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // viewType is used as the layout id, so getItemViewType must return a layout resource for
        // every item.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val viewHolder = Holder(view)
        viewHolder.itemView.setOnClickListener {
            // Taps arriving while the holder has no adapter position, such as during a pending
            // layout update, are ignored.
            val position = viewHolder.adapterPosition.takeUnless { it == RecyclerView.NO_POSITION }
            position?.let { onItemClick(viewHolder.itemView, it) }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.bind(itemList[position])
    }

    /**
     * Binds nothing by default, so rows show their inflated layout unchanged.
     */
    protected open fun View.bind(item: T) = Unit

    protected open fun onItemClick(itemView: View, position: Int) = Unit

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
