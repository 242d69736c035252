/*
 * Holds composable content lambdas as top-level values: two row-scoped text-button contents, two
 * plain text contents and one empty column-scoped sheet slot.
 */
package com.zalderex.app.composables.screens.food

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

/**
 * Passes a color resource as the third argument of material3 Text, which is the text color.
 */
val textButtonLambda1: @Composable RowScope.() -> Unit = {
		Text(
			stringResource(2131821043),
			Modifier,
			colorResource(2131099732),
		)
}

/**
 * Same shape as textButtonLambda1, but with no color argument.
 */
val textButtonLambda2: @Composable RowScope.() -> Unit = {
		Text(stringResource(2131821120))
}

/**
 * Takes no receiver scope, so it fits any plain composable slot.
 */
val textLambda3: @Composable () -> Unit = {
		Text(stringResource(2131821045))
}

val textLambda4: @Composable () -> Unit = {
		Text(stringResource(2131821044))
}

/**
 * Draws nothing.
 */
val sheetAlertLambda: @Composable ColumnScope.() -> Unit = {}
