/*
 * Computes a DiffUtil diff between two lists and dispatches the resulting insert, remove, move and
 * change notifications to the receiving adapter.
 */
package com.sysarel.customcomponents.recyclerview

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

interface AutoUpdatableAdapter {

    /**
     * The diff runs synchronously on the calling thread. compare decides item identity, and equals
     * decides whether contents changed.
     */
    fun <T> RecyclerView.Adapter<*>.autoNotify(
        old: List<T>, new: List<T>, compare: (T, T) -> Boolean
    ) = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = old.size

        override fun getNewListSize() = new.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            compare(old[oldItemPosition], new[newItemPosition])

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            old[oldItemPosition] == new[newItemPosition]
    }).dispatchUpdatesTo(this)
}
