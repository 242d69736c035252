/*
 * Holds one row-scoped lambda that shows a single string resource and ignores its RowScope;
 * sibling lambdas in this package use the same string id.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object `ComposableSingletons$AlertsKt` {
    val `lambda-1` = @Composable { _: RowScope ->
        Text(
            stringResource(2131821139)
        )
    }
}
