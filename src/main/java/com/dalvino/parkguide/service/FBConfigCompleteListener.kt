package com.dalvino.parkguide.service

import com.dalvino.parkguide.utils.MyLog
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Only logs the outcome; nothing else is notified when the fetch ends.
 */
internal object FBConfigCompleteListener : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful)
            MyLog.a("Updated remote config")
        else
            MyLog.b("Failed to fetch remote config")
    }
}
