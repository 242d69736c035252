package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.zalderex.app.composables.views.ContentWithSignInPrompt

/**
 * Renders nothing.
 */
val placeholderLambda: @Composable ColumnScope.() -> Unit = {}

// Wraps the button's action in a sign-in prompt when the button requires it.
val buttonContentLambda: @Composable (ButtonTitleAction, @Composable (() -> Unit) -> Unit) -> Unit = { button, content ->
    if (button.promptForSignIn) {
        // With promptForSignIn set, button.action goes to ContentWithSignInPrompt as the required
        // action instead of being passed straight to content.
        ContentWithSignInPrompt(
            button.action,
            content,
        )
    } else {
        content(button.action)
    }
}

/**
 * Shows fixed text with no inputs.
 */
val testTextLambda: @Composable ColumnScope.() -> Unit = {
        Text("This is just a test")
}

/**
 * Same pattern as testTextLambda, with a different fixed string.
 */
val stickyContentTextLambda: @Composable ColumnScope.() -> Unit = {
        Text("This would be the content above the sticky bottom buttons")
}
