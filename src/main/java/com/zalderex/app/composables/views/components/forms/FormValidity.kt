/*
 * Keeps per-field validity flags in Compose snapshot state; with no flags stored, everything
 * counts as valid.
 */
package com.zalderex.app.composables.views.components.forms

import androidx.compose.runtime.snapshots.SnapshotStateMap

class FormValidity {
    val validity = SnapshotStateMap<String, Boolean>()

    fun isAllValid(): Boolean = validity.values.all { it == true }
}
