/*
 * An activity result contract that opens the given activity with no input. It reports true only
 * when the activity returns RESULT_OK along with a true boolean extra stored under resultKey.
 */
package com.zalderex.app.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class SuccessResultContract<T : Activity>(var activityClass: Class<T>) : ActivityResultContract<Unit, Boolean>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, activityClass)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // A cancelled result, a null intent or a missing extra each yield false.
            intent.getBooleanExtra(resultKey, false)
        } else {
            false
        }

    companion object {
        const val resultKey = "finishedSuccessfully"
    }
}
