/*
 * Draws the home screen as a scrolling column built from info.index: its first home header, then
 * every home content module in list order. A fixed dark gradient lies over the top edge.
 * HomePreview wraps the screen for the tooling preview.
 */
package com.zalderex.app.composables.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zalderex.app.composables.views.home.HomeHeaderView
import com.zalderex.app.composables.views.shared.FilterableContentModule
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.service.LocalInfo

@Composable
fun HomeView() {
    val info = LocalInfo.current
    val scrollState = rememberScrollState()

    // Box stacks its children in order, so the gradient declared after the column is drawn on top
    // and stays put while the content scrolls beneath it.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            modifier= Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
        ) {
            // Only the first header is shown. Nothing is drawn when the index or header list is
            // null or empty.
            info.index?.homeHeader?.firstOrNull()?.let { header ->
                HomeHeaderView(header)
            }
            // A null index or module list just leaves the column without modules.
            info.index?.homeContent?.forEach { module ->
                FilterableContentModule(module)
            }
        }
        // Gradient overlay along the top edge
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .height(54.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Black.copy(alpha = 0.5f), Color.Black.copy(alpha = 0f))
                    )
                ),
        ) {
            Spacer(modifier = Modifier.height(74.dp))
        }
    }
}

/**
 * HomeView reads LocalInfo, so the preview renders it inside ContextsForPreview rather than on its
 * own.
 */
@Preview
@Composable
private fun HomeViewPreview() {
    ContextsForPreview(
        content = {
            HomeView()
        }
    )
}
