package com.zalderex.app.composables.views.lists

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.o_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

// Shared composable lambdas used by the add-to-list view.
public object ComposableSingletonsAddToListViewKt {
    // Makes the add-to-list button clickable with the given action.
    public val `lambda-1`: ComposableLambda =
        composableLambdaInstance(-1927433742, false,
            @Composable { onTap: () -> Unit ->
                AddToListButton(Modifier.clickable(onClick = onTap))
            })

    /**
     * Takes a RowScope receiver, so it fits only a Row-style content slot such as a button's. It
     * captures no state, so one instance is shared by every call.
     */
    public val `lambda-2`: ComposableLambda =
        composableLambdaInstance(1939483735, false,
            @Composable fun RowScope.() {
                Text(stringResource(2131821227))
            })

    /**
     * Uses the same string resource as lambda-3 of the my-list view, so both screens show the same
     * label.
     */
    public val `lambda-3`: ComposableLambda =
        composableLambdaInstance(-891132651, false,
            @Composable fun RowScope.() {
                Text(stringResource(2131821120))
            })

    // Empty content for the sheet alert.
    public val `lambda-4`: ComposableLambda =
        composableLambdaInstance(-1832119134, false,
            @Composable fun o_2.() {
            })
}
