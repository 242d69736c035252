package com.zalderex.app.extensions

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import c1.e_2
import com.zalderex.app.R
import com.zalderex.app.service.UserSessionState
import java.util.concurrent.Executor
import l3.B_2
import n.c_2
import n.p_2
import n.t_2

fun FragmentActivity.authorizeWithBiometrics(
    userManager: UserSessionState,
    reason: String? = null,
    failIfNoBiometrics: Boolean = false,
    isSetup: Boolean = false,
    success: () -> Unit,
    failure: () -> Unit
) {

    // When both isSetup and isLoading are false, no prompt is shown and failIfNoBiometrics picks
    // which callback runs at once.
    if (!isSetup && !userManager.isLoading) {
        if (failIfNoBiometrics) failure() else success()
        return
    }

    val executor: Executor = x0.a_2.b(this)

    val authenticationCallback = object : p_2() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            failure()
        }

        // A rejected attempt calls neither callback; only errors reach failure().
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
        }

        override fun onAuthenticationSucceeded(result: n.q_2) {
            super.onAuthenticationSucceeded(result)
            success()
        }
    }

    val fragmentManager = supportFragmentManager
    val viewModelProvider = e_2(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
    val modelClass = t_2::class
    val qualifiedName = modelClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
    // The key matches the AndroidX default key, so this returns the same view model instance as a
    // plain get for this class.
    val viewModel = viewModelProvider.a(
        modelClass,
        "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
    ) as t_2
    // Overwritten on every call, so the latest caller's executor and callbacks replace any earlier
    // ones.
    viewModel.b = executor
    viewModel.c = authenticationCallback

    val title = reason ?: getString(R.string.biometric_authentication_message)
    val negativeButtonText = getString(R.string.use_passcode)

    // Throws before anything is shown when the title is empty, including an empty reason, which
    // does not fall back to the resource.
    if (TextUtils.isEmpty(title)) {
        throw java.lang.IllegalArgumentException("Title must be set and non-empty.")
    }

    val allowDeviceCredentials = c_2.a(255)

    // The negative button text and device credential support are exclusive: exactly one of them
    // must be present.
    if (TextUtils.isEmpty(negativeButtonText) && !allowDeviceCredentials) {
        throw java.lang.IllegalArgumentException("Negative text must be set and non-empty.")
    } else if (!TextUtils.isEmpty(negativeButtonText) && allowDeviceCredentials) {
        throw java.lang.IllegalArgumentException(
            "Negative text must not be set if device credential authentication is allowed."
        )
    }
    val mPromptInfo: B_2 = B_2(title, negativeButtonText)

    // On this path and the saved-state path, only a log line is written and neither success nor
    // failure is called.
    if (fragmentManager == null) {
        Log.e(
            "BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null."
        )
    } else if (fragmentManager.Q()) {
        // Skip showing the dialog if onSaveInstanceState() has been called.
        Log.e(
            "BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState()."
        )
    } else {
        // Looked up by tag and reused, so repeated calls do not add a second fragment.
        var biometricFragment =
            fragmentManager.F("androidx.biometric.BiometricFragment") as n.e_2?
        if (biometricFragment == null) {
            biometricFragment = n.e_2()
            val transaction = androidx.fragment.app.a_2(fragmentManager)
            transaction.c(0, biometricFragment, "androidx.biometric.BiometricFragment", 1)
            transaction.f(true)
            fragmentManager.A(true)
            fragmentManager.G()
        }
        val activity = biometricFragment.h()
        if (activity == null) {
            Log.e("BiometricFragment", "Not launching prompt. Client activity was null.")
        } else {
            val mViewModel = biometricFragment.o0
            mViewModel.d = mPromptInfo
            mViewModel.e = null
            if (biometricFragment.U()) {
                biometricFragment.o0.i =
                    biometricFragment.m(R.string.confirm_device_credential_password)
            } else {
                biometricFragment.o0.i = null
            }
            if (biometricFragment.U() && n.o_2(n.o_2.c_2(activity)).a() != 0) {
                biometricFragment.o0.l = true
                biometricFragment.W()
            } else if (biometricFragment.o0.n_3) {
                biometricFragment.n0.postDelayed(
                    n.e_2.g_2(biometricFragment),
                    600
                )
            } else {
                biometricFragment.b0()
            }
        }
    }
}

val Context.supportsBiometricAuthentication: Boolean
    get() = n.o_2(n.o_2.c_2(this)).a() == 0
