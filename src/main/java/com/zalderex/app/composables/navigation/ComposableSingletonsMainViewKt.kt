package com.zalderex.app.composables.navigation

import androidx.compose.foundation.layout.o_2
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.zalderex.app.composables.views.shared.HFESnackbar

/**
 * Renders nothing; it only lets the composer skip the group when the parent reports no change.
 */
@Suppress("ktlint:standard:filename")
val `lambda-1209551477` = ComposableLambdaImpl(1209551477, { it: o_2, composer: Composer, changed: Int ->
    if (changed and 81 == 16 && composer.skipping) {
        composer.skipToGroupEnd()
    }
}, false)

@Suppress("ktlint:standard:property-naming")
val `lambda-1513253387` = ComposableLambdaImpl(1513253387, { it: SnackbarData, composer: Composer, changed: Int ->
    var changed = changed
    // With no stability bits recorded for the snackbar data, ask the composer and store 4 if it
    // changed or 2 if it is the same.
    if (changed and 14 == 0) {
        changed = changed or if (composer.changed(it)) 4 else 2
    }
    // Recompose only if the data changed or skipping is not allowed.
    if (changed and 91 != 18 || !composer.skipping) {
        HFESnackbar(it, composer, changed and 14)
    } else {
        composer.skipToGroupEnd()
    }
}, false)
