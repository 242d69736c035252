/*
 * Holds a lambda that renders FilterableContentModule with a randomly chosen home content module.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composable
import com.zalderex.app.service.LocalInfo
import kotlin.random.Random

object `ComposableSingletons$FilterableContentModuleKt` {
    val `lambda-1` = @Composable {
        // Throws if index is null or homeContent is empty, and because the pick is not remembered,
        // a recomposition may show a different module.
        FilterableContentModule(
            module = LocalInfo.current.index!!.homeContent.random(Random)
        )
    }
}
