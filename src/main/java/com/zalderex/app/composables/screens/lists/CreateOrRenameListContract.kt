/*
 * Launches the list create-or-rename screen, passing the optional list id in the "listId" extra,
 * and maps the screen's reply back to a list object.
 */
package com.zalderex.app.composables.screens.lists

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zalderex.app.activities.CreateOrRenameListActivity
import com.zalderex.app.model.MyList
import com.zalderex.app.service.MyListsManager

class CreateOrRenameListContract : ActivityResultContract<String?, MyList?>() {
    override fun createIntent(context: Context, input: String?): Intent {
        return Intent(context, CreateOrRenameListActivity::class.java).apply {
            putExtra("listId", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MyList? {
        if (resultCode != Activity.RESULT_OK) return null
        // Any result other than RESULT_OK, a null intent or an absent id gives null; an id that is
        // present is looked up in MyListsManager's current lists, so it still gives null if no
        // list matches.
        val listId = intent?.getStringExtra("createdOrRenamed") ?: return null
        return MyListsManager.getAllLists().find { it.id == listId }
    }
}
