/*
 * Copies a plain list into a new Compose snapshot list, so that later changes to the copy are
 * tracked by Compose.
 */
package com.zalderex.app.extensions

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Helper to convert local list to SnapshotStateList
 * */
fun <T> mutableStateListOfFromList(list: List<T>): SnapshotStateList<T> {
    val snapshotList = mutableStateListOf<T>()
    snapshotList.addAll(list)
    return snapshotList
}
