/*
 * Compose UI for adding one or more MyListItem values to the user's lists from a bottom sheet, and
 * for removing a single item from a list after confirmation. modifyingView holds the logic. It
 * reads the list manager, navigation and snackbar host from composition locals and works out
 * whether its single item is already in any list. It then passes that flag and a sheet-opening
 * callback to a content lambda supplied by the caller. The sheet lists each list as a rowView,
 * followed by a create row backed by createListButtonView. addToListView wraps all of this as a
 * heart icon, and squarePlusView draws the plus tile used for the create row and for empty lists.
 */
package com.zalderex.app.composables.views.lists

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.bodySize10
import app.media.bodyStyle
import app.media.captionSize9
import app.media.labelStyle
import app.media.subtitleSize15
import app.media.subtitleSize17
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.screens.lists.CreateOrRenameListContract
import com.zalderex.app.composables.views.components.SheetAlert
import com.zalderex.app.composables.views.shared.HFESnackBarData
import com.zalderex.app.composables.views.shared.showSnackbar
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularH
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidH
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.MediaItem
import com.zalderex.app.model.MyList
import com.zalderex.app.model.MyListBase
import com.zalderex.app.model.MyListItem
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.LocalMyListsManager
import com.zalderex.app.service.LocalSnackbarHostState
import com.zalderex.app.themes.POITheme
import kotlinx.coroutines.launch

/**
 * Uses the same padding, spacing and 48dp leading tile as rowView so the create row lines up with
 * the list rows above it. The caller passes in the click handling through modifier.
 */
@Composable
fun createRowView(modifier: Modifier) {
    Row(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        squarePlusView(
            width = 48.dp,
            height = 48.dp
        )
        Text(
            text = stringResource(R.string.create_new_list).uppercase(),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.systemGrayColor),
            style = MaterialTheme.typography.labelStyle()
        )
    }
}

/**
 * Shared add/remove flow. items may hold several entries, but the "already in list" and removal
 * paths only apply when it holds exactly one. A non-null fromList sends a CopiedParkList event
 * with its title on every add. A non-null analyticsEvent is also tracked on every add.
 */
@Composable
fun modifyingView(
    items: List<MyListItem>,
    fromList: MyListBase? = null,
    analyticsEvent: AnalyticsEvent? = null,
    content: @Composable (isItemInList: Boolean, callback: () -> Unit) -> Unit
) {

    val listManager = LocalMyListsManager.current
    val toasts = LocalSnackbarHostState.current
    val nav = LocalNav.current
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Records which list was tapped, so that the confirm button in the prompt removes the item
    // from that list. Both states live in modifyingView, so they persist while the sheet content
    // recomposes.
    val listFromWhichToRemove = remember { mutableStateOf<MyList?>(null) }
    val showRemovePrompt = remember { mutableStateOf(false) }
    // True only when the first item is a MediaItem. An empty list gives false. It picks the media
    // or the generic title and subtitle strings for the sheet.
    val isMedia = (items.firstOrNull() as? MediaItem) != null

    // The steps run in order: add every item, track analytics, close the sheet, then show the
    // snackbar. showSnackbar suspends until the snackbar is dismissed or its action is tapped.
    // Only the "view list" action, which returns ActionPerformed, navigates to the list that was
    // just filled.
    fun addToList(list: MyList) {
        list.add(items)

        fromList?.let {
            AnalyticsService.trackEvent(AnalyticsEvent.CopiedParkList(it.title))
        }
        analyticsEvent?.let {
            AnalyticsService.trackEvent(it)
        }

        nav.hideBottomSheet(scope, null)

        scope.launch {
            val result = toasts.showSnackbar(
                HFESnackBarData(
                    FontAwesomeSolidH.Icon.heart,
                    context.getString(R.string.media_added_feedback),
                    context.getString(R.string.view_list)
                )
            )
            if (result == SnackbarResult.ActionPerformed) {
                nav.navigateToMyList(list.id)
            }
        }
    }

    // The derivedStateOf is keyed on lastUpdated, so each change the manager reports builds a new
    // one and rescans all lists. With items = [a], the result is true if any list holds an entry
    // whose id equals a's id. With items = [a, b], the result is always false.
    val isInList by remember(
        // refresh this if lastUpdated changes
        listManager.lastUpdated
    ) {
        derivedStateOf {
            if (items.size != 1) {
                false
            } else {
                items.first().let { item ->
                    listManager.getAllLists().any { list ->
                        list.items.any { listActivity ->
                            listActivity.id == item.id
                        }
                    }
                }
            }
        }
    }

    // The caller decides how to draw the flag and when to call the callback. The callback only
    // opens the sheet; adding or removing happens inside it.
    content(
        isInList
    ) {
        nav.showBottomSheet(scope) {
            SheetAlert(
                true,
                title = stringResource(
                    if (isMedia) R.string.sheet_add_media_to_list_title
                    else R.string.sheet_add_item_to_list_title
                ),
                subtitle = stringResource(
                    if (isMedia) R.string.sheet_add_media_to_list_subtitle
                    else R.string.sheet_add_item_to_list_subtitle
                ),
                content = {
                    LazyColumn(
                        modifier = Modifier
                            .border(1.dp, listOf(Edge.Top, Edge.Bottom), colorResource(R.color.separatorColor))
                            .heightIn(max = 212.dp)
                            .padding(vertical = 6.dp)
                    ) {
                        // Lists are read each time the sheet content composes, so a list created
                        // via the create row shows up on the next composition.
                        val lists = listManager.getAllLists()

                        items(lists) { list ->
                            val contains = items.size == 1 && list.contains(items.first())
                            rowView(
                                list = list,
                                containsActivity = contains,
                                modifier = Modifier.clickable {
                                    // A tap on a list that already holds the item does not remove
                                    // it straight away. It stores the list and raises the prompt,
                                    // which is drawn below the LazyColumn inside the same sheet
                                    // content.
                                    if (contains) {
                                        listFromWhichToRemove.value = list

                                        // ask for confirmation before removing
                                        showRemovePrompt.value = true
                                    } else {
                                        addToList(list)
                                    }
                                }
                            )
                        }
                        // Stays as the last row. A list returned from the create screen goes
                        // through addToList exactly like a tapped list, so it is filled, tracked
                        // and announced the same way.
                        item {
                            createListButtonView(onCreate = { newList ->
                                addToList(newList)
                            }) { presentAction ->
                                createRowView(modifier = Modifier.clickable { presentAction() })
                            }
                        }
                    }

                    if (showRemovePrompt.value) {
                        // onDismissRequest does nothing, so a tap outside the dialog or a back
                        // press leaves it open, and only the two buttons clear showRemovePrompt.
                        // items.first() is safe to call on confirm, because the prompt is only
                        // raised when contains is true, which requires exactly one item. The title
                        // fills the format string with the item title and the list title, using
                        // empty strings when either is null.
                        AlertDialog(
                            onDismissRequest = {},
                            confirmButton = {
                                Button(onClick = {
                                    showRemovePrompt.value = false
                                    nav.hideBottomSheet(
                                        scope,
                                        null
                                    )
                                    listFromWhichToRemove.value?.remove(items.first())
                                    scope.launch {
                                        // Unlike the add snackbar, this one has no action, so its
                                        // result is not checked.
                                        toasts.showSnackbar(
                                            FontAwesomeRegularH.Icon.heart,
                                            context.getString(R.string.removed_from_list_feedback)
                                        )
                                    }
                                }) {
                                    Text(stringResource(R.string.remove_from_list))
                                }
                            },
                            dismissButton = {
                                Button(onClick = {
                                    showRemovePrompt.value = false
                                }) {
                                    Text(stringResource(android.R.string.cancel))
                                }
                            },
                            title = {
                                Text(
                                    String.format(
                                        stringResource(R.string.remove_from_list_prompt),
                                        items.firstOrNull()?.listItemtitle ?: "",
                                        listFromWhichToRemove.value?.title ?: ""
                                    )
                                )
                            }
                        )
                    }
                },
                buttons = {}
            )
        }
    }
}

/**
 * Single-item entry point with no analytics. It shows a solid heart when the item is in any list
 * and an outline heart otherwise, and a tap opens the sheet. The tint comes from the theme
 * override's accent when one is given, and is system gray otherwise.
 */
@Composable
fun addToListView(
    item: MyListItem, poiThemeOverride: POITheme? = null
) {
    modifyingView(
        items = listOf(item),
        fromList = null,
        analyticsEvent = null
    ) { isItemInList, callback ->
        val iconName =
            if (isItemInList) FontAwesomeSolidH.Icon.heart
            else FontAwesomeRegularH.Icon.heart
        FontIcon(
            icon = iconName,
            size = 22.dp,
            modifier = Modifier.noRippleClickable(callback),
            tint = (poiThemeOverride?.accentColor() ?: colorResource(R.color.systemGrayColor))
        )
    }
}

@Composable
fun createListButtonView(
    onCreate: (MyList) -> Unit,
    content: @Composable (presentAction: () -> Unit) -> Unit
) {

    // The launcher must be registered during composition, so this composable is kept separate from
    // the click that uses it. A null result, such as a cancelled creation, is dropped and onCreate
    // is not called.
    val launcher = rememberLauncherForActivityResult(
        contract = CreateOrRenameListContract()
    ) { list ->
        list?.let {
            onCreate(it)
        }
    }

    content {
        // The contract is launched with null input; the content lambda only decides where this
        // action is hooked up.
        launcher.launch(null)
    }
}

/**
 * One row per list in the sheet. An empty list (count 0) shows the plus tile instead of a preview,
 * and both are 48×48 so rows stay aligned. When containsActivity is true, a red "already in list"
 * label and an uppercase remove hint show that a tap will lead to removal rather than adding.
 */
@Composable
fun rowView(
    list: MyListBase,
    containsActivity: Boolean,
    modifier: Modifier
) {
    val typography = MaterialTheme.typography
    Row(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (list.count == 0) {
            squarePlusView(
                width = 48.dp,
                height = 48.dp
            )
        } else {
            MyListSquarePreview(
                list,
                48f,
                48f
            )
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = list.title,
                style = typography.subtitleSize15()
            )
            Text(
                text = list.totalLabel(),
                style = typography.bodySize10()
            )
        }

        if (containsActivity) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.already_in_list),
                    color = colorResource(R.color.labelRedColor),
                    style = typography.subtitleSize17()
                )
                Text(
                    text = stringResource(R.string.remove_caps).uppercase(),
                    color = colorResource(R.color.systemGrayColor),
                    style = typography.captionSize9()
                )
            }
        }
    }
}

/**
 * Draws a gray rounded square with a soft black shadow and a centred white "+" that has its own
 * drop shadow.
 */
@Composable
fun squarePlusView(
    width: Dp,
    height: Dp
) {
    val buttonColor = colorResource(R.color.systemGray6Color)

    // drawShadow comes before clip in the chain, so the rounded clip only shapes the background
    // drawn after it. The RectangleShape background is rounded by that clip.
    Box(
        modifier = Modifier
            .size(width, height)
            .drawShadow(
                color = Color.Black,
                alpha = 0.3f,
                borderRadius = 4.dp,
                offsetX = 1.dp,
                offsetY = 1.dp
            )
            .clip(RoundedCornerShape(4.dp))
            .background(buttonColor, shape = RectangleShape)
    ) {
        Text(
            text = "+",
            color = Color.White,
            style = MaterialTheme.typography.bodyStyle().copy(
                fontSize = 36.sp,
                shadow = Shadow(
                    color = Color.Black.copy(0.3f),
                    offset = Offset(0.0f, 2.0f),
                    blurRadius = 2f
                )
            ),
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
