/*
 * Shows ModuleCarouselView in the IDE preview on a white background, rendering
 * carouselModuleContent inside the ContextsForPreview wrapper.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.mock.ContextsForPreview

@Preview(
    "carousel_module",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
)
@Composable
fun ModuleCarouselViewPreview() {
    ContextsForPreview {
        ModuleCarouselView(carouselModuleContent)
    }
}
