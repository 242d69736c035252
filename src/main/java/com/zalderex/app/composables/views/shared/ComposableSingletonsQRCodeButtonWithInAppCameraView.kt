/*
 * Holds three text lambdas, each showing one string resource. lambda-1 takes a RowScope it
 * ignores, so it fits row slots, while lambda-2 and lambda-3 take no parameters.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object `ComposableSingletons$QRCodeButtonWithInAppCameraViewKt` {
    val `lambda-1` = @Composable { _: RowScope ->
        Text(
            stringResource(2131821139)
        )
    }

    val `lambda-2` = @Composable {
        Text(
            stringResource(2131820967)
        )
    }

    val `lambda-3` = @Composable {
        Text(
            stringResource(2131820968)
        )
    }
}
