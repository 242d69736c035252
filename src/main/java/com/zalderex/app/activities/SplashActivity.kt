/*
 * Shows the splash screen until the splash state reports ready, then sends the user on. A
 * LaunchedEffect keyed on the readiness flag from splashViewModel reruns whenever the flag
 * changes, and only the true case acts. The injected Preferences then choose the destination:
 * MainActivity, carrying over the launching intent's data and action, or OnboardingActivity with a
 * slide transition.
 */
package com.zalderex.app.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import com.zalderex.app.R
import com.zalderex.app.service.Contexts
import com.zalderex.app.service.Preferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    /**
     * Hilt injects this during super.onCreate, so it is set before the composition below reads it.
     */
    @Inject
    lateinit var preferences: Preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Contexts {
                val isReady = splashViewModel().isReady
                // The first run, while the flag is still false, does nothing; the effect restarts
                // and navigates once the value turns true.
                LaunchedEffect(isReady.value) {
                    if (isReady.value) {
                        when {
                            preferences.onboardingCompleted.value -> {
                                val deepLinkUri = intent.data
                                val deepLinkAction = intent.action

                                Intent(this@SplashActivity, MainActivity::class.java).apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    // Copying the launching intent's URI and action lets
                                    // MainActivity handle the link that opened the splash; a null
                                    // part is left unset on the new intent.
                                    deepLinkUri?.let { data = it }
                                    deepLinkAction?.let { action = it }
                                }.also { startActivity(it) }
                            }
                            else -> {
                                Intent(this@SplashActivity, OnboardingActivity::class.java).run {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                }.also { startActivity(it) }
                                // Only the onboarding route overrides the transition, sliding the
                                // new screen in from the right.
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                            }
                        }
                    }
                }
                SplashScreen()
            }
        }
    }
}
