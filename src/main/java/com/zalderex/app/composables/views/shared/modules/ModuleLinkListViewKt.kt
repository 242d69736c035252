/*
 * Renders a module as a link group by passing its first content list, with the module itself, to
 * LinkGroupView; a module without content lists renders nothing.
 */
@file:JvmName("ModuleLinkListViewKt")

package com.zalderex.app.composables.views.shared.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.composables.views.shared.LinkGroupView
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.ContentModule

@Composable
fun ModuleLinkListView(module: ContentModule) {
    module.contentLists?.firstOrNull()?.let { list ->
        LinkGroupView(list, module)
    }
}

@Preview(showBackground = true)
@Composable
internal fun ModuleLinkListViewPreview() {
    // Previews the view using the linkListModuleContent mock module.
    ContextsForPreview { ModuleLinkListView(linkListModuleContent) }
}
