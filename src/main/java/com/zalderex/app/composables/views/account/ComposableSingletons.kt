/*
 * Holds reusable composable lambdas as top-level fields, each created once and then shared by
 * every caller. Two build small primary buttons that pass the caller's click handler through.
 * Several only show an account screen, and the rest lay out text. None keeps state of its own.
 */
package com.zalderex.app.composables.views.account

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.media.bodyStyle
import app.media.labelStyle
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidB
import com.zalderex.app.forks.fontawesome.FontAwesomeSolidH

/**
 * The onClick given by the caller goes straight to the button unchanged. The title is read from a
 * string resource each time the lambda composes.
 */
@JvmField
val `heartButtonLambda-1`: @Composable (() -> Unit) -> Unit = { onClick ->
    HFEButton(
        title = stringResource(2131820583),
        leftIcon = FontAwesomeSolidH.Icon.heart,
        size = HFEButtonSize.Small,
        style = HFEButtonStyle.Primary,
        onClick = onClick
    )
}

/**
 * Has the same shape as the heart button, with a different title resource and icon.
 */
@JvmField
val `bellButtonLambda-1`: @Composable (() -> Unit) -> Unit = { onClick ->
    HFEButton(
        title = stringResource(2131820578),
        leftIcon = FontAwesomeSolidB.Icon.bell,
        size = HFEButtonSize.Small,
        style = HFEButtonStyle.Primary,
        onClick = onClick
    )
}

@JvmField
val changePasswordViewLambda: @Composable () -> Unit = {
    ChangePasswordView()
}

@JvmField
val forgotPasswordViewLambda: @Composable () -> Unit = {
    ForgotPasswordView()
}

@JvmField
val linkPassViewLambda: @Composable () -> Unit = {
    LinkPassView()
}

@JvmField
val loginSignUpHomeViewLambda: @Composable () -> Unit = {
    LoginSignUpHomeView()
}

/**
 * The FlowRowScope receiver means this lambda can only run inside a FlowRow, where the underlined
 * second text moves to a new line when both texts do not fit. The opt-in is needed because that
 * scope is experimental.
 */
@OptIn(ExperimentalLayoutApi::class)
@JvmField
val loginPromptRow: @Composable FlowRowScope.() -> Unit = {
    Text(stringResource(2131821256), style = MaterialTheme.typography.bodyStyle())
    Text(
        text = stringResource(2131821255),
        style = MaterialTheme.typography.labelStyle(),
        color = colorResource(2131099682),
        textDecoration = TextDecoration.Underline
    )
}

/**
 * Passes an empty lambda as the only argument to LoginView.
 */
@JvmField
val loginViewLambda: @Composable () -> Unit = {
    LoginView({})
}

@JvmField
val signUpIntroText: @Composable () -> Unit = {
    Text(
        stringResource(2131821266),
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.bodyStyle()
    )
}

/**
 * Mirrors loginPromptRow, with its own two strings and the same colour resource for the underlined
 * text.
 */
@OptIn(ExperimentalLayoutApi::class)
@JvmField
val signUpPromptRow: @Composable FlowRowScope.() -> Unit = {
    Text(stringResource(2131821265), style = MaterialTheme.typography.bodyStyle())
    Text(
        text = stringResource(2131821264),
        style = MaterialTheme.typography.labelStyle(),
        color = colorResource(2131099682),
        textDecoration = TextDecoration.Underline
    )
}

/**
 * Like loginViewLambda, this passes an empty lambda as the view's only argument.
 */
@JvmField
val signUpViewLambda: @Composable () -> Unit = {
    SignUpView({})
}
