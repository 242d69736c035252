/*
 * Unit conversions, rounding and display formatting for distances, money amounts and durations
 * held as Double or Float.
 */
package com.zalderex.app.extensions

import android.annotation.SuppressLint
import android.icu.text.NumberFormat
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.config.Config
import kotlin.math.round

/**
 * Rounds to whole feet: 100 m × 3.28084 = 328.084, which gives 328.0.
 */
val Double.metersToFeet get() = round(this * 3.28084)

val Double.metersToMiles get() = this * 0.000621371

@Composable
fun Float.distanceInFeetOrMiles() = toDouble().distanceInFeetOrMiles()

/**
 * Formats a distance in meters as miles when it is over 1000 feet, otherwise as feet.
 *
 */
@Composable
fun Double.distanceInFeetOrMiles(): String {
    val miles = metersToMiles
    val feet = metersToFeet
    // The switch uses rounded feet: 400 m is 1312 feet, which is over 1000, so the result is about
    // 0.2485 formatted through unit_miles.
    return if (feet > 1000) {
        String.format(stringResource(id = R.string.unit_miles), miles)
    } else {
        String.format(stringResource(id = R.string.unit_feet), feet)
    }
}

@Suppress("NOTHING_TO_INLINE")
inline val Double.milesToMeters: Double
    get() {
        // Inverse of metersToMiles, dividing by the same factor, so 1.0 mile gives about 1609.34
        // m.
        return this / 0.000621371
    }

@get:SuppressLint("DefaultLocale")
val Double.asStringWithTwoDecimalPlaces: String get() = String.format("%.2f", this)

val Double.roundedToTwoDecimals: Double get() {
    // kotlin.math.round sends exact ties to the even integer. For example, 1.236 → 123.6 → 124 →
    // 1.24.
    return round(this * 100) / 100
}

val Double.roundedToNearestHalf: Double get() {
    // For example, 2.3 → 4.6 → 5 → 2.5.
    return round(this * 2) / 2
}

val Double.asCurrency: String
    get() {
        // The currency symbol and digit grouping follow Config.Region.locale, and the fraction
        // digits are fixed at two.
        val numberFormat = NumberFormat.getCurrencyInstance(Config.Region.locale)
        numberFormat.maximumFractionDigits = 2
        numberFormat.minimumFractionDigits = 2
        return numberFormat.format(this)
    }

val Double.asHoursMinutesSeconds: String
    get() {
        // Truncates to whole seconds, so 3725.9 gives [1, 2, 5].
        return mutableListOf(this.toInt() / 3600, this.toInt() % 3600 / 60, this.toInt() % 3600 % 60)
            .apply {
                // Only zero hours are dropped: 125 gives "02:05", while 3725 gives "01:02:05".
                if (first() == 0) removeFirst()
            }
            .joinToString(":") {
                "%02d".format(it)
            }
    }

/**
 * Same as [asHoursMinutesSeconds] but for floating numbers
 *
 */
val Float.asHoursMinutesSeconds: String get() = toDouble().asHoursMinutesSeconds
