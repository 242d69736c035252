/*
 * Logs whether the fetch-and-activate started in FBConfig succeeded; the Boolean result is not
 * read, and on failure the earlier values remain.
 */
package com.dalvino.parkguide.service

import com.dalvino.parkguide.utils.MyLog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal object FBConfigCompleteListener : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful)
            MyLog.debug("Updated remote config")
        else
            MyLog.error("Failed to fetch remote config")
    }
}
