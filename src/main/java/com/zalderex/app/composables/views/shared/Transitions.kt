/*
 * Builds the animation for switching tabbed content. New content slides in from 200 pixels to the
 * right while fading in over 300 ms. Old content fades and slides out over 150 ms, so it is gone
 * halfway through the incoming motion.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

fun tabbedContentTransition(): ContentTransform {
    return ContentTransform(
        slideInHorizontally(
            initialOffsetX = { 200 },
            animationSpec = tween(300, easing = FastOutSlowInEasing)) +
            fadeIn(animationSpec = tween(300, easing = FastOutSlowInEasing)),
        fadeOut(animationSpec = tween(150, easing = FastOutSlowInEasing)) +
            slideOutHorizontally(animationSpec = tween(150, easing = FastOutSlowInEasing))
    )
}
