package com.zalderex.app.composables.views.lists

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalderex.app.composables.views.account.`heartButtonLambda-1`

// Shared composable lambdas used by the add-to-list view.
public object ComposableSingletonsAddToListViewKt {
    // Makes the add-to-list button clickable with the given action.
    public val `lambda-1`: @Composable (() -> Unit) -> Unit =
            { onTap ->
                `heartButtonLambda-1`(onTap)
            }

    /**
     * Takes a RowScope receiver, so it fits only a Row-style content slot such as a button's. It
     * captures no state, so one instance is shared by every call.
     */
    public val `lambda-2`: @Composable RowScope.() -> Unit =
            {
                Text(stringResource(2131821227))
            }

    /**
     * Uses the same string resource as lambda-3 of the my-list view, so both screens show the same
     * label.
     */
    public val `lambda-3`: @Composable RowScope.() -> Unit =
            {
                Text(stringResource(2131821120))
            }

    // Empty content for the sheet alert.
    public val `lambda-4`: @Composable ColumnScope.() -> Unit =
            {
            }
}
