package com.zalderex.app.composables.screens.commerce

import androidx.compose.foundation.layout.o_2
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zalderex.app.composables.views.ContentWithSignInPrompt

/**
 * Renders nothing and only skips its group when the change bits match and the composer is
 * skipping.
 */
val placeholderLambda = composableLambdaInstance(
    key = -276064820,
    tracked = false,
) { placeholder: o_2, composer: Composer, changed: Int ->
    if (changed and 0x51 != 16 || !composer.skipping) {
        Unit
    } else {
        composer.skipToGroupEnd()
    }
}

// Wraps the button's action in a sign-in prompt when the button requires it.
val buttonContentLambda = composableLambdaInstance(
    key = -536669031,
    tracked = false,
) { button: ButtonTitleAction, content: Function3<Function0<Unit>, Composer, Int, Unit>, composer: Composer, changed: Int ->
    if (button.promptForSignIn) {
        composer.M(646937364)
        // With promptForSignIn set, button.action goes to ContentWithSignInPrompt as the required
        // action instead of being passed straight to content.
        ContentWithSignInPrompt(
            requiredAction = button.action,
            content = content,
            composer = composer,
            changed = changed and 0x70,
        )
        composer.D()
    } else {
        composer.M(647035076)
        content(button.action, composer, changed and 0x70)
        composer.D()
    }
}

/**
 * Shows fixed text with no inputs, so it is skipped whenever the change bits match and the
 * composer is skipping.
 */
val testTextLambda = composableLambdaInstance(
    key = 199695027,
    tracked = false,
) { scope: o_2, composer: Composer, changed: Int ->
    if (changed and 0x51 != 16 || !composer.skipping) {
        TextKt.b(
            "This is just a test",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            6,
            0,
            131070,
        )
    } else {
        composer.skipToGroupEnd()
    }
}

/**
 * Same pattern as testTextLambda, with a different fixed string.
 */
val stickyContentTextLambda = composableLambdaInstance(
    key = 1146861970,
    tracked = false,
) { scope: o_2, composer: Composer, changed: Int ->
    if (changed and 0x51 != 16 || !composer.skipping) {
        TextKt.b(
            "This would be the content above the sticky bottom buttons",
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            6,
            0,
            131070,
        )
    } else {
        composer.skipToGroupEnd()
    }
}
