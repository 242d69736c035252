/*
 * Implements a no-argument callback that finishes the activity found from the context, doing
 * nothing when none is found.
 */
package com.zalderex.app.composables.views.commerce

import android.content.Context
import com.zalderex.app.extensions.activity

internal class CartExpiredFinish(
    private val context: Context
) : Function0<Unit> {

    override fun invoke() {
        this.context.activity?.finish()
    }
}
