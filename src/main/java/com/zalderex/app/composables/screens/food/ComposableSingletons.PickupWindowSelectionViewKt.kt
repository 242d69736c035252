package com.zalderex.app.composables.screens.food

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

val modalCommerceFlowLambda: @Composable ColumnScope.() -> Unit = {
		// The disclaimer is the only content.
		PickupWindowSelectionBottomDisclaimerView()
}
