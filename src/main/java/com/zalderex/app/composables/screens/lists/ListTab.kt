/*
 * Tab labels for a single list: one for activities still to do, one for completed ones. Each label
 * builds its title from a string resource filled with the list's count, and reports a fixed name
 * for analytics.
 */
package com.zalderex.app.composables.screens.lists

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.composables.views.tickets.TicketsTabLabel
import com.zalderex.app.model.MyList
import com.zalderex.app.model.MyListBase

sealed class ListTab : TicketsTabLabel {
    data class Activities(val list: MyListBase) : ListTab()
    data class Completed(val list: MyList?) : ListTab()

    /**
     * Activities holds a MyListBase, so only a MyList supplies incompleteCount. Any other kind
     * shows 0, as does a Completed tab whose list is null.
     */
    @Composable
    override fun title(): String =
        when (this) {
            is Activities ->
                String.format(
                    stringResource(R.string.activities_k),
                    (this.list as? MyList)?.incompleteCount ?: 0
                )

            is Completed ->
                String.format(
                    stringResource(R.string.completed_k),
                    this.list?.completedCount ?: 0
                )
        }

    override val nameForAnalytics: String
        get() =
            when (this) {
                is Activities -> "Activities"
                is Completed -> "Completed"
            }
}
