/*
 * Draws the account header: a trailing envelope icon that opens InboxActivity, then a centered
 * column with a label that navigates to the "profile" route, the user's name or a welcome
 * fallback, and two action links. User, navigation and context all come from composition locals.
 * The displayed name is a derived state keyed on login status and account, so it is rebuilt when
 * either changes.
 */
package com.zalderex.app.composables.views.account

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.headerStyle
import app.media.labelStyle
import com.zalderex.app.activities.InboxActivity
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularE
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.Action
import com.zalderex.app.service.AnalyticsSource
import com.galsavan.iterableapi.ui.inbox.InboxMode
import com.zalderex.app.service.LocalUser

@Composable
fun AccountHeaderView() {
    val user = LocalUser.current
    val nav = LocalNav.current
    val typography = MaterialTheme.typography
    val context = LocalContext.current
    // Resolved here, outside the derived block, because stringResource is composable and cannot be
    // called inside the derivedStateOf lambda.
    val welcome = stringResource(2131820620)
    // The remember keys recreate the derived state when isLoggedIn or account changes. Logged out
    // gives welcome whatever the account holds. Logged in with a null account, a null name or a
    // name of only spaces also gives welcome. Any other name is shown as is.
    val nameOrWelcome by remember(user.isLoggedIn, user.account) {
        derivedStateOf {
            if (user.isLoggedIn) {
                val name = user.account?.name
                if (name != null) {
                    // takeIf returns null for a blank name, so the elvis operator falls back to
                    // welcome.
                    name.takeIf { !it.isBlank() } ?: welcome
                } else
                    welcome
            } else {
                welcome
            }
        }
    }
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Row {
            // The weighted Spacer takes the remaining width of the Row, pushing the envelope Box
            // to the trailing edge.
            Spacer(Modifier.weight(1f))
            Box(
                Modifier
                    .padding(top = 9.dp, end = dimensionResource(2131165426))
                    .noRippleClickable {
                        // Opens the Iterable message inbox
                        val intent = Intent(context, InboxActivity::class.java)
                        // The empty-inbox title and body are resolved from resources at tap time
                        // and passed as string extras under these keys.
                        intent.putExtra("noMessagesTitle", context.getString(2131821167))
                        intent.putExtra("noMessagesBody", context.getString(2131821165))
                        // The enum value travels as a Serializable extra.
                        intent.putExtra("inboxMode", InboxMode.ACTIVITY)
                        intent.putExtra("itemLayoutId", 2131558462)
                        context.startActivity(intent)
                    }
            ) {
                FontIcon(
                    FontAwesomeRegularE.Icon.envelope,
                    size = 24.dp,
                    color = colorResource(2131099682)
                )
            }
        }
        Column(
            Modifier.padding(bottom = dimensionResource(2131165426)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(2131165426)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label is uppercased at runtime rather than stored that way, and tapping it
            // routes through HFENav to "profile".
            Text(
                stringResource(2131820584).uppercase(),
                modifier = Modifier.noRippleClickable { HFENav.navigateToRoute(nav, "profile") },
                color = colorResource(2131099682),
                style = typography.labelStyle()
            )
            Text(nameOrWelcome, style = typography.headerStyle())
            Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(2131165426))) {
                // ActionLink hands its click handler in as it, and the Text attaches it with
                // noRippleClickable. The AnalyticsSource value identifies which header link was
                // tapped.
                ActionLink(Action(Action.ActionType.MyLists), AnalyticsSource.AccountHeaderMyLists) {
                    Text("My Lists", Modifier.noRippleClickable(it))
                }
                ActionLink(Action(Action.ActionType.Alerts), AnalyticsSource.AccountHeaderAlerts) {
                    Text("Alerts", Modifier.noRippleClickable(it))
                }
            }
        }
    }
}
