/*
 * List helpers for copying, finding an index, pairing neighbours and turning a pair back into a
 * list.
 */
package com.zalderex.app.extensions

inline fun <T> List<T>.shallowCopy(): List<T> = map { it }.toList()

inline fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    var index = 0
    for (item in this) {
        if (predicate(item)) return index
        index++
    }
    return null
}

// Groups items in twos; an odd last item is paired with null.
fun <T> List<T>.toPairs(): List<Pair<T, T?>> {
    val list = mutableListOf<Pair<T, T?>>()
    var pair = ArrayList<T>()

    for (item in this) {
        pair.add(item)
        if (pair.size == 2) {
            list.add(Pair(pair[0], pair[1]))
            pair = ArrayList<T>()
        }
    }

    // After the loop at most one item is left over; it becomes (item, null), so five items give
    // three pairs.
    pair.lastOrNull()?.let { list.add(Pair(it, pair.getOrNull(1))) }

    return list
}

fun <A> Pair<A, A>.toList(): List<A> =
    listOf(this.first).plus(this.second?.let { listOf(it) } ?: emptyList())
