/*
 * Shows a scrollable list of reasons for deleting the account and routes the user onward based on
 * the one they pick. The list comes from the first deleteAccountInfo entry in the info index.
 * DeleteAccountReasonsView holds the selection and passes each row only an isSelected flag and a
 * click lambda, so the rows keep no state. The button at the bottom reads that selection and
 * chooses between the confirmation screen, the reason-detail route and the "other" route.
 */
package com.zalderex.app.composables.screens.account

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.headerStyle
import com.zalderex.app.composables.navigation.BaseRoutes
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.shared.modules.HFERadioButton
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.replaceArgs
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.DeleteAccountOption
import com.zalderex.app.model.DeleteOptionOrOther
import com.zalderex.app.service.LocalInfo

/**
 * Stateless row for one reason. The caller decides whether it is selected, and onClick is its only
 * way to report a tap.
 */
@Composable
fun DeleteAccountReasonOptionView(option: DeleteOptionOrOther, isSelected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, listOf(Edge.Bottom), colorResource(2131099954))
            .padding(vertical = 12.dp)
            .noRippleClickable(onClick),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // weight(1f) gives the text column all the width the radio button does not need, so the
        // radio button stays at the trailing edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            Text(option.deleteOptionTitle, style = MaterialTheme.typography.headerStyle())
            // Copying the subtitle into a local lets the null check smart-cast it, which a
            // property declared in another module does not allow.
            val deleteOptionSubtitle = option.deleteOptionSubtitle
            if (deleteOptionSubtitle != null) {
                // The subtitle is only revealed for the selected option
                AnimatedVisibility(visible = isSelected) {
                    Text(
                        deleteOptionSubtitle,
                        color = colorResource(2131099972),
                        style = MaterialTheme.typography.headerStyle()
                    )
                }
            }
        }
        // The radio button gets the same onClick as the row, so tapping either one selects the
        // option.
        HFERadioButton(isSelected, onClick)
    }
}

@Composable
fun DeleteAccountReasonsView() {
    val info = LocalInfo.current
    // The selection starts as null, which keeps the button disabled. It survives recomposition but
    // is held with remember rather than rememberSaveable.
    var selectedOption by remember { mutableStateOf<DeleteOptionOrOther?>(null) }
    val nav = LocalNav.current
    // This runs on every recomposition and sets an empty title each time.
    nav.setTitle("")
    // Only the first entry is used. A null index, a null list or an empty list leaves the screen
    // blank.
    val deleteAccountInfo = info.index?.deleteAccountInfo?.firstOrNull()
    if (deleteAccountInfo != null) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = dimensionResource(2131165426))
                .padding(bottom = 24.dp)
        ) {
            val optionsTitle = deleteAccountInfo.optionsTitle
            if (optionsTitle != null) {
                Text(
                    optionsTitle,
                    modifier = Modifier.padding(vertical = 12.dp),
                    style = MaterialTheme.typography.headerStyle()
                )
            }
            // A row counts as selected when its deleteOptionId equals the selected one's. If two
            // options share an id, tapping either marks both as selected.
            for (option in deleteAccountInfo.optionsWithOther) {
                DeleteAccountReasonOptionView(
                    option,
                    selectedOption?.deleteOptionId == option.deleteOptionId,
                    { selectedOption = option }
                )
            }
            Spacer(Modifier.weight(1f))
            // Enabled only after a choice is made. If the selection is neither a
            // DeleteAccountOption nor a ContentObject, a click does nothing.
            HFEButton(
                stringResource(2131821123),
                modifier = Modifier.fillMaxWidth(),
                disabled = selectedOption == null,
                size = HFEButtonSize.Standard,
                onClick = {
                    when (val selected = selectedOption) {
                        is DeleteAccountOption -> {
                            // An option with neither content nor actions skips the detail screen
                            // and goes straight to confirmation, with null as the second argument.
                            if (!selected.hasContent && !selected.hasActions) {
                                nav.navigateToDeleteAccountConfirmation(selected, null)
                            } else {
                                // The option's id fills the reasonId placeholder in the route
                                // template.
                                HFENav.navigateToRoute(nav, 
                                    BaseRoutes.DeleteAccountReason.route.replaceArgs(mapOf("reasonId" to selected.id))
                                )
                            }
                        }
                        is ContentObject -> HFENav.navigateToRoute(nav, BaseRoutes.DeleteAccountOther.route)
                        else -> {}
                    }
                }
            )
        }
    }
}
