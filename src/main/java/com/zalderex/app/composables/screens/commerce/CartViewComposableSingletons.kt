package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.layout.o_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Empty content; only skips the group when nothing changed.
val cartViewLambda = composableLambdaInstance(
    key = -1316052471,
    tracked = false,
) { scope: o_2, composer: Composer, changed: Int ->
    if (changed and 0x51 != 16 || !composer.skipping) {
        Unit
    } else {
        // Reached only when the masked change bits equal 16 and the composer is skipping.
        composer.skipToGroupEnd()
    }
}
