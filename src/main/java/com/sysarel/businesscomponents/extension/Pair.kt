/*
 * Flattens nested pairs into one list in left-to-right order, dropping nulls, and runs a callback
 * on each element.
 */
package com.sysarel.businesscomponents.extension

fun Pair<*, *>.flatMap(transform: (value: Any) -> Unit): List<Any> {
    // apply returns the flattened list, and map's results are discarded, so transform acts only
    // through side effects; Pair(1, Pair(null, 2)) yields [1, 2].
    return flatten(this).apply { map { transform(it) } }
}

// Recursively flattens nested pairs into one list, skipping null elements
private fun flatten(pair: Pair<*, *>): ArrayList<Any> {
    var a = ArrayList<Any>()
    var b = ArrayList<Any>()

    if (pair.first != null) {
        if (pair.first is Pair<*, *>)
            a = flatten(pair.first as Pair<*, *>)
        else
            a.add(pair.first!!)
    }

    if (pair.second != null) {
        if (pair.second is Pair<*, *>)
            b = flatten(pair.second as Pair<*, *>)
        else
            b.add(pair.second!!)
    }

    // Left-side elements come first, keeping the original order.
    a.addAll(b)
    return a
}
