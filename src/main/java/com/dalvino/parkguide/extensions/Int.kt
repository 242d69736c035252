package com.dalvino.parkguide.extensions

import android.graphics.Typeface
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.dalvino.parkguide.application.HFEApp

/**
 * Resource ids resolved through the application context, for code that has no context of its own.
 */
fun @receiver:StringRes Int.toResourceString(): String = HFEApp.context.getString(this)

fun @receiver:ColorRes Int.resolveColor(): Int = ContextCompat.getColor(HFEApp.context, this)

fun fontResource(@FontRes id: Int): Typeface? = ResourcesCompat.getFont(HFEApp.context, id)

fun dimenPixels(@DimenRes id: Int): Int = HFEApp.context.resources.getDimensionPixelSize(id)

/**
 * The one string for a count of 1, else the multiple one. With showNumber the text is formatted
 * with the count, e.g. "Show %d barcodes" gives "Show 3 barcodes".
 */
fun pluralString(count: Int, @StringRes one: Int, @StringRes multiple: Int, showNumber: Boolean = false): String {
    val text = (if (count == 1) one else multiple).toResourceString()
    return if (showNumber) String.format(text, count) else text
}

/**
 * 1 gives "1st", 2 "2nd", 3 "3rd", 11 to 13 "11th" to "13th", 22 "22nd".
 */
fun Int.toOrdinal(): String = this.toString() + when {
    this % 100 in 11..13 -> "th"
    this % 10 == 1 -> "st"
    this % 10 == 2 -> "nd"
    this % 10 == 3 -> "rd"
    else -> "th"
}
