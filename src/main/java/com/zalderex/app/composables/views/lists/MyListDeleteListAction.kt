/*
 * Confirm action for the delete-list alert. It deletes the list through the manager only when it
 * is a MyList, then hides the alert and pops the current screen.
 */
package com.zalderex.app.composables.views.lists

import androidx.compose.runtime.MutableState
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.model.MyList
import com.zalderex.app.model.MyListBase
import com.zalderex.app.service.MyListsManager

internal class MyListDeleteListAction(
    private val base: MyListBase,
    private val nav: HFENav,
    private val manager: MyListsManager,
    private val showDeleteListAlert: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Other MyListBase kinds are not deleted here, but the alert still closes and navigation
        // still goes back.
        if (base is MyList) manager.deleteList(base)
        showDeleteListAlert.value = false
        nav.popBackStack()
    }
}
