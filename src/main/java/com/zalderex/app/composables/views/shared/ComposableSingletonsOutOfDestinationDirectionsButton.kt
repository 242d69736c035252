/*
 * Holds four text lambdas, each showing one string resource. lambda-1 and lambda-3 take no
 * parameters, while lambda-2 and lambda-4 take a RowScope they ignore, so each pair fits a
 * different kind of content slot.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object `ComposableSingletons$OutOfDestinationDirectionsButtonKt` {
    val `lambda-1` = @Composable {
        Text(
            stringResource(2131821565)
        )
    }

    val `lambda-2` = @Composable { _: RowScope ->
        Text(
            stringResource(2131821139)
        )
    }

    val `lambda-3` = @Composable {
        Text(
            stringResource(2131821564)
        )
    }

    val `lambda-4` = @Composable { _: RowScope ->
        Text(
            stringResource(2131821120)
        )
    }
}
