/*
 * Draws the top bar for scavenger hunt screens. When hasBack is true it shows a back button that
 * pops the navigation stack; otherwise it shows a close button that finishes the hosting activity.
 * The row is padded below the status bar, and the weighted spacer keeps the back button at the
 * leading edge and pushes the close button to the trailing edge.
 */
package com.zalderex.app.composables.screens.scavengerhunt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.CircleButton
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.extensions.activity
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularA
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidX

@Composable
fun ScavengerHuntNavBar(hasBack: Boolean) {
    val nav = LocalNav.current
    val context = LocalContext.current
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top, modifier = Modifier.statusBarsPadding().padding(15.dp)) {
        if (hasBack) {
            CircleButton(
                icon = FontAwesomeRegularA.Icon.angleLeft,
                style = HFEButtonStyle.CustomDpePrize,
                onClick = {
                    nav.popBackStack()
                }
            )
        }
        Spacer(Modifier.weight(1f))
        // The two conditions are opposites, so exactly one button is shown. A screen therefore
        // either returns to the previous destination or exits the whole activity. If
        // context.activity yields null, tapping the close button does nothing.
        if (!hasBack) {
            CircleButton(
                icon = FontAwesomeSolidX.Icon.xmark,
                style = HFEButtonStyle.CustomDpePrize,
                onClick = {
                    context.activity?.finish()
                }
            )
        }
    }
}
