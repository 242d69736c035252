package com.dalvino.parkguide.utils

/**
 * Each part is written as text, separated by spaces; a Throwable part also logs its stack trace.
 */
private fun join(parts: Array<out Any?>): String = parts.joinToString(" ") {
    if (it is Throwable) android.util.Log.getStackTraceString(it) else it.toString()
}

fun log(vararg parts: Any?) = MyLog.log(join(parts))

fun logInfo(vararg parts: Any?) = MyLog.info(join(parts))

fun logDebug(vararg parts: Any?) = MyLog.debug(join(parts))

fun logError(vararg parts: Any?) = MyLog.error(join(parts))
