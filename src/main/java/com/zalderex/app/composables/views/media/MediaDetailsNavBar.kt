/*
 * Renders the top bar of the media details screen. On the left is a circular back button that pops
 * the navigation back stack. For any item that is not a collection, a heart button sits at the
 * right edge to show and change its favorite state. The row is drawn over a black gradient that
 * fades from half opacity at the top to transparent. Both buttons take their styles from the
 * item's theme when it has one, and otherwise use the default Primary and Secondary styles.
 */
package com.zalderex.app.composables.views.media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.CircleBackButton
import com.zalderex.app.composables.views.components.CircleButton
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.lists.modifyingView
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularH
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidH
import com.zalderex.app.model.MediaItem
import com.zalderex.app.model.MediaItemType

@Composable
fun MediaDetailsNavBar(media: MediaItem, isRootView: Boolean = false) {

    val nav = LocalNav.current
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    Row (horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top, modifier = Modifier
        .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha=0.5f), Color.Black.copy(alpha=0f)))).fillMaxWidth().padding(15.dp)) {

        // The back button always pops one entry off the back stack, whatever screen opened this
        // one.
        CircleBackButton(style = media.mediaTheme?.primaryButtonStyle ?: HFEButtonStyle.Primary, onClick = {
            nav.popBackStack()
        })

        // The weighted spacer takes all leftover width, pushing the heart to the far right;
        // without it both buttons would sit together on the left, 4dp apart.
        Spacer(Modifier.weight(1f))

        // Collections get no favorite button.
        if (media.type != MediaItemType.Collection) {
            // modifyingView is given a one-item list and hands back the current favorite state and
            // the action to run on tap. A solid heart means favorited, and a regular heart means
            // not.
            modifyingView(listOf(media)) { favorite, action ->
                CircleButton(style = media.mediaTheme?.secondaryButtonStyle ?: HFEButtonStyle.Secondary, icon = if (favorite) FontAwesomeSolidH.Icon.heart else FontAwesomeRegularH.Icon.heart, onClick = action)
            }
        }

    }

}
