/*
 * Holds ready-made composable lambdas for the my-list view: an edit icon that runs a
 * caller-supplied action on tap without a ripple, and several text labels read from string
 * resources. Each value is built once and reused, so callers pass these objects as slot content
 * instead of writing new lambdas.
 */
package com.zalderex.app.composables.views.lists

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularP
import com.zalderex.app.forks.fontawesome.FontIcon

// Shared composable lambdas used by the my-list list view.
public object ComposableSingletonsMyListListViewKt {
    // Edit icon that runs the given action when tapped.
    public val `lambda-1`: @Composable (() -> Unit) -> Unit =
            { onClick ->
                FontIcon(
                    FontAwesomeRegularP.Icon.penToSquare,
                    size = 16.dp,
                    color = colorResource(2131099682),
                    modifier = Modifier.noRippleClickable(onClick)
                )
            }

    /**
     * The RowScope receiver lets this fill Row-scoped slots; both the label and its color come
     * from resources.
     */
    public val `lambda-2`: @Composable RowScope.() -> Unit =
            {
                Text(stringResource(2131821211), color = colorResource(2131099732))
            }

    /**
     * Uses the same string resource as lambda-3 in the add-to-list singletons, so both views show
     * one label.
     */
    public val `lambda-3`: @Composable RowScope.() -> Unit =
            {
                Text(stringResource(2131821120))
            }

    /**
     * Has no receiver, so it fits plain composable slots; no color is given, so Text keeps its
     * default styling.
     */
    public val `lambda-4`: @Composable () -> Unit =
            {
                Text(stringResource(2131821213))
            }

    public val `lambda-5`: @Composable () -> Unit =
            {
                Text(stringResource(2131821212))
            }
}
