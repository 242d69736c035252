package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A tab's root screen: fills the space it is given, on the app's white background. */
fun Modifier.screenContainer(): Modifier = fillMaxSize().background(Color.White)

/** Keeps content clear of the status and navigation bars. */
fun Modifier.screenInsetsPadding(): Modifier = systemBarsPadding()

/** A form's side margins. */
fun Modifier.formPadding(): Modifier = padding(horizontal = 24.dp)

/** The bar that floats over a details screen's header image: full width, below the status bar. */
fun Modifier.navBarFrame(): Modifier = fillMaxWidth().statusBarsPadding()

/** A scrolling list drawn over other content: opaque, and clear of the keyboard. */
fun Modifier.scrollContainer(): Modifier = background(Color.White).imePadding()
