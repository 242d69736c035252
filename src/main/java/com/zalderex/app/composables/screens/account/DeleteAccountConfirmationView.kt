/*
 * Shows a confirmation screen for deleting the signed-in account, with its title, subtitle and
 * reason taken from LocalInfo and the user's name and email from LocalUser. Tapping the
 * destructive button sets the view model's loading flag and sends a DeleteAccountRequest through
 * APIClient. The callback clears the flag, then either sets deleteSucceeded and tracks an
 * analytics event or stores the failure as the view model's error for the error sheet. All of this
 * state lives in the view model, so it outlives recomposition and drives the loading container,
 * the error sheet and the success alert.
 */
package com.zalderex.app.composables.screens.account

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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.media.bodySize12
import app.media.bodySize15
import app.media.headerSize10
import app.media.subtitleSize15
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.navigation.TabItem
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.APIErrorSheetIfAvailableView
import com.zalderex.app.composables.views.shared.AlertOK
import com.zalderex.app.composables.views.shared.LoadingContainer
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularU
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.api.requestresponse.DeleteAccountRequest
import com.zalderex.app.service.APIClient
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalUser
import com.zalderex.app.service.Result2

@Composable
fun DeleteAccountConfirmationView(reasonId: String?, other: String?) {
    val info = LocalInfo.current
    // Looks up reasonId among the options of the first deleteAccountInfo entry. It is null when
    // any link in the chain is missing or no id matches, and it is used only in the analytics
    // event.
    val option = info.index?.deleteAccountInfo?.firstOrNull()?.options?.firstOrNull { it.id == reasonId }
    val nav = LocalNav.current
    val model: DeleteAccountConfirmationViewModel = hiltViewModel()

    // Runs on every recomposition and leaves the navigation title blank.
    nav.setTitle("")
    
    // Takes the first confirmation entry of the first deleteAccountInfo. When any link is null,
    // the title shows as empty text and the subtitle is skipped.
    val content by remember {
        derivedStateOf {
            info.index?.deleteAccountInfo?.firstOrNull()?.confirmation?.firstOrNull()
        }
    }
    
    // The flag is true from the tap on delete until the API callback runs.
    LoadingContainer(isLoading = model.loading.value, modifier = Modifier.fillMaxSize()) {
        // Read inside the container, so it is read again whenever the content recomposes after a
        // delete or refresh.
        val account = LocalUser.current.account

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = dimensionResource(2131165426))
                .padding(bottom = 24.dp)
        ) {
            Text(text=content?.title ?: "", style = MaterialTheme.typography.headerSize10(), modifier = Modifier
                .padding(vertical = 12.dp))
            
            // With no signed-in account, the name and email block is left out and the layout goes
            // straight from title to subtitle.
            if (account != null) {
                Column(modifier = Modifier.padding(bottom = 12.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        FontIcon(
                            FontAwesomeRegularU.Icon.user,
                            size = 16.dp,
                        )
                        Text(text=account.name, style = MaterialTheme.typography.bodySize15())
                    }
                    // A null email address shows as empty text.
                    Text(text=account.emailAddress ?: "", style = MaterialTheme.typography.bodySize12())
                }
            }
            
            content?.subtitle?.let {
                Text(text=it, style = MaterialTheme.typography.subtitleSize15(), modifier = Modifier
                    .padding(bottom = 4.dp))
            }
            
            // Pushes the buttons below the content
            Spacer(Modifier.weight(1f))
            
            // Loading is cleared at the top of the callback, before the result is checked, so it
            // ends on success, on failure and on any other Result2 case.
            HFEButton(
               title = stringResource(R.string.Delete_My_Account),
               modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
              size = HFEButtonSize.Standard,
               style = HFEButtonStyle.PrimaryDestructive,
               onClick = {
                   model.loading.value = true  // Start loading
                   val input = DeleteAccountRequest()
                   APIClient.Account.DeleteAccount(input).call { result ->
                       model.loading.value = false  // Stop loading

                       // Result2 cases other than Success and Failure are ignored apart from
                       // clearing loading.
                       when (result) {
                           is Result2.Success -> {
                               // Setting this flag shows the alert below on the next
                               // recomposition.
                               model.deleteSucceeded.value = true
                               AnalyticsService.trackEvent(AnalyticsEvent.DeleteAccount(option,other))
                           }
                           is Result2.Failure -> {
                               // Writes through the ErrorStateHolder setter into errorState, which
                               // APIErrorSheetIfAvailableView reads from the same model.
                               model.error = result.failure

                           }
                           else -> {}
                       }
                   }
               }
           )
            
            // Cancel button
            HFEButton(
                title = stringResource(R.string.Cancel),
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                size = HFEButtonSize.Standard,
                style = HFEButtonStyle.Tertiary,
                onClick = { nav.navigateToTabRoot(TabItem.Account) }
            )
        }
    }
    
    // Placed outside LoadingContainer, so a failure can be shown whatever the loading state.
    APIErrorSheetIfAvailableView(model)
    
    // onDismiss does nothing, so only OK closes the alert. The flag is cleared after the refresh
    // and the navigation, and until then the alert stays up.
    if (model.deleteSucceeded.value) {
        AlertOK(
            title = stringResource(R.string.Delete_My_Account_),
            text = stringResource(R.string.Your_account_has_been_deleted),
            onDismiss = {},
            onOk = {
                model.userManager.refresh()
                nav.navigateToTabRoot(TabItem.Account)
                model.deleteSucceeded.value = false
            }
        )
    }
}
