/*
 * Stacks eight previews 15dp apart, with item counts 1 to 4 at 150×100 and again at 48×48.
 * Together they show every layout branch at a large and a small size, including four items, where
 * only three images appear.
 */
package com.zalderex.app.composables.views.lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zalderex.app.model.MyList
import com.zalderex.app.model.mock.previewItems

@Preview
@Composable
private fun MyListSquarePreviewPreview() {
    // The context is needed because the mock list builder takes one.
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        MyListSquarePreview(MyList.previewItems(context, 1), 150f, 100f)
        MyListSquarePreview(MyList.previewItems(context, 2), 150f, 100f)
        MyListSquarePreview(MyList.previewItems(context, 3), 150f, 100f)
        MyListSquarePreview(MyList.previewItems(context, 4), 150f, 100f)
        // At 48×48, the split gives a first image about 28.8 wide and a right column 19.2 wide.
        // With three items, the column holds halves of 24 and 23.
        MyListSquarePreview(MyList.previewItems(context, 1), 48f, 48f)
        MyListSquarePreview(MyList.previewItems(context, 2), 48f, 48f)
        MyListSquarePreview(MyList.previewItems(context, 3), 48f, 48f)
        MyListSquarePreview(MyList.previewItems(context, 4), 48f, 48f)
    }
}
