/*
 * Launches the app's main screen by setting MainActivity's Compose content to MainView inside
 * Contexts. The preview function renders MainView alone, without that Contexts wrapper.
 */
package com.zalderex.app.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.composables.navigation.MainView
import com.zalderex.app.service.Contexts

class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Contexts {
                MainView()
            }
        }
    }
}

@Preview
@Composable
fun DefaultPreview() {
    MainView()
}
