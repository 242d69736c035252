/*
 * Supplies two composable lambdas for a search control: a label and a 24dp magnifying-glass icon,
 * both reading the general_Search string.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.media.bodySize15
import androidx.compose.ui.unit.dp
import com.zalderex.app.R
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularM
import com.zalderex.app.forks.fontawesome.FontIcon

/**
 * maxLines = 1 keeps the label on one line.
 */
val searchTextLambda: @Composable () -> Unit =
    {
        Text(stringResource(R.string.general_Search), maxLines = 1, style = MaterialTheme.typography.bodySize15())
    }

/**
 * The icon's content description uses the same string the label shows, so both say the same word.
 */
val searchIconLambda: @Composable () -> Unit =
    {
        FontIcon(
            FontAwesomeRegularM.Icon.magnifyingGlass,
            size = 24.dp,
            contentDescription = stringResource(R.string.general_Search),
            tint = colorResource(R.color.textMain),
        )
    }
