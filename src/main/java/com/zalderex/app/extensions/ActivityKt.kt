package com.zalderex.app.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zalderex.app.activities.MainActivity

/**
 * Does nothing when no FragmentActivity is found in the context chain.
 */
fun Context.clearUpToMain() {
    activity?.also { activity ->
        val intent = Intent(activity, MainActivity::class.java)
        // CLEAR_TOP removes activities above an existing MainActivity, and SINGLE_TOP hands it the
        // intent instead of recreating it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivity(intent)
        // The calling activity is finished too, so it does not stay behind when it was not above
        // MainActivity.
        activity.finish()
    }
}

/**
 * Recursively looks at the Context objects that form a Context chain. Each Context object
 * in the chain is tested to see if it is a FragmentActivity. If one is
 * found then it is returned, otherwise null is returned.
 */
val Context.activity: FragmentActivity?
    get() = when (this) {
        is FragmentActivity -> this
        is ContextWrapper -> baseContext.activity
        else -> null
    }

/**
 * Add a boolean result for the specified key, set the result to RESULT_OK and finish the activity.
 */
fun Activity.setBoolResultAndFinish(key: String, result: Boolean) {
    val intent = Intent()
    intent.putExtra(key, result)
    setResult(Activity.RESULT_OK, intent)
    finish()
}
