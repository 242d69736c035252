/*
 * Supplies preview data for activities: both forPreview overloads load the mock Index from the
 * composition's context and return one of its activities, chosen by predicate, by title substring,
 * or at random. The text overload routes a search through the predicate overload.
 * catalogueForPreview builds a fixed one-list catalogue that ignores the receiver activity.
 */
package com.zalderex.app.model.mock

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.zalderex.app.model.Action
import com.zalderex.app.model.ContentObject
import com.zalderex.app.model.ContentObjectList
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.Index

@Composable
fun com.zalderex.app.model.HFEActivity.Companion.forPreview(
    where: (HFEActivity) -> Boolean
): HFEActivity {
    // Throws if the index has no activities list or if no activity matches the predicate.
    return com.zalderex.app.model.Index.mock(LocalContext.current).activities!!.first(where)
}

@Composable
fun com.zalderex.app.model.HFEActivity.Companion.forPreview(
    search: String? = null
): HFEActivity {
    // Throws when a search is given and no activity title contains it
    val activity = search?.let { t ->
        forPreview(where = remember(t) { { it: HFEActivity -> it.title?.contains(t) ?: false } })
    }
    // Reached only with a null search, so each call may yield a different activity.
    return activity ?: com.zalderex.app.model.Index.mock(LocalContext.current).activities!!.random()
}

@Suppress("unused")
fun HFEActivity.catalogueForPreview(): List<ContentObjectList> {
    // One list with a single header entry and three items, each opening a WebView action.
    val list = ContentObjectList().apply {
        id = "123"

        header = ContentObject().apply {
            id = "bla"
            title = "Catalog"
            cta = "View All"
            action = listOf(Action(Action.ActionType.WebView))
        }.run(::listOf)

        emptyStateMessage = "No content!"

        items = listOf(ContentObject().apply {
            id = "bla1"
            title = "Item #1"
            subtitle = "Subititle for #1"
            icon = "star"
            cta = "Action #1"
            action = listOf(Action(Action.ActionType.WebView))
            image =
                "https://img.freepik.com/free-photo/wide-angle-shot-single-tree-growing-clouded-sky-during-sunset-surrounded-by-grass_181624-22807.jpg"
        }, ContentObject().apply {
            id = "bla2"
            title = "Item #2"
            subtitle = "Subtitle for #2"
            icon = "star"
            cta = "Action #2"
            action = listOf(Action(Action.ActionType.WebView))
            image =
                "https://images.unsplash.com/photo-1610878180933-123728745d22?ixlib=rb-4.0.3&ixid=MnwxMjA3fDB8MHxzZWFyY2h8Mnx8Y2FuYWRhJTIwbmF0dXJlfGVufDB8fDB8fA%3D%3D&w=1000&q=80"
        }, ContentObject().apply {
            id = "bla3"
            title = "Item #3"
            subtitle = "Subtitle for #3"
            icon = "star"
            cta = "Action #3"
            action = listOf(Action(Action.ActionType.WebView))
            image = "https://cdn.pixabay.com/photo/2014/02/27/16/10/flowers-276014__340.jpg"
        })
    }

    return listOf(list)
}
