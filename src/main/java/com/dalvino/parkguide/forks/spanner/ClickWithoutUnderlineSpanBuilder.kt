/*
 * Builds clickable spans that forward taps to a listener and draw black, non-underlined text; each
 * build call yields a new span.
 */
package com.dalvino.parkguide.forks.spanner

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickWithoutUnderlineSpanBuilder(private val clickListener: View.OnClickListener) : SpanBuilder {

    override fun build(): Any = EasyClickableSpan(clickListener)

    class EasyClickableSpan(private val clickListener: View.OnClickListener) : ClickableSpan() {

        override fun onClick(widget: View) {
            clickListener.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Runs first so that the link styling it applies is then overridden by the two lines
            // below.
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = Color.BLACK
        }
    }
}
