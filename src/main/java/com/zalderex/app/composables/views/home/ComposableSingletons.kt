/*
 * Holds shared composable lambdas: a preview that renders HomeHeaderView with the first home
 * header from LocalInfo, and a map button that runs whatever click callback its caller hands it.
 */
package com.zalderex.app.composables.views.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFEButtonSize
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularM
import com.zalderex.app.service.LocalInfo

/**
 * Composable lambdas shared by HomeHeaderView and its preview.
 */
object `ComposableSingletons$HomeHeaderViewKt` {

    /**
     * Throws if LocalInfo's index is null or its homeHeader list is empty, so the preview needs a
     * context that provides both.
     */
    public val headerPreview: @Composable () -> Unit = {
        val headerContent = LocalInfo.current.index!!.homeHeader.first()
        HomeHeaderView(headerContent)
    }

    /**
     * The callback is wired straight to the button's onClick, so the caller decides what a tap
     * does.
     */
    public val mapButton: @Composable (() -> Unit) -> Unit = { buttonClick ->
        HFEButton(
            stringResource(R.string.homeHeader_button),
            onClick = buttonClick,
            size = HFEButtonSize.Standard,
            leftIcon = FontAwesomeRegularM.Icon.map,
        )
    }
}
