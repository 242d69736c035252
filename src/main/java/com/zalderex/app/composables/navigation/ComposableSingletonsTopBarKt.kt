/*
 * Holds composable lambdas for a top bar: an empty row slot, an empty slot, and a back-arrow icon
 * with a string resource description and colour resource tint.
 */
package com.zalderex.app.composables.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

/**
 * Renders nothing.
 */
@Suppress("ktlint:standard:filename")
val `lambda-1922621391`: @Composable RowScope.() -> Unit = {}

/**
 * Draws nothing, so it can fill an optional composable slot without adding content.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda-1991052084`: @Composable () -> Unit = {}

/**
 * Draws the navigation icon tinted with a colour resource.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda-173452759`: @Composable () -> Unit = {
        Icon(
            Icons.Filled.ArrowBack,
            stringResource(2131821119),
            tint = colorResource(2131099682),
        )
}
