/*
 * Holds composable lambdas for a bell icon and for short text labels. Each icon lambda draws a
 * solid bell when its flag is true and a regular bell otherwise, at 22dp in one color resource,
 * and hands the callback to noRippleClickable as its click handler. Each text lambda shows one
 * string resource; some take a RowScope they ignore, so they fit row-scoped slots.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularB
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidB
import com.zalderex.app.forks.fontawesome.FontIcon

object `ComposableSingletons$AlertIconViewKt` {
    val `lambda-1` = @Composable { hasNotifications: kotlin.Boolean, callback: () -> Unit ->
        FontIcon(
            icon = (if (hasNotifications) FontAwesomeSolidB.Icon.bell else FontAwesomeRegularB.Icon.bell),
            color = colorResource(2131099682),
            size = 22.dp,
            modifier = Modifier
                .noRippleClickable(onClick = callback)
        )
    }

    /**
     * Builds the same icon as lambda-1; only the flag's name differs, so both render identically
     * for the same input.
     */
    val `lambda-2` = @Composable { isActive: kotlin.Boolean, callback: () -> Unit ->
        FontIcon(
            icon = if (isActive) FontAwesomeSolidB.Icon.bell else FontAwesomeRegularB.Icon.bell,
            color = colorResource(2131099682),
            size = 22.dp,
            modifier = Modifier.noRippleClickable(onClick = callback)
        )
    }

    val `lambda-3` = @Composable { _: RowScope ->
        Text(
            stringResource(2131821139)
        )
    }

    /**
     * Takes no scope, unlike lambda-3 and lambda-6, so it fits plain composable slots rather than
     * row content.
     */
    val `lambda-5` = @Composable {
        Text(
            stringResource(2131820623)
        )
    }

    val `lambda-6` = @Composable { _: RowScope ->
        Text(
            stringResource(2131821146)
        )
    }

    val `lambda-7` = @Composable {
        Text(
            stringResource(2131820624)
        )
    }
}
