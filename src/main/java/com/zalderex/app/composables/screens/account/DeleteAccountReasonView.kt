/*
 * Shows the details of one predefined account-deletion reason, found by id among the options of
 * the first delete-account info block in the shared index. The screen lists the option's title,
 * optional subtitle and optional HTML content, then buttons for any alternative actions the option
 * offers, or a plain Cancel button if it has none. A Continue button then passes the chosen
 * option, with no free-text reason, to the deletion confirmation route. If the id matches nothing,
 * the screen renders empty.
 */
package com.zalderex.app.composables.screens.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.bodySize15
import app.media.subtitleSize15
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.navigation.TabItem
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.forks.htmlcompose.HtmlText
import com.zalderex.app.service.AnalyticsSource
import com.zalderex.app.service.LocalInfo

@Composable
fun DeleteAccountReasonView(reasonId: String) {

    val vm = LocalInfo.current

    // The first option whose id equals reasonId wins, so duplicate ids resolve to the earlier
    // entry. This lookup is not remembered and runs again on every recomposition.
    val option = vm.index
        ?.deleteAccountInfo?.firstOrNull()
        ?.options
        ?.firstOrNull {
            it.id == reasonId
        }

    // The early return comes before LocalNav is read and the title is cleared, so an unknown id
    // leaves both the content and the current title untouched.
    if (option == null) {
        return
    }

    val nav = LocalNav.current
    nav.setTitle("")

    Column(
        Modifier
            .fillMaxSize(fraction = 1f)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = dimensionResource(id = R.dimen.screen_horizontal_padding))
            .padding(bottom = 24.dp)
    ) {

        Text(
            text = option.title,
            modifier = Modifier
                .padding(vertical = 12.dp),
            style = MaterialTheme.typography.subtitleSize15()
        )

        option.deleteOptionSubtitle?.let { text ->
            Text(
                text = text,
                modifier = Modifier.padding(bottom = 4.dp),
                style = MaterialTheme.typography.bodySize15(),
            )
        }

        // The content goes through HtmlText rather than Text, so it is treated as HTML markup and
        // not as plain text.
        option.content?.let { text ->
            HtmlText(
                text = text,
                modifier = Modifier
                    .padding(bottom = 32.dp),
                style = MaterialTheme.typography.bodySize15(),
            )
        }

        // Pushes the buttons to the bottom of the column
        Spacer(modifier = Modifier.weight(1f))

        if (option.validActions.isNotEmpty()) {

            // Entries whose action list is empty are skipped, but index still counts them. With
            // three entries where the first has no action, the buttons shown are for indices 1 and
            // 2, and both are Secondary, so no Primary button appears.
            option.validActions.forEachIndexed { index, action ->

                action.action.firstOrNull()?.let {
                    ActionLink(
                        action = it,
                        module = AnalyticsSource.DeleteAccountAlternative
                    ) {
                        HFEButton(
                            title = action.cta ?: "",
                            size = HFEButtonSize.Standard,
                            style = if (index == 0) HFEButtonStyle.Primary else HFEButtonStyle.Secondary,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 6.dp),
                            onClick = it,
                        )
                    }
                }
            }
        } else {
            // Shown only when the option lists no valid actions. It uses the default button style
            // and returns to the Account tab root.
            HFEButton(
                title = stringResource(id = R.string.cancel),
                size = HFEButtonSize.Standard,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp),
                onClick = {
                    nav.navigateToTabRoot(TabItem.Account)
                }
            )
        }

        HFEButton(
            title = stringResource(id = R.string.account_delete_continue),
            style = HFEButtonStyle.Tertiary,
            size = HFEButtonSize.Standard,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            onClick = { nav.navigateToDeleteAccountConfirmation(option, null) }
        )
    }
}
