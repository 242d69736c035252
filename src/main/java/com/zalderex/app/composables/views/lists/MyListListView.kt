/*
 * Shows one list in a bottom sheet: a header with the title and an optional rename button, tabs
 * when the list is a MyList, an edit and sort bar, and a lazy column of items. MyListListView
 * takes its items from the selected tab and rebuilds them when the lists manager's lastUpdated
 * changes. It keeps a sort order that falls back to Distance or Alpha when the current order stops
 * applying. MyListListEditSortBar gets the sort and edit state and callbacks from it, and owns
 * only the delete confirmation dialog, which deletes through the lists manager and pops
 * navigation. MyListListEmptyStateView picks its text by tab type.
 */
package com.zalderex.app.composables.views.lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.media.bodyStyle
import app.media.headerStyle
import app.media.labelStyle
import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.screens.lists.ListTab
import com.zalderex.app.composables.screens.lists.RenameListButtonView
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.shared.BottomSheetHandle
import com.zalderex.app.composables.views.shared.SortOrder
import com.zalderex.app.composables.views.shared.TopTabBarView
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.conditional
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularP
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularT
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.MyList
import com.zalderex.app.model.MyListBase
import com.zalderex.app.model.MyListItem
import com.zalderex.app.model.ParkList
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalMyListsManager
import com.zalderex.app.service.LocalPositionManager
import com.zalderex.app.service.LocalSnackbarHostState

@Composable
fun MyListListView(
	list: MyListBase,
	toggleBottomSheet: () -> Unit,
	setSelectedActivityOnMap: (HFEActivity) -> Unit,
	modifier: Modifier = Modifier,
	tappedGetDirections: (HFEActivity) -> Unit,
) {
	val info = LocalInfo.current
	// Nothing is drawn when the info has no index, because the distance check below needs one.
	val index = info.index ?: return
	val position = LocalPositionManager.current
	val lists = LocalMyListsManager.current
	val toasts = LocalSnackbarHostState.current
	val context = LocalContext.current
	val scope = rememberCoroutineScope()
	val nav = LocalNav.current
	// Starts on the Activities tab for the given list; only a MyList gets a tab bar, so any other
	// list stays on this tab.
	var selectedTab by remember {
		mutableStateOf<ListTab>(
			ListTab.Activities(
				list
			)
		)
	}
	// Rebuilt when lastUpdated changes, and also when selectedTab changes, because derivedStateOf
	// reads it. On Activities, a MyList is asked for items(info, false) and any other base uses
	// its one-argument items. On Completed, a null tab list falls back to the outer list's items.
	val items by remember(lists.lastUpdated) {
		derivedStateOf<List<MyListItem>> {
			when (val tab = selectedTab) {
				is ListTab.Activities -> (tab.list as? MyList)?.items(info, false) ?: tab.list.items(info)
				is ListTab.Completed -> tab.list?.items(info, true) ?: list.items(info)
			}
		}
	}
	// Re-evaluated whenever position state read by isUserInIndex changes, which also triggers the
	// consistency effect below.
	val canShowDistance by remember { derivedStateOf { position.isUserInIndex(index) } }
	// Seeded once from canShowDistance at first composition; the effects at the end correct it
	// later.
	var sortOrder by remember {
		mutableStateOf(if (canShowDistance) SortOrder.Distance else SortOrder.Alpha)
	}
	var sortDisabled by remember { mutableStateOf(false) }
	// The MutableState object is kept as well, so each row can read and write edit mode through
	// it.
	val isEditingState = remember { mutableStateOf(false) }
	var isEditing by isEditingState
	// True only if some item is an HFEActivity with a wait time or show time; items that are not
	// activities never count.
	val hasTimes by remember(items) {
		derivedStateOf {
			items.any { (it as? HFEActivity)?.hasWaitTimeOrShowTime(info, position) == true }
		}
	}

	val listState = rememberLazyListState()

	val isParkList = list is ParkList

	// For example, when possibleSortOptions returns only Alpha, the size is 1 and the sort button
	// is disabled.
	val updateSortButtonStatus: () -> Unit = {
		// Disable if not enough possible options.
		sortDisabled =
			sortOrder.possibleSortOptions(false, canShowDistance, hasTimes).size <= 1
	}
	val setDefaultSortOrder = {
		if (canShowDistance) {
			sortOrder = SortOrder.Distance
		} else {
			sortOrder = SortOrder.Alpha
			updateSortButtonStatus()
		}
	}
	// For example, if the order is Times and the items no longer have times, it resets to Distance
	// when the user is in the index, otherwise to Alpha.
	val checkSortOrderConsistency: (Boolean) -> Unit = { itemsHaveTimes ->
		if ((sortOrder == SortOrder.Distance && !canShowDistance) ||
			(sortOrder == SortOrder.Times && !itemsHaveTimes)
		) {
			setDefaultSortOrder()
		}
	}

	Column(modifier) {
		BottomSheetHandle(toggleBottomSheet = toggleBottomSheet)
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = dimensionResource(R.dimen.spackle_200))
				.padding(top = 9.dp),
			verticalArrangement = Arrangement.spacedBy(2.dp),
		) {
			Row(
				horizontalArrangement = Arrangement.spacedBy(6.dp),
				verticalAlignment = Alignment.CenterVertically,
			) {
				Text(list.title, style = MaterialTheme.typography.headerStyle())
				(list as? MyList)?.let {
					if (it.canEditName) {
						// The pen icon receives the onClick that RenameListButtonView hands to its
						// content.
						RenameListButtonView(it) { onClick ->
							FontIcon(FontAwesomeRegularP.Icon.pen, size = 14.dp, modifier = Modifier.noRippleClickable(onClick))
						}
					}
				}
			}
			Text(
				if (list is MyList) stringResource(R.string.createdBy) else list.subtitle(),
				style = MaterialTheme.typography.headerStyle()
			)
		}
		(list as? MyList)?.let {
			// Both tabs wrap the same MyList; picking one writes selectedTab, which the derived
			// items above read.
			TopTabBarView(
				options = listOf(ListTab.Activities(it), ListTab.Completed(it)),
				selected = selectedTab,
				setSelected = { tab -> selectedTab = tab }
			)
		}
		// The empty state replaces the sort bar and the list, with text chosen by the current tab.
		if (items.isEmpty()) {
			MyListListEmptyStateView(selectedTab)
		} else {
			// The status is refreshed first, then next advances the order using the same distance
			// and time flags.
			MyListListEditSortBar(
				list,
				items,
				sortOrder,
				sortDisabled = sortDisabled,
				tappedSort = {
					updateSortButtonStatus()
					sortOrder = sortOrder.next(false, canShowDistance, hasTimes)
				},
				isEditing = isEditing,
				setIsEditing = { isEditing = it },
			)
			// Sorted with the comparator that the current order builds from info and position. It
			// is recomputed when the tab, the order, the user's location or lastUpdated changes.
			val sortedItems by remember(selectedTab, sortOrder, position.location, lists.lastUpdated) {
				derivedStateOf { items.sortedWith(sortOrder.comparatorForLists(info, position)) }
			}
			LazyColumn(
				state = listState,
				contentPadding = PaddingValues(bottom = 12.dp),
			) {
				// Rows are keyed by item id so they keep their state across reorders, and Compose
				// requires these keys to be unique. MyListItemContent returns a function that is
				// called with this item scope and the row index.
				items(sortedItems.size, key = { sortedItems[it].id }) { index ->
					MyListItemContent(
						sortedItems,
						list = list,
						isEditing = isEditingState,
						scope = scope,
						toasts = toasts,
						context = context,
						nav = nav,
					)(this, index)
				}
			}
		}
	}

	// Update sort options when the items change so that we don't have time
	// options when the list doesn't have times.
	LaunchedEffect(items, canShowDistance) {
		// The time check is recomputed here from the current items rather than read from hasTimes.
		checkSortOrderConsistency(
			items.any { (it as? HFEActivity)?.hasWaitTimeOrShowTime(info, position) == true }
		)
		// When the items or distance availability change, the list jumps back to the top, unless
		// it is empty.
		if (items.firstOrNull() != null) {
			listState.scrollToItem(0)
		}
	}

	// Leave edit mode when switching tabs.
	LaunchedEffect(selectedTab) {
		// Edit mode is cleared on first composition and again on each tab switch.
		isEditing = false
	}

	// Runs once after first composition, so Distance replaces the seeded order whenever the user
	// is now inside the index.
	LaunchedEffect(Unit) {
		setDefaultSortOrder()
	}
}

@Composable
fun MyListListEmptyStateView(tab: ListTab) {
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.padding(dimensionResource(R.dimen.spackle_200))
			.padding(top = 9.dp),
		verticalArrangement = Arrangement.spacedBy(10.dp),
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Text(
			text = stringResource(
				when (tab) {
					is ListTab.Activities -> R.string.allListItemsAreOnTheMapTitle
					is ListTab.Completed -> R.string.allListItemsAreMappableTitle
				}
			),
			textAlign = TextAlign.Center,
			style = MaterialTheme.typography.headerStyle()
		)
		Text(
			text = stringResource(
				when (tab) {
					is ListTab.Activities -> R.string.allListItemsAreOnTheMapBody
					is ListTab.Completed -> R.string.allListItemsAreMappableBody
				}
			),
			textAlign = TextAlign.Center,
			style = MaterialTheme.typography.bodyStyle(),
		)
	}
}

@Composable
fun MyListListEditSortBar(
	list: MyListBase,
	items: List<MyListItem>,
	sortOrder: SortOrder,
	sortDisabled: Boolean,
	tappedSort: () -> Unit,
	isEditing: Boolean,
	setIsEditing: (Boolean) -> Unit,
) {
	val isParkList = list is ParkList
	val typography = MaterialTheme.typography
	val scope = rememberCoroutineScope()
	val lists = LocalMyListsManager.current
	val nav = LocalNav.current
	var showDeleteListAlert by remember { mutableStateOf(false) }
	// A park list gets a taller bar of 60 dp that fills the width; other lists get 46 dp.
	Row(
		modifier = Modifier
			.height(if (isParkList) 60.dp else 46.dp)
			.conditional(isParkList) { fillMaxWidth() }
			// Park lists get a top and bottom border, other lists only a bottom one.
			.border(
				1.dp,
				if (isParkList) listOf(Edge.Top, Edge.Bottom) else listOf(Edge.Bottom),
				colorResource(R.color.gray500)
			)
			.padding(horizontal = dimensionResource(R.dimen.spackle_200)),
		verticalAlignment = Alignment.CenterVertically
	) {
		if (isParkList) {
			// modifyingView gets every item shown, and its tapped callback becomes the click
			// handler of the Add All row.
			modifyingView(
				items = items,
				fromList = list,
			) { _, tapped ->
				Row(
					Modifier.noRippleClickable(tapped),
					horizontalArrangement = Arrangement.spacedBy(4.dp),
					verticalAlignment = Alignment.CenterVertically
				) {
					FontIcon(
						FontAwesomeRegularP.Icon.plusLarge,
						size = 18.dp,
						tint = colorResource(R.color.gray700),
					)
					Text(
						stringResource(R.string.addAll).uppercase(),
						color = colorResource(R.color.gray700),
						style = typography.labelStyle(),
					)
				}
			}
		} else {
			Text(
				modifier = Modifier.noRippleClickable {
					// Outside park lists, this label toggles edit mode and reads Done Editing or
					// Edit List to match.
					setIsEditing(!isEditing)
				},
				text = stringResource(if (isEditing) R.string.doneEditing else R.string.editList).uppercase(),
				color = colorResource(R.color.gray700),
				style = typography.labelStyle(),
			)
		}
		Spacer(Modifier.weight(1f))
		// Delete appears only while editing a MyList that can be deleted; in every other case the
		// sort button is shown.
		if (isEditing && !isParkList && (list as? MyList)?.canBeDeleted == true) {
			(list as? MyList)?.let {
				if (it.canBeDeleted) {
					Row(
						modifier = Modifier.noRippleClickable { showDeleteListAlert = true },
						horizontalArrangement = Arrangement.spacedBy(5.dp),
					) {
						Text(
							text = stringResource(id = R.string.deleteList).uppercase(),
							color = colorResource(R.color.gray700),
							style = typography.labelStyle(),
						)
						FontIcon(
							FontAwesomeRegularT.Icon.trashCan,
							size = 12.dp,
							tint = colorResource(R.color.gray700),
						)
					}
				}
			}
		} else {
			HFEButton(
				title = stringResource(R.string.sort),
				disabled = sortDisabled,
				leftIcon = sortOrder.icon,
				onClick = tappedSort
			)
		}
	}

	// Confirming deletes the list, then pops the back stack to leave this screen; dismissing or No
	// only hides the dialog.
	if (showDeleteListAlert) {
		AlertDialog(
			onDismissRequest = { showDeleteListAlert = false },
			confirmButton = {
				val context = LocalContext.current
				TextButton(onClick = {
					showDeleteListAlert = false
					(list as? MyList)?.let { lists.deleteList(it) }
					nav.popBackStack()
				}) {
					Text("Yes")
				}
			},
			dismissButton = {
				TextButton(onClick = { showDeleteListAlert = false }) {
					Text("No")
				}
			},
			title = { Text("Deleting List") },
			text = { Text("Are you sure you want to delete this list?") }
		)
	}
}
