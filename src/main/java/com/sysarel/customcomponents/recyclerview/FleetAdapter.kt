/*
 * Generic adapter that turns three lambdas into layout choice, binding and click handling on top
 * of AbstractAdapter.
 */
package com.sysarel.customcomponents.recyclerview

import android.view.View

/**
 * Adapter behind RecyclerView.setUp: the layout of each row comes from [getLayoutId] (used as the
 * view type, which AbstractAdapter inflates), [bind] fills a row with its item and position, and a
 * tap runs [onClickItem] with the tapped item as receiver. The given list is kept as itemList
 * itself, so changes made to a mutable list show after notifyDataSetChanged.
 */
class FleetAdapter<T>(
    list: List<T>,
    private val getLayoutId: (position: Int) -> Int,
    private val bind: View.(item: T, position: Int) -> Unit,
    private val onClickItem: T.(itemView: View, position: Int) -> Unit
) : AbstractAdapter<T>() {

    init {
        itemList = list
    }

    /**
     * Using the layout id as the view type means rows with the same layout share recycled holders,
     * and rows with different layouts never do.
     */
    override fun getItemViewType(position: Int): Int = getLayoutId(position)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.bind(itemList[position], position)
    }

    override fun onItemClick(itemView: View, position: Int) {
        // The position indexes itemList directly, so it must still be valid for the current list
        // when the tap arrives.
        itemList[position].onClickItem(itemView, position)
    }
}
