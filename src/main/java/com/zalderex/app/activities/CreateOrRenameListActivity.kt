/*
 * Opens AddOrRenameListView for the list whose id matches the intent's "listId" extra, looked up
 * in listManager. A missing extra or an unmatched id passes null.
 */
package com.zalderex.app.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import com.zalderex.app.composables.screens.lists.AddOrRenameListView
import com.zalderex.app.model.MyList
import com.zalderex.app.service.Contexts
import com.zalderex.app.service.MyListsManager

class CreateOrRenameListActivity : BaseActivity() {
    /**
     * Reading this lateinit property before it is assigned throws, so it must be set before the
     * content composes with a "listId" extra.
     */
    lateinit var listManager: MyListsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Contexts {
                val listId = intent?.getStringExtra("listId")
                var listToRename: MyList? = null
                if (listId != null) {
                    listToRename = listManager.getAllLists().firstOrNull { it.id == listId }
                }
                AddOrRenameListView(list = listToRename)
            }
        }
    }
}
