package com.zalderex.app.composables.screens.food

import androidx.compose.foundation.layout.o_2
import androidx.compose.runtime.g_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

val modalCommerceFlowLambda = ComposableLambdaImpl(1854522049, { it: o_2, composer: g_2, i2: Int ->
	if ((i2 and 0x51) != 0x10 || !composer.s()) {
		// The disclaimer is the only content; it is left out only when the composer permits
		// skipping.
		pickupWindowSelectionBottomDisclaimerView(composer, 0);
	} else {
		composer.x();
	}
}, false);
