/*
 * Extensions on Int that treat the value either as a resource id, resolved through the application
 * context held by HFEApp, or as a packed ARGB color, plus pluralized and ordinal number text.
 */
package com.zalderex.app.extensions

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import com.zalderex.app.R
import com.zalderex.app.application.HFEApp
import com.zalderex.app.config.Config
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

val Int.floatFromResource: Float
    get() = ResourcesCompat.getFloat(HFEApp.context.resources, this)

val Int.doubleFromFloatResource: Double
    get() = ResourcesCompat.getFloat(HFEApp.context.resources, this).toDouble()

fun Int.isLightColor(): Boolean {
    val red = Color.red(this)
    val green = Color.green(this)
    val blue = Color.blue(this)

    // Weighted brightness of the RGB channels with alpha ignored; pure red gives 255*299/1000 =
    // 76, below 125, so it counts as dark, while white gives 255 and counts as light.
    return (red * 299 + green * 587 + blue * 114) / 1000 >= 125
}

val Int.intResource: Int
    get() = HFEApp.context.resources.getInteger(this)

val Int.boolResource: Boolean
    get() = HFEApp.context.resources.getBoolean(this)

val Int.fontFromResource: Typeface?
    get() = ResourcesCompat.getFont(HFEApp.context, this)

val Int.localized: String
    get() = HFEApp.context.getString(this)

val Int.colorFromResource: Int
    get() = ContextCompat.getColor(HFEApp.context, this)

@Composable
fun Int.contrastingColor() = colorResource(id = this.contrastingColorResource())

fun Int.contrastingColorResource() = if (this.isLightColor()) R.color.black else R.color.light

val Int.toColorStateList: ColorStateList
    get() = ColorStateList.valueOf(this)

val Int.dimenResourceToPx: Int
    get() = HFEApp.context.resources.getDimensionPixelSize(this)

val Int.stringArrayResource: List<String>
    get() = HFEApp.context.resources.getStringArray(this).asList()

@Composable
@ReadOnlyComposable
fun pluralize(
    count: Int,
    singularRes: Int,
    pluralRes: Int,
    forceSingular: Boolean = false
) = LocalContext.current.let { ctx ->
    if (count == 1 && forceSingular) {
        // With forceSingular and a count of one the singular string is returned unformatted, so
        // the count is not inserted.
        ctx.getString(singularRes)
    } else {
        // Otherwise the chosen string is formatted with the count in the region locale; a count of
        // 3 picks pluralRes, and so does 0.
        String.format(
            Config.Region.locale,
            ctx.getString(if (count == 1) singularRes else pluralRes),
            count
        )
    }
}

fun Int.ordinalSuffix(): String {
    // The teens are checked first so 11, 112 and 213 take th instead of st, nd or rd.
    if (this % 100 in 11..13) {
        return "th"
    }

    return when (this % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }
}

fun Int.toOrdinal() = "${this}${this.ordinalSuffix()}"
