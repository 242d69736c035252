/*
 * Preview of ModuleContactView using contactModuleContent inside the ContextsForPreview wrapper.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.zalderex.app.mock.ContextsForPreview

@Preview(showBackground = true)
@Composable
internal fun ModuleContactViewPreview() = ContextsForPreview {
	ModuleContactView(contactModuleContent)
}
