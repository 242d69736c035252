/*
 * Renders a screen that fills the available space and centers two lines of text, the first built
 * from the title argument and the second a fixed build label, with a preview that shows it titled
 * "Preview".
 */
package com.zalderex.app.composables.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.composables.navigation.HFENav
import com.zalderex.app.composables.navigation.LocalNav
import com.zalderex.app.service.Contexts
import com.zalderex.app.service.Info
import com.zalderex.app.service.LocalInfo

@Composable
fun PlaceholderScreen(title: String) {
    val nav: HFENav = LocalNav.current
    val info: Info = LocalInfo.current

    // fillMaxSize gives the column the whole screen, so Arrangement.Center and CenterHorizontally
    // can put the two lines in the middle both ways.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With title = "Settings" this reads "This is a placeholder view for Settings!".
        Text(text = "This is a placeholder view for $title!")
        Text(text = "You are using build 1240")
    }
}

@Composable
@Preview
private fun PlaceholderViewPreview() {
    Contexts {
        PlaceholderScreen(title = "Preview")
    }
}
