/*
 * Shows the user's cached entitlements under a row of tabs. EntitlementsView keeps the chosen tab
 * in saveable state and animates between one EntitlementsListView per tab. Each list keeps only
 * the cached entitlement groups that match its tab and lets the tab split them into two sections.
 * It then shows either an empty state, or a scrolling column with an optional help banner above
 * both sections. A section with a title shows three rows until its header toggle expands it.
 */
package com.zalderex.app.composables.screens.entitlements

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.media.bodyStyle
import app.media.captionStyle
import app.media.headerStyle
import app.media.labelStyle
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.composables.views.shared.TopTabBarView
import com.zalderex.app.composables.views.shared.tabbedContentTransition
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.Entitlement
import com.zalderex.app.service.AnalyticsSource
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalUser

@Composable
fun EntitlementsView(initialSelectedTab: EntitlementsTabs) {
    val nav = LocalNav.current
    val info = LocalInfo.current
    // This runs during composition, so the title is set again on every recomposition of this view.
    nav.setTitle(stringResource(R.string.entitlements_title))

    // rememberSaveable keeps the chosen tab across configuration changes; initialSelectedTab only
    // seeds the first composition, so a later change to the argument does not reset the tab.
    var selectedTab by androidx.compose.runtime.saveable.rememberSaveable() {
        mutableStateOf(initialSelectedTab)
    }
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The tab bar gets every enum entry in declaration order, and a pick writes selectedTab,
        // which retargets the AnimatedContent below.
        TopTabBarView(EntitlementsTabs.entries.toList(), selectedTab, { newValue -> selectedTab = newValue })
        AnimatedContent(
            targetState = selectedTab,
            transitionSpec = { tabbedContentTransition() },
            label = "EntitlementsListView"
        ) { value ->
            EntitlementsListView(value)
        }
    }
}

@Composable
fun EntitlementsListView(tab: EntitlementsTabs) {
    val userSessionState = LocalUser.current
    val info = LocalInfo.current

    // These remember calls take no keys, so each list keeps the tab from its first composition.
    // AnimatedContent composes a separate list for each target tab. derivedStateOf recomputes only
    // when snapshot state read inside it changes.
    val tabEntitlements by remember {
        androidx.compose.runtime.derivedStateOf {
            // Each element is a group, classified by its first entry's status; an empty group has
            // no first entry and compares as null.
            userSessionState.getCachedEntitlements().orEmpty().filter { it.firstOrNull()?.entitlementStatus == tab.entitlementType }
        }
    }

    val firstSection by remember {
        androidx.compose.runtime.derivedStateOf {
            tab.firstSectionEntitlements(tabEntitlements)
        }
    }

    val secondSection by remember {
        androidx.compose.runtime.derivedStateOf {
            tab.secondSectionEntitlements(tabEntitlements)
        }
    }

    // The comparison with false is true both when secondSection is null and when it is empty, so
    // the empty state shows only if neither section has a group.
    if (firstSection.isEmpty() && secondSection?.isEmpty() != false) {
        EntitlementsListEmptyStateView(tab)
    } else {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
        ) {
            // Only the first help item from the index is shown, and none if the index or the list
            // is missing.
            info.index?.entitlementsHelp?.firstOrNull()?.let { contentObject ->
                EntitlementsHelpView(contentObject)
            }
            EntitlementsListViewTickets(tab.firstSectionTitle(), firstSection)
            // A null second title means no header, and the section then shows every group
            // uncollapsed.
            EntitlementsListViewTickets(tab.secondSectionTitle(), secondSection)
        }
    }
}

@Composable
fun EntitlementsListViewTickets(title: String?, entitlements: List<List<Entitlement>>?) {
    // This flag is plain remember state for each section, so it is not saved and resets when the
    // section leaves composition.
    var expanded by remember { mutableStateOf(false) }

    // A null or empty list renders nothing, not even the header.
    if (entitlements?.isNotEmpty() == true) {
        title?.let {
            EntitlementsListViewHeader(
                it,
                entitlements.size,
                expanded,
                { expanded = !expanded }
            )
        }

        // A titled section shows only its first three rows until expanded.
        (if (expanded || title == null)
            entitlements
        else
            entitlements.take(3)).forEach {
                // Each row receives a whole group of entitlements, not a single one.
                EntitlementRowView(it)
            }
    }
}

@Composable
fun EntitlementsListViewHeader(
    title: String,
    count: Int,
    isExpanded: Boolean,
    setExpanded: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.dp0))
            .padding(top = dimensionResource(R.dimen.dp0), bottom = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier
                .weight(1f),
            style = MaterialTheme.typography.headerStyle(),
        )

        // The toggle appears only when the section has more rows than the collapsed three; with 5
        // groups it reads "see all" filled with 5, and collapsed shows 3.
        if (count > 3) {
            Text(
                text = (if (isExpanded) {
                    stringResource(R.string.see_less)
                } else {
                    stringResource(R.string.see_all).format(count)
                }).uppercase(),
                modifier = Modifier
                    .noRippleClickable(setExpanded),
                style = MaterialTheme.typography.labelStyle(),
                color = colorResource(R.color.hfe_gops),
            )
        }
    }
}

@Composable
fun EntitlementsListEmptyStateView(tab: EntitlementsTabs) {
    // The empty state centers the tab's own title and text horizontally.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.dp0))
            .padding(top = 9.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = tab.emptyTitle(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headerStyle()
        )
        Text(
            modifier = Modifier
                .padding(bottom = 5.dp),
            text = tab.emptyText(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyStyle()
        )
    }
}

@Composable
fun EntitlementsHelpView(content: ContentObject) {
    // The outer padding comes before background, so it forms a margin outside the rounded box; the
    // later padding insets the text inside it.
    Row(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.dp0))
            .padding(top = 9.dp)
            .background(colorResource(R.color.hfe_mercury), RoundedCornerShape(4.dp))
            .padding(horizontal = 12.dp)
            .padding(vertical = 9.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            modifier = Modifier.weight(weight = 1f, true),
            text = content.subtitle.orEmpty(),
            color = Color.White,
            style = MaterialTheme.typography.captionStyle().copy(fontSize = 11.sp),
            textAlign = TextAlign.Start
        )

        // The call-to-action shows only when there is cta text and at least one action; only the
        // first action is used, and ActionLink supplies the click handler, tagged with the
        // EntitlementsHelp analytics source.
        content.cta?.let { cta ->
            content.action.firstOrNull()?.let { action ->
                ActionLink(action, AnalyticsSource.EntitlementsHelp) { onClick ->
                    Text(
                        modifier = Modifier
                            .noRippleClickable(onClick),
                        text = cta.uppercase(),
                        color = Color.White,
                        style = MaterialTheme.typography.labelStyle(),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
