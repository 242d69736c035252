/*
 * Shows one of two account forms, chosen by a local screen state that the caller only seeds. Each
 * form's callback flips that state, so one form fades out as the other fades in. The visible
 * form's block also sets the navigation title through LocalNav.
 */
package com.zalderex.app.composables.views.account

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.zalderex.app.R
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.screens.account.LoginSignUpScreen

// Shows the login or the sign-up form, fading between them when the user switches.
@Composable fun LoginSignUpView(which: LoginSignUpScreen) {
  val nav = LocalNav.current
  // remember has no key, so this state takes `which` only on first composition; a later change to
  // `which` does not switch the form.
  var currentScreen by remember { mutableStateOf(which) }
  Box {
    // While one form fades out and the other fades in, both blocks stay composed, so both call
    // setTitle during the transition.
    AnimatedVisibility(visible = currentScreen == LoginSignUpScreen.Login, enter = fadeIn(), exit = fadeOut()) {
      nav.setTitle(stringResource(R.string.loginsignup_login_screen_title))
      LoginView { currentScreen = LoginSignUpScreen.SignUp }
    }
    AnimatedVisibility(visible = currentScreen == LoginSignUpScreen.SignUp, enter = fadeIn(), exit = fadeOut()) {
      nav.setTitle(stringResource(R.string.loginsignup_signup_screen_title))
      SignUpView { currentScreen = LoginSignUpScreen.Login }
    }
  }
}

/**
 * Starts on the login form; tapping its switch action shows the sign-up form.
 */
@Preview @Composable internal fun LoginSignUpViewPreview() { LoginSignUpView(which = LoginSignUpScreen.Login) }
