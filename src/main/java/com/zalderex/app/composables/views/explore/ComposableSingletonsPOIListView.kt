/*
 * Holds the composable pieces for the end of a POI list: a fixed spacer and a schedule link whose
 * content is a centered, partly underlined text. poiActionLambda hands poiTextLambda to ActionLink
 * as its content, and poiTextLambda takes a no-argument callback and binds it to taps on the text.
 * The existing comment on poiTextLambda covers its styling. Both lambdas that run in a lazy list
 * are scoped to LazyItemScope, so they can only be placed inside a lazy list item.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.media.bodySize14
import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.ActionLink
import com.zalderex.app.extensions.highlightWord
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.model.Action
import com.zalderex.app.service.AnalyticsSource

/**
 * The callback runs on a tap anywhere in the full-width text, with no ripple. Only the highlight
 * word gets the underlined, normal-weight style, which is wrapped in a list before highlightWord
 * applies it. Bottom padding is 6dp, smaller than the top.
 */
val poiTextLambda: @Composable (() -> Unit) -> Unit =
    { stateRecalculate ->
        Text(
            text =
                stringResource(R.string.exploreList_POIsBottomText).highlightWord(
                    stringResource(R.string.exploreList_POIsBottomText_HighlightedWord),
                    listOf(SpanStyle(
                            color = colorResource(R.color.textMain),
                            fontWeight = FontWeight.Normal,
                            textDecoration = TextDecoration.Underline,
                        )),
                ),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .noRippleClickable(stateRecalculate)
                    .padding(horizontal = dimensionResource(R.dimen.largeRowPadding))
                    .padding(top = dimensionResource(R.dimen.largeRowPadding), bottom = 6.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySize14(),
        )
    }

/**
 * The link carries a Schedule action and is tagged with the ScheduleLinkOnExplore analytics
 * source. The callback that poiTextLambda receives is whatever ActionLink passes to its content,
 * so what a tap does depends on ActionLink.
 */
val poiActionLambda: @Composable LazyItemScope.() -> Unit =
    {
        ActionLink(Action(Action.ActionType.Schedule), AnalyticsSource.ScheduleLinkOnExplore, content = poiTextLambda)
    }

/**
 * Adds a fixed 12dp vertical gap. It is separate from the 6dp bottom padding inside the text.
 */
val poiSpacerLambda: @Composable LazyItemScope.() -> Unit =
    {
        Spacer(Modifier.height(12.dp))
    }
