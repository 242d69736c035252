/*
 * Wraps any content in a box and, while isLoading is true, fades in a translucent white overlay
 * with a centered spinner. After each layout pass the box's height goes into childHeight, and the
 * overlay uses it as its minimum height so it covers the content.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import com.zalderex.app.extensions.noRippleClickable

@Composable
fun LoadingContainer(
  contentAlignment: Alignment = Alignment.TopStart,
  isLoading: Boolean,
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  // Alpha of the loading overlay, read from a dimen resource
  val loadingAlpha = ResourcesCompat.getFloat(LocalContext.current.resources, 2131165285)
  // Starts at 0 dp, so the overlay has no minimum height before the first layout pass, and
  // remember keeps the last measured value across recompositions.
  var childHeight by remember {
    mutableStateOf(0.0.dp)
  }
  val density = LocalDensity.current

  Box(
    contentAlignment = contentAlignment,
    modifier = modifier
      .fillMaxWidth()
      .onGloballyPositioned {
        // Layout reports pixels and the density turns them into dp, so 300 px at density 2.0
        // becomes 150 dp.
        childHeight = with(density) {
          it.size.height.toDp()
        }
      },
  ) {
    content()

    // Declared after content, so the overlay is drawn above it inside the Box.
    AnimatedVisibility(
      visible = isLoading,
      enter = fadeIn(),
      exit = fadeOut(),
    ) {
      // Overlay matching the content height that swallows clicks while loading
      Box(modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = childHeight)
        .background(Color.White.copy(alpha = loadingAlpha))
        .noRippleClickable { }) {
        // Centered in the overlay, whose height is at least the measured box height.
        CircularProgressIndicator(
          modifier = Modifier.align(alignment = Alignment.Center)
        )
      }
    }
  }
}
