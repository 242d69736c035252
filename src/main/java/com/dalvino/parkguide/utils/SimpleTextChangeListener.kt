/*
 * Turns a TextWatcher into one no-argument callback run after each text change; the before and
 * during hooks do nothing, and the text itself is not passed on.
 */
package com.dalvino.parkguide.utils

import android.text.Editable
import android.text.TextWatcher

/**
 * Runs onChange after every change of the text.
 */
class SimpleTextChangeListener(private val onChange: () -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = onChange()
}
