/*
 * Defines three fixed composables that each show one Text read from a string resource. The first
 * two run with a RowScope receiver and the third takes no receiver, so each fits a different kind
 * of composable slot.
 */
package com.zalderex.app.composables.views.media

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

// Label lambdas used by the media details type content.
@Suppress("ObjectPropertyName", "ktlint:standard:backing-property-naming")
object ComposableSingletons {
    /**
     * These are vals on an object, so each lambda is created once and the same instance is shared
     * by every caller.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = 2131821365))
    }
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = 2131821138))
    }
    val `lambda-3`: @Composable () -> Unit = {
        Text(text = stringResource(id = 2131821366))
    }
}
