/*
 * Lists the screens of the sign-in flow as a closed set; only Onboarding carries a value, an Int
 * named which.
 */
package com.zalderex.app.service

sealed class AuthScreen {
	data object SplashScreen : AuthScreen()
	data object LoginSignUpHome : AuthScreen()
	data class Onboarding(val which: Int): AuthScreen()
	data object SignUp : AuthScreen()
	data object Login : AuthScreen()
	data object ForgotPassword : AuthScreen()
}
