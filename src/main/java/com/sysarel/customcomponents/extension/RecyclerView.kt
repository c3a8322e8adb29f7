/*
 * Extension helpers that wire a RecyclerView to a FleetAdapter and add spacing between its rows.
 */
package com.sysarel.customcomponents.extension

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysarel.customcomponents.recyclerview.FleetAdapter

/**
 * Fills this list with [list] through a [FleetAdapter]: each row is inflated from the layout that
 * [getLayoutId] gives for its position, [bind] fills the row view, and [onClickItem] runs with the
 * row's item as receiver when the row is tapped. A list without a layout manager gets a vertical
 * LinearLayoutManager.
 */
fun <T> RecyclerView.setUp(
    list: List<T>,
    getLayoutId: (position: Int) -> Int,
    bind: View.(item: T, position: Int) -> Unit,
    onClickItem: T.(itemView: View, position: Int) -> Unit
): FleetAdapter<T> {
    val fleetAdapter = FleetAdapter(list, getLayoutId, bind, onClickItem)
    // A layout manager that is already set, such as a grid, is kept; only a missing one is filled
    // in.
    if (layoutManager == null) {
        layoutManager = LinearLayoutManager(context)
    }
    adapter = fleetAdapter
    // The adapter is returned so the caller can notify it when the list changes later.
    return fleetAdapter
}

/**
 * Puts [padding] pixels of space between the rows of this list (none above the first row).
 */
fun RecyclerView.setItemPadding(padding: Float) {
    // Every call adds one more decoration, so calling this twice doubles the gap.
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // A view with no adapter position gets -1 here and so no offset, the same as the first
            // row.
            val position = parent.getChildAdapterPosition(view)
            outRect.top = if (position > 0) padding.toInt() else 0
        }
    })
}
