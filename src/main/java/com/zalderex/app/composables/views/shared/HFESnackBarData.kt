/*
 * Wraps an optional icon, a text and an optional action label as Material 3 SnackbarVisuals, so it
 * can go wherever SnackbarVisuals is expected while also carrying an icon the interface lacks;
 * equality and hashing cover exactly those three properties.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import app.icons.Icon

class HFESnackBarData(
    val icon: Icon?,
    val text: String,
    val cta: String?,
) : SnackbarVisuals {
    override val message: String
    get() = text

    override val actionLabel: String?
    get() = cta

    /**
     * Every instance hides the dismiss button and uses the short duration; callers cannot change
     * either.
     */
    override val withDismissAction: Boolean
    get() = false

    override val duration: SnackbarDuration
    get() = SnackbarDuration.Short

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HFESnackBarData) return false

        if (icon != other.icon) return false
        if (text != other.text) return false
        if (cta != other.cta) return false

        return true
    }

    override fun hashCode(): Int {
        var result = icon?.hashCode() ?: 0
        result = 31 * result + text.hashCode()
        result = 31 * result + (cta?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HFESnackBarData(icon=$icon, text=$text, cta=$cta)"
    }

}
