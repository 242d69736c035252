/*
 * Sealed base that every list type extends, supplying an id, title, count, a composable subtitle,
 * a membership test and item lookup against an Info; totalLabel turns count into text.
 */
package com.zalderex.app.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.service.Info

sealed class MyListBase {
    abstract val id: String
    abstract val title: String
    abstract val count: Int

    @Composable
    abstract fun subtitle(): String

    abstract fun contains(item: MyListItem): Boolean

    abstract fun items(info: Info): List<MyListItem>

    @Composable
    fun totalLabel(): String {
        val total: Int = count
        var formatId: Int
        // Only a count of exactly 1 uses the singular format, so 0 and 2 both use the plural
        // format.
        formatId = if (count == 1) R.string.total_format_singlular else R.string.total_format_plural
        val format: String = stringResource(formatId)
        val args: Array<Any> = arrayOf(total)
        return String.format(format, *args)
    }
}
