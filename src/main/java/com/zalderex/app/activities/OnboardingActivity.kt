package com.zalderex.app.activities

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import com.zalderex.app.service.Contexts
import com.zalderex.app.service.Preferences
import com.zalderex.app.service.PreferencesKeys
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OnboardingActivity: LocationPermissionActivity() {
    @Inject
    lateinit var preferences: Preferences

    // Runs once the notification permission request has been handled
    private var onSkip: (() -> Unit)? = null
    /**
     * The result is ignored: onboarding continues whether or not notifications were granted.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        // onSkip is only assigned in the first callback, so a result that arrives before that call
        // does nothing further.
        onSkip?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Contexts {
                Surface(
                    color = MaterialTheme.colorScheme.background
                ) {
                    OnboardingScreen(
                        {
                            // NEW_TASK with CLEAR_TOP opens the main screen in a new task and
                            // clears any activities above an existing main screen.
                            onSkip = {
                                val intent = Intent(this@OnboardingActivity, MainActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                startActivity(intent)
                            }
                            // Recorded before the permission prompt, so it is already saved by the
                            // time onSkip navigates away.
                            preferences.setBoolean(PreferencesKeys.ShowedOnboarding, true)
                            // POST_NOTIFICATIONS is only a runtime permission from API 33
                            // (Tiramisu) on; older versions continue straight away.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            } else {
                                onSkip?.invoke()
                            }
                        },
                        {
                            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                        },
                        {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            } else {
                                onSkip?.invoke()
                            }
                        }
                    )
                }
            }
        }
    }
}
