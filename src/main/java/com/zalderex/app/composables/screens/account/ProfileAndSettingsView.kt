/*
 * Builds the settings screen from the composition locals for navigation, park info and the user.
 * It sets the title, then fills a scrolling column: the four account fields and the
 * change-password button only for a signed-in user whose account is loaded, the privacy and terms
 * links for everyone, and the delete-account and sign-out buttons for any signed-in user.
 * Recomposition reruns the whole body, so the title is set again on each pass.
 */
package com.zalderex.app.composables.screens.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.bodyStyle
import app.media.captionStyle
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.BaseRoutes
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.TertiaryButton
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalUser
import com.zalderex.app.service.UserManager

/**
 * The signed-in account's contact details with the account's actions: change the password, read
 * the privacy policy and terms, delete the account, sign out (which goes back to the account tab).
 */
@Composable
fun ProfileAndSettingsView() {
    val nav = LocalNav.current
    val info = LocalInfo.current
    val user = LocalUser.current
    val context = LocalContext.current
    // The policy navigation helpers take a coroutine scope, and this one is cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    nav.setTitle(stringResource(R.string.settings))

    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(dimensionResource(R.dimen.x1_5)),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Copied into a local so the null check holds for every read below.
        val account = user.account
        if (user.isLoggedIn && account != null) {
            // Label and value pairs keep the four rows in this order; a null value shows as an
            // empty line under its label.
            listOf(
                R.string.first_name to account.firstName, R.string.last_name to account.lastName,
                R.string.email to account.emailAddress, R.string.phone_number to account.phoneNumber
            ).forEach { (label, value) ->
                Column {
                    Text(stringResource(label), style = MaterialTheme.typography.captionStyle())
                    Text(value.orEmpty(), style = MaterialTheme.typography.bodyStyle())
                }
            }
            HFEButton(stringResource(R.string.profile_change_password), modifier = Modifier.fillMaxWidth(), size = HFEButtonSize.Standard, style = HFEButtonStyle.Secondary) {
                HFENav.navigateToRoute(nav, "changePassword")
            }
        }
        TertiaryButton(stringResource(R.string.privacy_policy)) { nav.navigateToPrivacyPolicy(scope, context, info) }
        TertiaryButton(stringResource(R.string.terms_of_service)) { nav.navigateToTermsOfService(scope, context, info) }
        // Checked apart from the block above, so a signed-in user whose account has not loaded
        // still gets delete and sign-out.
        if (user.isLoggedIn) {
            TertiaryButton(stringResource(R.string.Delete_My_Account)) { HFENav.navigateToRoute(nav, BaseRoutes.DeleteAccountReasons.route) }
            HFEButton(stringResource(R.string.profile_sign_out), modifier = Modifier.fillMaxWidth(), size = HFEButtonSize.Standard) {
                UserManager.logout()
                nav.popBackStack()
            }
        }
    }
}
