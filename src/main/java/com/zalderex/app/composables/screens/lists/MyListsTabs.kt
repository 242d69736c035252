/*
 * Defines the two tabs of the lists screen, mapping each to a stable code, an analytics name, a
 * title resource and the lists it shows. MyLists draws from the user's lists in MyListsManager,
 * Recommended from the info index, and only MyLists offers creating a new list.
 */
package com.zalderex.app.composables.screens.lists

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.composables.views.tickets.TicketsTabLabel
import com.zalderex.app.model.MyListBase
import com.zalderex.app.service.Info
import com.zalderex.app.service.MyListsManager

enum class MyListsTabs : TicketsTabLabel {
    MyLists,

    Recommended,

    ;

    companion object {
        /**
         * Reverse of code: "myLists" gives MyLists, while null or an unknown code gives null.
         */
        fun fromCode(code: String?): MyListsTabs? {
            return values().firstOrNull { it.code == code }
        }
    }

    val code: String
        get() =
            when (this) {
                MyLists -> "myLists"
                Recommended -> "recommended"
            }

    override val nameForAnalytics: String
        get() {
            return when (this) {
                MyLists -> "My Lists"
                Recommended -> "Recommended"
            }
        }

    fun lists(info: Info, myListsManager: MyListsManager): List<MyListBase> {
        return when (this) {
            MyLists -> myListsManager.getAllLists()
            // An index that is not yet loaded shows as an empty tab.
            Recommended -> info.index?.lists ?: emptyList()
        }
    }

    val showsCreate: Boolean
        get() = this == MyLists

    @Composable
    override fun title(): String =
        stringResource(
            when (this@MyListsTabs) {
                MyLists -> R.string.my_lists
                Recommended -> R.string.recommended_lists
            }
        )
}
