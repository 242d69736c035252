/*
 * Builds a preview MyList filled with randomly chosen mock activities that have an app image.
 */
package com.zalderex.app.model.mock

import android.content.Context
import com.zalderex.app.model.Index
import com.zalderex.app.model.MyList
import com.zalderex.app.model.MyListActivity

fun MyList.Companion.previewItems(
    context: Context,
    number: Int
): MyList = MyList().apply {
    name = "Test"
    // One random activity with an image per requested slot
    items = (0 until number).map {
        // random() throws when no activity has an appImage, and number 0 yields an empty list.
        val all = Index.mock(context).activities!!.filter { it.appImage != null }
        MyListActivity(all.random())
    }.toMutableList()
}
