/*
 * Opens a composable screen in its own activity, starting MainView at a given modal route.
 * getIntent packs the route and its arguments into intent extras, with the arguments serialized to
 * a JSON string by hfeApiMapper. start launches that intent, and onCreate reads both extras back
 * and hands them to MainView inside Contexts.
 */
package com.zalderex.app.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.fasterxml.jackson.module.kotlin.readValue
import com.zalderex.app.composables.navigation.MainView
import com.zalderex.app.extensions.hfeApiMapper
import com.zalderex.app.extensions.tryOrNull
import com.zalderex.app.service.Contexts
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ModalActivity : BaseActivity() {
    companion object {
        fun getIntent(context: Context, startingRoute: String, startingRouteArgs: Map<String, Any>?): Intent {
            val intent = Intent(context, ModalActivity::class.java)
            intent.putExtra("startingRoute", startingRoute)
            // The route extra is set before this block, so the intent carries the route even when
            // the arguments extra is not added.
            tryOrNull {
                val startingRouteArgsString = hfeApiMapper.writeValueAsString(startingRouteArgs)
                startingRouteArgsString?.let { intent.putExtra("startingRouteArgs", it) }
            }
            return intent
        }

        fun start(context: Context, startingRoute: String, startingRouteArgs: Map<String, Any>?) {
            val intent = getIntent(context, startingRoute, startingRouteArgs)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a starting route, onCreate returns before setContent, and the activity shows no
        // content.
        val startingRoute = intent?.getStringExtra("startingRoute") ?: return
        // Stays an empty map unless the JSON extra is present and readValue finishes and assigns
        // it.
        var startingRouteArgs: Map<String, Any> = emptyMap()
        intent?.getStringExtra("startingRouteArgs")?.let {
            tryOrNull {
                startingRouteArgs = hfeApiMapper.readValue(it)
            }
        }

        setContent {
            Contexts {
                MainView(startingModalRoute = startingRoute, startingModalRouteArgs = startingRouteArgs)
            }
        }
    }

}
