/*
 * Builds the account tab as a scrolling column, with a header followed by one
 * FilterableContentModule per entry in the index's account list, wrapped in pull-to-refresh. A
 * pull calls refresh(), which runs in the composition's coroutine scope and calls user.refresh()
 * unless the last reload is within Config.Commerce.ticketForceReloadThrottling of now. The
 * refreshing flag it sets is shared by the pull state and the indicator.
 */
package com.zalderex.app.composables.screens.account

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.R
import com.zalderex.app.composables.views.account.AccountHeaderView
import com.zalderex.app.composables.views.shared.FilterableContentModule
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.absoluteSecondsToNow
import com.zalderex.app.service.Info
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalUser
import com.zalderex.app.service.UserSessionState
import java.time.ZonedDateTime
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AccountHomeView() {
    val info: Info = LocalInfo.current
    val scrollState = rememberScrollState()
    val user: UserSessionState = LocalUser.current
    val scope = rememberCoroutineScope()

    var refreshing by remember { mutableStateOf(false) }
    // Stays null until the first reload that actually runs, so the first pull always refreshes; it
    // is lost when the view leaves composition.
    var lastReload: ZonedDateTime? by remember { mutableStateOf(null) }

    fun refresh() = scope.launch {
        refreshing = true
        // Example: with a throttle of 60 and a reload 30 seconds ago, 30 <= 60, so nothing
        // reloads; after 61 seconds the else branch runs. The !! is needed because a delegated
        // local var cannot be smart-cast.
        if (lastReload != null &&
            lastReload!!.absoluteSecondsToNow <= Config.Commerce.ticketForceReloadThrottling
        ) { /* reloaded recently enough, skip */
        } else {
            user.refresh()
            // Set only when a reload ran, so skipped pulls do not push the throttle window
            // forward.
            lastReload = ZonedDateTime.now()
        }
        refreshing = false
    }

    val pullState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = ::refresh
    )

    Box(Modifier.pullRefresh(pullState)) {
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            AccountHeaderView()

            // If the index or its account list is null, only the header is shown.
            info.index?.account?.forEach {
                FilterableContentModule(module = it)
            }
        }
        PullRefreshIndicator(
            refreshing,
            pullState,
            Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(id = R.color.hfe_purple)
        )
    }
}

@Composable
@Preview
private fun AccountHomeViewPreview() {
    AccountHomeView()
}
