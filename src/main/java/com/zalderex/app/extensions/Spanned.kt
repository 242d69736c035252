/*
 * Turns an Android Spanned into a Compose AnnotatedString with the same text. Every span on the
 * source is visited and copied at its original start and end offsets, but only for three kinds of
 * span: bold, italic and bold-italic style spans, underline spans and foreground colour spans. Any
 * other span type, and style spans with any other style, is left out of the result.
 */
package com.zalderex.app.extensions

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Convert a [Spanned] text to an equivalent [AnnotatedString]
 * */
fun Spanned.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    // The full text is appended first, so the span offsets taken from the Spanned index directly
    // into the builder.
    append(this@toAnnotatedString.toString())

    // Asking for Any over 0 to length returns every attached span whatever its type; the when
    // below chooses which ones are kept.
    getSpans(0, length, Any::class.java).forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)

        when (span) {
            is StyleSpan -> when (span.style) {
                // This inner when has no else branch, so a StyleSpan with Typeface.NORMAL adds no
                // style.
                Typeface.BOLD -> addStyle(
                    SpanStyle(fontWeight = FontWeight.Bold), start, end
                )

                Typeface.ITALIC -> addStyle(
                    SpanStyle(fontStyle = FontStyle.Italic), start, end
                )

                Typeface.BOLD_ITALIC -> addStyle(
                    SpanStyle(
                        fontWeight = FontWeight.Bold,
                        fontStyle = FontStyle.Italic
                    ), start, end
                )
            }

            is UnderlineSpan -> addStyle(
                SpanStyle(textDecoration = TextDecoration.Underline), start, end
            )

            is ForegroundColorSpan -> addStyle(
                SpanStyle(color = Color(span.foregroundColor)), start, end
            )
        }
    }
}
