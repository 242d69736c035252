/*
 * Adds View helpers to dismiss the soft keyboard and to read or set a hidden flag.
 */
package com.dalvino.parkguide.extensions

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

fun View.hideKeyboard() {
    val imm = ContextCompat.getSystemService(context, InputMethodManager::class.java)
    imm?.hideSoftInputFromWindow(this.windowToken, 0)
}

var View.isHidden: Boolean
    get() = visibility == View.GONE || visibility == View.INVISIBLE
    set(hidden) {
        visibility = if (hidden) { View.GONE } else { View.VISIBLE }
    }
