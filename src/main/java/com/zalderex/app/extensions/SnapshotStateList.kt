package com.zalderex.app.extensions

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Replace the contents of this list with [newList]
 * */
fun <T> SnapshotStateList<T>.swapList(newList: List<T>) {
    // Two separate mutations; an empty newList simply empties this list.
    clear()
    addAll(newList)
}
