/*
 * Holds one shared composable lambda that draws the entitlements list for whichever tab the
 * animated content passes in.
 */
package com.zalderex.app.composables.screens.entitlements

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

@JvmField
val entitlementsViewLambda: @Composable AnimatedContentScope.(EntitlementsTabs) -> Unit = { entitlementsTabs ->
    EntitlementsListView(entitlementsTabs)
}
