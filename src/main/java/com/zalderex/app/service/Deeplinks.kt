/*
 * Turns an incoming deep link into an app action: the link path is looked up among the index's app
 * link codes, the first matching action is rendered through ActionLink, and the click callback it
 * hands back is run once in an effect, after which the pending link is cleared.
 */
package com.zalderex.app.service

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.model.Action

@Composable
fun DeeplinksProcessingView(
) {
    var clickAction by remember { mutableStateOf<(() -> Unit)?>(null) }
    val model: DeeplinksViewModel = hiltViewModel()

    val url = model.deeplinks.incomingUri.value
    url?.let { link ->
        val action = findDeeplinkAction(link, LocalInfo.current)
        action?.let {
            ActionLink(
                it,
                AnalyticsSource.Deeplink,
                link,
            ) { callback ->
                clickAction = callback
            }
        }
    }

    // Keyed on clickAction so the effect reruns once the callback arrives; clearing incomingUri
    // stops the same link from being handled again.
    LaunchedEffect(clickAction) {
        clickAction?.let {
            it()
            model.deeplinks.incomingUri.value = null
            clickAction = null
        }
    }
}

fun findDeeplinkAction(url: Uri, info: Info): Action? {
    // The link path without its leading slash is matched against the app link codes.
    return info.index?.appLinks?.find { link ->
        val code = url.path?.drop(1)
        link.code == code
    }?.action?.firstOrNull()
}
