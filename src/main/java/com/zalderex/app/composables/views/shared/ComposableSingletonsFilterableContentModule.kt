package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zalderex.app.service.localInfo
import kotlin.random.Random

object `ComposableSingletons$FilterableContentModuleKt` {
    val `lambda-1` = composableLambdaInstance(1810882882, false) @Composable {
        // The !! throws if the index has not loaded, and random() throws on empty homeContent.
        FilterableContentModule(
            contentModule = localInfo.current.index!!.homeContent.random(Random)
        )
    }
}
