/*
 * Gives each dialog mode, adding a new list or renaming one, its localized title, subtitle and
 * body text, plus the space below that text. The three text getters read string resources, so they
 * can only be called inside composition.
 */
package com.zalderex.app.composables.screens.lists

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalderex.app.R

enum class AddOrRenameList {
    Add,
    Rename;

    @Composable
    fun title(): String {
        return when (this) {
            Add -> {
                stringResource(R.string.add_list_title)
            }

            Rename -> {
                stringResource(R.string.rename_list_title)
            }
        }
    }

    @Composable
    fun subtitle(): String {
        return when (this) {
            Add -> {
                stringResource(R.string.add_list_subtitle)
            }

            Rename -> {
                stringResource(R.string.rename_list_subtitle)
            }
        }
    }

    @Composable
    fun text(): String? {
        return when (this) {
            Add -> {
                stringResource(R.string.add_list_text)
            }

            Rename -> {
                null
            }
        }
    }

    /**
     * Rename, which shows no body paragraph, gets 26dp below its subtitle, while Add gets none.
     */
    fun getTextPaddingBottom(): Dp {
        return when (this) {
            Add -> {
                0.dp
            }

            Rename -> {
                26.dp
            }
        }
    }
}
