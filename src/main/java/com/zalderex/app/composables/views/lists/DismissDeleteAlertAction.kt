/*
 * Callback that hides the delete-list alert by setting its shared Compose state to false.
 */
package com.zalderex.app.composables.views.lists

import androidx.compose.runtime.MutableState

internal class DismissDeleteAlertAction(
    private val showDeleteListAlert: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { showDeleteListAlert.value = false }
}
