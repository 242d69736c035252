/*
 * Design-time preview that renders ProductCardView with a mock Product and a badge quantity of 2.
 */
package com.zalderex.app.composables.views.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.model.api.Product

@Preview
@Composable
private fun Preview() {
    ProductCardView(Product.mock(), 2)
}
