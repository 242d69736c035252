/*
 * Draws the app's bottom tab bar in Jetpack Compose and connects each tab to the NavController.
 * BottomNavigationBar observes the current back stack entry as state, so the bar recomposes on
 * every destination change and recomputes which tab is selected. HFENavigationBar provides the
 * coloured surface, insets, top border and a selectable row, and runs its content in RowScope.
 * That scope is what lets each HFENavigationBarItem use weight to take an equal share of the
 * width. A tap navigates with state saving and restoring, so switching tabs keeps each tab's back
 * stack.
 */
package com.zalderex.app.composables.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import com.zalderex.app.R
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.drawShadow
import com.zalderex.app.ui.theme.AppFonts

@Composable
fun BottomNavigationBar(navController: NavController) {
    // entries follow declaration order, so the order of TabItem constants fixes the left-to-right
    // order of the tabs.
    val tabs = TabItem.entries.toTypedArray()
    
    HFENavigationBar {
        // The entry is null before the graph has a destination; currentDestination is then null
        // and no tab is marked selected.
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        val currentDestination = navBackStackEntry?.destination

        // Matching against hierarchy means a screen nested inside a tab's graph still highlights
        // that tab, and the == true check turns a null hierarchy into false.
        tabs.forEach { tab ->
            val selected = currentDestination?.hierarchy?.any { it.route == tab.route } == true
            
            HFENavigationBarItem(
                selected = selected,
                onClick = {
                    navController.navigate(tab.route) {
                        // Pop up to the start destination of the graph
                        popUpTo(navController.graph.findStartDestination().id) {
                            // Saving the state of the entries popped here is what lets
                            // restoreState bring them back when this tab is chosen again.
                            saveState = true
                        }
                        // Avoid multiple copies of the same destination when
                        // reselecting the same item
                        launchSingleTop = true
                        // Restore state when reselecting a previously selected item
                        restoreState = true
                    }
                },
                tab = tab
            )
        }
    }
}

/**
 * windowInsets defaults to the navigation bar insets, so the row is padded clear of the system
 * bar; the caller's modifier goes to the Surface, not the Row.
 */
@Composable
fun HFENavigationBar(
    modifier: Modifier = Modifier,
    windowInsets: WindowInsets = NavigationBarDefaults.windowInsets,
    content: @Composable RowScope.() -> Unit
) {
    // contentColor only supplies a default for children; items set their own colours explicitly.
    Surface(
        modifier = modifier,
        color = colorResource(R.color.tab_bar_background),
        contentColor = colorResource(R.color.un_selected_tab_text_color),
        tonalElevation = 3.dp
    ) {
        // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height, and
        // selectableGroup lets accessibility services treat the tabs as one selection set.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .windowInsetsPadding(windowInsets)
                .border(
                    width = 2.dp,
                    listOf(Edge.Top),
                    color = colorResource(R.color.un_selected_tab_background)
                )
                .selectableGroup()
                .padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
        }
    }
}

/**
 * RowScope is required for weight; the remembered interactionSource lasts as long as this item
 * stays in composition.
 */
@Composable
fun RowScope.HFENavigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    tab: TabItem,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Transparent lets the bar's surface colour show through unselected tabs.
    val selectedBackgroundColor = if (selected) {
        colorResource(R.color.select_tab_background)
    } else {
        Color.Transparent
    }

    val contentColor = if (selected) {
        colorResource(R.color.select_tab_text_color)
    } else {
        colorResource(R.color.un_selected_tab_text_color)
    }
    // weight(1f) splits the row equally: with four tabs, each gets a quarter of the width left
    // after 8.dp outer padding and three 4.dp gaps. With indication null there is no ripple, so
    // background, shadow and bold text are the only selection cues. The shadow comes before clip,
    // so the clip does not cut it off.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .weight(1f)
            .height(48.dp)
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Tab,
                onClick = onClick,
            )
            // Shadow is only drawn for the selected tab
            .drawShadow(
                alpha = 0.3f,
                borderRadius = 4.dp,
                offsetY = 1.dp,
                offsetX = 1.dp,
                enabled = selected
            )
            .clip(RoundedCornerShape(4.dp))
            .background(selectedBackgroundColor),
        contentAlignment = Alignment.Center
    ) {
        // Alignment.Bottom in spacedBy packs icon and label toward the bottom of any spare column
        // height, with 4.dp between them.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Bottom)
        ) {
            // The tint recolours the drawable to contentColor whatever its own colours are.
            Image(
                painter = painterResource(tab.icon),
                contentDescription = stringResource(tab.title),
                colorFilter = ColorFilter.tint(contentColor)
            )
            Text(
                text = stringResource(tab.title),
                color = contentColor,
                style = if (selected) {
                    TextStyle(
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.createFontFamily()
                    )
                } else {
                    TextStyle(
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.createFontFamily()
                    )
                },
            )
        }
    }
}

/**
 * The preview renders MainView, not the bar alone.
 */
@Preview
@Composable
private fun DefaultPreview() {
    MainView()
}
