/*
 * Shows the free-text deletion reason screen, taking its heading and optional subtitle from the
 * first "other" option of the first delete-account info block in the shared index, and keeping the
 * typed text in local Compose state. Continue hands that text, with no predefined option, to the
 * deletion confirmation route. Cancel drops the text and returns to the Account tab root. A
 * missing index, info block or option leaves an empty heading and no subtitle, but the form and
 * buttons still appear.
 */
package com.zalderex.app.composables.screens.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.bodySize12
import app.media.bodySize15
import app.media.subtitleSize15
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.navigation.TabItem
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.forms.FormTextField
import com.zalderex.app.service.LocalInfo

@Composable
fun DeleteAccountOtherView() {
    val vm = LocalInfo.current
    val nav = LocalNav.current
    // Runs on every recomposition, so the navigation title is cleared again each time this screen
    // redraws.
    nav.setTitle("")

    // Each ?. step yields null on a missing index, a missing list or an empty list, so
    // option.value can be null. remember plus derivedStateOf keeps this lookup for the life of the
    // composition and re-evaluates it only when snapshot state read inside it changes.
    val option = remember {
        derivedStateOf {
            vm.index?.deleteAccountInfo?.firstOrNull()?.otherOption?.firstOrNull()
        }
    }

    val otherReason = remember {
        // The reason starts empty and lasts only while this composable stays in composition. It is
        // not reset when Continue is pressed.
        mutableStateOf("")
    }

    Column(
        Modifier
            .fillMaxSize(fraction = 1f)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = dimensionResource(id = R.dimen.screen_horizontal_padding))
            .padding(bottom = 24.dp)
    ) {

        // With no option the heading is rendered as an empty Text, so its vertical padding still
        // takes up space.
        Text(
            text = option.value?.title ?: "",
            modifier = Modifier
                .padding(vertical = 12.dp),
            style = MaterialTheme.typography.subtitleSize15()
        )

        // The subtitle and its 20.dp bottom gap appear only when the option has a non-null
        // subtitle.
        option.value?.subtitle?.let { text ->
            Text(
                text = text,
                modifier = Modifier
                    .padding(bottom = 20.dp),
                style = MaterialTheme.typography.bodySize15()
            )
        }

        // Each edit writes into otherReason, which recomposes the field with the new value.
        FormTextField(
            label = stringResource(id = R.string.account_delete_reason_other_label),
            value = otherReason.value,
            setValue = { otherReason.value = it },
            multiline = true,
            modifier = Modifier
                .height(140.dp),
        )

        Text(
            text = stringResource(id = R.string.account_delete_next_steps),
            style = MaterialTheme.typography.bodySize12(),
            modifier = Modifier
                .padding(top = 8.dp)
        )

        // Pushes the buttons to the bottom of the column
        Spacer(modifier = Modifier.weight(1f))

        HFEButton(
            title = stringResource(id = R.string.account_delete_continue),
            size = HFEButtonSize.Standard,
            style = HFEButtonStyle.Primary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp),
            onClick = { nav.navigateToDeleteAccountConfirmation(null, otherReason.value) }
        )

        HFEButton(
            title = stringResource(id = R.string.cancel),
            size = HFEButtonSize.Standard,
            style = HFEButtonStyle.Tertiary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            onClick = {
                nav.navigateToTabRoot(TabItem.Account)
            }
        )
    }
}
