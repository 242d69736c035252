@file:JvmName("ComposableSingletons\$WebViewViewKt")

package com.zalderex.app.composables.screens.other

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * JvmField exposes this as a plain static field, so Java callers read it without a getter.
 */
@JvmField
val defaultWebViewContent = ComposableLambdaImpl(239513826, { composer: Composer, changed: Int ->
    // Skip recomposition when nothing changed and the composer allows skipping
    if ((changed and 11) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        WebViewView("https://www.themepark.example", null, composer, 6, 2)
    }
}, false)
