/*
 * Links LoginSignUpActivity to the Activity Result API. The chosen start screen is sent as the
 * "whereToStart" extra, and the result comes back as a Boolean read from the "didLoginOrSignUp"
 * extra.
 */
package com.zalderex.app.composables.screens.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

import com.zalderex.app.activities.LoginSignUpActivity

class LoginSignUpContract : ActivityResultContract<LoginSignUpScreen, Boolean>() {

    override fun createIntent(context: Context, input: LoginSignUpScreen): Intent {
        val isInput = input
        val intent = Intent(context, LoginSignUpActivity::class.java)
        // Enum constants are Serializable, so this uses the Serializable overload of putExtra.
        intent.putExtra("whereToStart",isInput)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // A cancelled result or a missing intent yields false, and so does a missing extra because
        // false is its default.
        if(resultCode == Activity.RESULT_OK && intent != null){
            val result = intent.getBooleanExtra("didLoginOrSignUp",false)

            return  result
        }
        return false
    }
}

/**
 * The screens the sign-in flow can start at; the name is the route of LoginSignUpActivity's graph.
 */
enum class LoginSignUpScreen { LoginSignUpHome, Login, SignUp, ForgotPassword }
