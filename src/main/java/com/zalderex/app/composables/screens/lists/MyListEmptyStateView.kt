/*
 * Renders a full-screen view for one list: its title, two fixed explanatory texts, buttons that
 * lead elsewhere, and a back arrow. Rename and delete controls appear only when the list is a
 * MyList whose id differs from the favorites list id. The list manager and navigator come from
 * composition locals. Deleting goes through the manager and then pops the back stack. Renaming is
 * delegated to RenameListButtonView, which launches an activity-result contract with the list id
 * and only lets the caller draw the clickable content.
 */
package com.zalderex.app.composables.screens.lists

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextAlign
import app.media.bodyStyle
import app.media.headerStyle
import app.media.labelStyle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularA
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularL
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularP
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.Action
import com.zalderex.app.model.MyList
import com.zalderex.app.model.MyListBase
import com.zalderex.app.service.AnalyticsSource
import com.zalderex.app.service.LocalMyListsManager
import modifiers.screenInsetsPadding

@Composable
fun MyListEmptyStateView(list: MyListBase) {
    val myListsManager = LocalMyListsManager.current
    val nav = LocalNav.current

    // The remember key is the manager's lastUpdated, so every change to it builds a new derived
    // state that re-reads list.title; without the key, a renamed title could stay stale.
    val listName by remember(
        myListsManager.lastUpdated,
    ) { derivedStateOf { list.title } }

    // This remember has no key, so it keeps the first list it saw. For a list that is not a
    // MyList, the safe cast yields null, which differs from the favorites id, giving true. That is
    // why each use below also checks list is MyList.
    val isEditable by remember { derivedStateOf { (list as? MyList)?.id != myListsManager.favorites.id } }

    val screenMargin = dimensionResource(R.dimen.screen_margin)
    val fonts = MaterialTheme.typography

    // LaunchedEffect(Unit) runs once when the view enters composition. It sets a transparent
    // status bar with dark icons; it does not rerun on recomposition.
    rememberSystemUiController().let {
        LaunchedEffect(Unit) {
            it.setStatusBarColor(Color.Transparent, darkIcons = true)
        }
    }

    // The content and the back button share one Box, so the IconButton declared later is drawn on
    // top of the Column, at its top-start corner.
    Box(modifier = Modifier.fillMaxSize().screenInsetsPadding()) {
        Column(
            modifier = Modifier
                .padding(screenMargin),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the one below both have weight 1f. They share the leftover height
            // equally, which centres the icon, title and texts and pushes the button group to the
            // bottom.
            Spacer(modifier = Modifier.weight(1f))

            FontIcon(
                icon = FontAwesomeRegularL.Icon.list,
                size = 40.dp,
                color = colorResource(R.color.n60),
            )

            Text(
                text = listName,
                color = colorResource(R.color.n60),
                style = fonts.headerStyle(),
                textAlign = TextAlign.Center,
            )

            // Shows the rename control only for an editable MyList; the smart cast lets list be
            // passed as a MyList.
            if (list is MyList && isEditable) {
                // No onRename callback is given, so the contract's result is not used here. The
                // row only receives the click handler that launches it.
                RenameListButtonView(list) { onClick ->
                    Row(
                        modifier = Modifier.noRippleClickable(onClick),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        FontIcon(
                            icon = FontAwesomeRegularP.Icon.penToSquare,
                            size = 12.dp,
                            color = colorResource(R.color.n50),
                        )

                        Text(
                            text = stringResource(R.string.my_list_action_rename).uppercase(),
                            color = colorResource(R.color.n50),
                            style = fonts.labelStyle(),
                        )
                    }
                }
            }

            Column(
                modifier = Modifier
                    .padding(horizontal = screenMargin)
                    .padding(top = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.my_list_empty_state_subtitle_2),
                    textAlign = TextAlign.Center,
                    style = fonts.bodyStyle(),
                )

                Text(
                    text = stringResource(R.string.my_list_empty_state_subtitle_3),
                    textAlign = TextAlign.Center,
                    style = fonts.bodyStyle(),
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            Column(
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                // Navigates with a route string that carries the Recommended tab's code as its
                // last path segment.
                HFEButton(
                    title = stringResource(R.string.my_list_empty_state_button_title),
                    modifier = Modifier.fillMaxWidth(),
                    leftIcon = FontAwesomeRegularL.Icon.list,
                    size = HFEButtonSize.Standard,
                    onClick = {
                        nav.navigate("myLists/${MyListsTabs.Recommended.code}")
                    },
                )

                // Wraps the smaller button with an Action of type Map and the
                // MyListEmptyStateExplore analytics source. The button's own onClick is empty.
                ActionLink(
                    action = Action(actionType = Action.ActionType.Map),
                    module = AnalyticsSource.MyListEmptyStateExplore,
                ) {
                    HFEButton(
                        title = stringResource(R.string.home_card_explore_button_primary_cta),
                        bgColorOverride = colorResource(R.color.n50),
                        size = HFEButtonSize.Small,
                        onClick = {},
                    )
                }

                if (isEditable && list is MyList) {
                    Text(
                        text = stringResource(R.string.my_toolbar_delete_list).uppercase(),
                        color = colorResource(R.color.n50),
                        style = fonts.labelStyle(),
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .noRippleClickable {
                                // Deletes before popping the back stack, so the manager has
                                // already dropped the list when this screen is left.
                                myListsManager.deleteList(list)
                                nav.popBackStack()
                            },
                    )
                }
            }
        }

        IconButton(
            onClick = { nav.popBackStack() },
            modifier = Modifier
                .padding(horizontal = 6.dp, vertical = 10.dp)
                .align(Alignment.TopStart),
        ) {
            FontIcon(
                icon = FontAwesomeRegularA.Icon.arrowLeftLong,
                size = 30.dp,
                color = colorResource(R.color.n80),
            )
        }
    }
}

/**
 * Lets callers supply any clickable content while this function owns the launcher, which must be
 * registered during composition rather than inside a click handler.
 */
@Composable
fun RenameListButtonView(
    list: MyList,
    onRename: ((MyList) -> Unit)? = null,
    content: @Composable (onClick: () -> Unit) -> Unit,
) {
    // The launcher stays registered across recompositions; the lambda runs when the launched
    // activity returns its result.
    val launcher = rememberLauncherForActivityResult(
        contract = CreateOrRenameListContract(),
    ) {
        // A null result is ignored. A non-null MyList is forwarded only if onRename was supplied.
        if (it != null) {
            onRename?.invoke(it)
        }
    }

    // The content receives a callback and decides where to attach it. Nothing launches until that
    // callback is invoked, for example by a tap.
    content {
        launcher.launch(list.id)
    }
}
