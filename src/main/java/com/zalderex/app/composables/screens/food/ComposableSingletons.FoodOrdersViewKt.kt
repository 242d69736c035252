package com.zalderex.app.composables.screens.food

import androidx.compose.animation.c_2
import androidx.compose.runtime.g_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

val tabsContentLambda = ComposableLambdaImpl(-1454311356, { it: c_2, tab: FoodOrdersTabs, composer: g_2, i2: Int ->
	val i3 = i2 shr 3 and 0xE;
	return@ComposableLambdaImpl FoodOrdersListView(tab, composer, i3);
}, false);
