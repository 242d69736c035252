package logging

import android.util.Log

private const val TAG = "HFE"

/** Writes a debug line made of the given items. */
fun log(vararg items: Any?) {
    Log.d(TAG, items.joinToString(" "))
}

/** Writes an error line, with the throwable's stack trace when one is given. */
fun logError(message: Any?, error: Throwable? = null) {
    Log.e(TAG, message.toString(), error)
}
