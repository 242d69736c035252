package com.zalderex.app.extensions

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

/**
 * Resolves a drawable resource by name and returns its painter, or null when no
 * drawable with that name exists.
 */
@Composable
@SuppressLint("DiscouragedApi")
fun painterResourceIfExist(name: String): Painter? {
    val context = LocalContext.current
    // getIdentifier returns 0 when no drawable has this name, so any positive id counts as found.
    val resId = context.resources.getIdentifier(name, "drawable", context.packageName)
    return if (resId > 0) painterResource(resId) else null
}
