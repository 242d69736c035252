/*
 * Holds two row-scoped lambdas, each showing one string resource as Text. Both ignore their
 * RowScope, so they can serve as row content such as a button label.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object `ComposableSingletons$LocationDependentButtonKt` {
    val `lambda-1` = @Composable { _: RowScope ->
        Text(
            stringResource(2131821146)
        )
    }

    val `lambda-2` = @Composable { _: RowScope ->
        Text(
            stringResource(2131821139)
        )
    }
}
