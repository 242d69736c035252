/*
 * Loads the bundled raw index JSON as text, maps it into an Index with hfeApiMapper, then calls
 * postDecode on the result; every call rereads and reparses the resource.
 */
package com.zalderex.app.model.mock

import android.content.Context
import com.zalderex.app.R
import com.zalderex.app.application.HFEApp
import com.zalderex.app.extensions.hfeApiMapper
import com.zalderex.app.model.Index

fun com.zalderex.app.model.Index.Companion.mock(context: Context): Index {
    @Suppress("DEPRECATION")
    HFEApp.context = context

    return context.resources.openRawResource(R.raw.index).bufferedReader().use { reader ->
        reader.readText()
    }.run { hfeApiMapper.readValue(this, com.zalderex.app.model.Index::class.java) }
        .also { it.postDecode() }
}
