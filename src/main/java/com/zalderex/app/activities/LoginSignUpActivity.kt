/*
 * Hosts the login and sign-up flow in one Compose activity. It reads an optional starting screen
 * from the launching intent, then builds a navigation controller and a modal bottom sheet and
 * wraps both in an HFENav. That HFENav is handed to every composable below through LocalNav. The
 * NavHost switches between the home, login, sign-up and forgot-password views and an in-app web
 * view that takes a url and an optional title. When the biometric setup activity returns any
 * result, the launcher callback sets the boolean result and finishes this activity.
 */
package com.zalderex.app.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.di.InjectedActivity
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.composables.navigation.WebViewScreen
import com.zalderex.app.composables.screens.account.LoginSignUpScreen
import com.zalderex.app.composables.views.account.forgotPasswordViewLambda
import com.zalderex.app.composables.views.account.loginSignUpHomeViewLambda
import com.zalderex.app.composables.views.account.loginViewLambda
import com.zalderex.app.composables.views.account.signUpViewLambda
import com.zalderex.app.extensions.SuccessResultContract
import com.zalderex.app.extensions.setBoolResultAndFinish
import com.zalderex.app.service.Contexts

class LoginSignUpActivity : InjectedActivity() {
    /**
     * Registered as a property because AndroidX requires result launchers to be registered before
     * the activity reaches STARTED. Once the biometrics offer is answered, the sign-in is done.
     */
    val biometricLauncher = registerForActivityResult(
        SuccessResultContract(BiometricSetupActivity::class.java)
    ) { setBoolResultAndFinish("didLoginOrSignUp", true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null when the extra is missing or is not a LoginSignUpScreen, so
        // either case falls back to LoginSignUpHome.
        val start = intent?.getSerializableExtra("whereToStart") as? LoginSignUpScreen
            ?: LoginSignUpScreen.LoginSignUpHome

        setContent {
            Contexts {
                // The confirmValueChange check refuses any move to HalfExpanded, so the sheet only
                // goes between hidden and fully expanded, by gesture or by code.
                val sheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    confirmValueChange = {
                        it != ModalBottomSheetValue.HalfExpanded
                    }
                )

                val navigationController = rememberNavController()
                // The remembered state keeps one HFENav instance across recompositions, so the nav
                // controller and sheet state it wraps stay the same objects that the NavHost and
                // ModalBottomSheetLayout below use.
                val hfeNav = remember {
                    mutableStateOf(
                        HFENav(
                            navigationController,
                            sheetState,
                            false
                        )
                    )
                }

                // Re-read the sheet content each time a sheet is opened
                val bottomSheetContent by remember(hfeNav.value.bottomSheetOpenedAt.value) {
                    // Keying remember on bottomSheetOpenedAt throws away the old derived state
                    // whenever that value changes and builds a new one. The new one reads
                    // bottomSheetContent again from the current HFENav.
                    derivedStateOf { hfeNav.value.bottomSheetContent }
                }

                // Everything composed inside this block, including each route's view, can read
                // this HFENav as LocalNav.
                CompositionLocalProvider(
                    LocalNav provides hfeNav.value
                ) {
                    // When no sheet content has been set, the null is replaced by an empty
                    // composable, so the sheet draws nothing instead of failing.
                    ModalBottomSheetLayout(
                        sheetContent = { (bottomSheetContent ?: {})() },
                        modifier = Modifier.fillMaxSize(),
                        sheetState = sheetState,
                        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                        content = {
                            Scaffold(
                                topBar = {}
                            ) { it ->
                                Box(
                                    modifier = Modifier.fillMaxSize().padding(it)
                                ) {
                                    // start.name becomes the first route. It must therefore equal
                                    // one of the route strings registered below, such as "Login"
                                    // or "SignUp", or the NavHost has no matching destination.
                                    NavHost(
                                        navController = navigationController,
                                        startDestination = start.name
                                    ) {
                                        // Each plain route string here is matched exactly against
                                        // what callers pass to the nav controller, so renaming a
                                        // route also means changing every navigate call that
                                        // targets it.
                                        composable(
                                            route = "LoginSignUpHome",
                                            content = { loginSignUpHomeViewLambda() }
                                        )

                                        composable(
                                            route = "Login",
                                            content = { loginViewLambda() }
                                        )

                                        composable(
                                            route = "SignUp",
                                            content = { signUpViewLambda() }
                                        )

                                        composable(
                                            route = "ForgotPassword",
                                            content = { forgotPasswordViewLambda() }
                                        )

                                        // The url argument is a required string and title may be
                                        // null or omitted. A url that contains "?", "&" or "/"
                                        // must be percent-encoded before it goes into the route,
                                        // or the query split cuts it short. WebViewScreen receives
                                        // the back stack entry that holds both arguments.
                                        composable(
                                            route = "SignUp/webview?url={url}&title={title}",
                                            arguments = listOf(
                                                navArgument(
                                                    name = "url",
                                                    builder = {
                                                        this.type = NavType.StringType
                                                    }
                                                ),
                                                navArgument(
                                                    name = "title",
                                                    builder = {
                                                        this.type = NavType.StringType
                                                        this.nullable = true
                                                    }
                                                )
                                            ),
                                            content = { WebViewScreen(it) }
                                        )
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
