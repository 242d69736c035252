/*
 * Draws the top bar of a POI detail page as a row over a black-to-transparent gradient, with a
 * back button on the left and, on the right, a share button and a favorite toggle. The share
 * button appears only when the activity has a pageUrl; tapping it logs an analytics event and then
 * hands the URL to startStringActivity, which opens the system share chooser. Button styles come
 * from the activity's poiTheme and fall back to the default primary and secondary styles when it
 * is null. The favorite icon and its click handler are supplied by modifyingView.
 */
package com.zalderex.app.composables.views.details

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.views.components.CircleBackButton
import com.zalderex.app.composables.views.components.CircleButton
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.lists.modifyingView
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularA
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularH
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidH
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsService

import kotlinx.coroutines.launch
import modifiers.navBarFrame

@Composable
fun navBar(activity: HFEActivity) {
    val nav = LocalNav.current
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    Row (
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.Black.copy(alpha = 0.5f),
                        Color.Black.copy(alpha = 0f)
                    )
                )
            )
            .navBarFrame()
            .padding(15.dp)
    ) {
        val poiTheme = activity.poiTheme

        // back button
        CircleBackButton(
            style = poiTheme?.primaryButtonStyle ?: HFEButtonStyle.Primary,
            onClick = { nav.popBackStack() }
        )

        // The weighted spacer takes up all free width, pushing the share and favorite buttons to
        // the trailing edge while the back button stays at the leading edge.
        Spacer(Modifier.weight(1f))

        // social share
        activity.pageUrl?.let { shareUrl ->

            val text = stringResource(2131821491)
            CircleButton(
                style = activity.poiTheme?.secondaryButtonStyle ?: HFEButtonStyle.Secondary,
                icon = FontAwesomeRegularA.Icon.arrowUpFromBracket,
                onClick = {
                    scope.launch {
                        // Both steps run in order inside the remembered scope, so the sharing
                        // event is recorded before the chooser is started.
                        AnalyticsService.trackEvent(AnalyticsEvent.SocialSharing(activity, shareUrl))
                        context.startStringActivity(text, shareUrl)
                    }
                })
        }

        // favorite button
        modifyingView(
            listOf(activity),
            content = { isFavorite, onClicked ->
                CircleButton(
                    style = activity.poiTheme?.secondaryButtonStyle ?: HFEButtonStyle.Secondary,
                    icon = if (isFavorite) FontAwesomeSolidH.Icon.heart else FontAwesomeRegularH.Icon.heart,
                    onClick = onClicked
                )
            }
        )
    }
}

/**
 * Builds a plain-text ACTION_SEND intent carrying shareContent and opens it through a chooser
 * titled with title. The calling-package and calling-activity extras are set under both the
 * androidx and the support-library keys, so a receiver that reads either one finds them.
 */
fun Context.startStringActivity(title: String, shareContent: String) {
    val intent = Intent().apply {
        action = Intent.ACTION_SEND
    }
    intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", packageName)
    intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", packageName)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
    // Walk the wrapper chain to find the hosting activity, if any
    var current: Context = this
    var activity: Activity? = null
    // Compose's LocalContext may wrap the activity, so the loop follows baseContext until it
    // reaches an Activity or a context that is not a wrapper; in the second case activity stays
    // null.
    while (current is ContextWrapper) {
        if (current is Activity) {
            activity = current
            break
        }
        current = current.baseContext
    }
    // Without a hosting activity, only the calling-package extras are sent.
    if (activity != null) {
        val componentName = activity.componentName
        intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
    }
    intent.type = "text/plain"
    // The cast selects the CharSequence overload of putExtra.
    intent.putExtra(Intent.EXTRA_TEXT, shareContent as CharSequence)
    intent.action = Intent.ACTION_SEND
    // Any stream extra, clip data and read-URI grant are removed so the share carries only text
    // and grants no URI access.
    intent.removeExtra(Intent.EXTRA_STREAM)
    intent.clipData = null
    intent.flags = intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
    startActivity(Intent.createChooser(intent, title))
}
