package com.dalvino.parkguide.forks.spanner

import android.text.SpannableStringBuilder
import android.text.TextUtils

/**
 * Extends [SpannableStringBuilder] so that its calls can be chained, and spans can be applied
 * to every match of a string
 */
class Spanner(sequence: CharSequence?) : SpannableStringBuilder(sequence) {

    /**
     * Starts with empty text rather than null.
     */
    constructor() : this("")

    fun appendChar(c: Char): Spanner {

        super.append(c)
        return this
    }

    fun appendSequence(sequence: CharSequence?): Spanner {

        // A null sequence changes nothing, but this is still returned so chains continue.
        sequence?.let {

            super.append(sequence)
        }
        return this
    }

    fun appendRange(text: CharSequence, start: Int, end: Int): Spanner {

        super.append(text, start, end)
        return this
    }

    fun appendSpanned(sequence: CharSequence?, what: Any?, flags: Int): Spanner {

        sequence?.let {

            super.append(sequence, what, flags)
        }
        return this
    }

    fun deleteRange(start: Int, end: Int): Spanner {

        // Calls super directly; calling delete here would loop back through the override below.
        super.delete(start, end)
        return this
    }

    fun getCharAt(index: Int): Char {

        return super.get(index)
    }

    fun insertText(index: Int, text: CharSequence?): Spanner {

        text?.let {

            super.insert(index, text)
        }
        return this
    }

    fun replaceText(start: Int, end: Int, text: CharSequence?): Spanner {

        text?.let {

            super.replace(start, end, text)
        }
        return this
    }

    fun replaceRange(
            start: Int,
            end: Int,
            text: CharSequence?,
            textStart: Int,
            textEnd: Int): Spanner {

        text?.let {

            super.replace(start, end, text, textStart, textEnd)
        }
        return this
    }

    fun applySpans(start: Int, end: Int, vararg spans: Span): Spanner {

        spans.forEach {

            // Builds a separate span for each call, because passing an object already attached to
            // setSpan moves it instead of adding a second range.
            setSpan(it.build(), start, end, 0)
        }
        return this
    }

    /**
     * Applies one or more span(s) to match(s) of a string
     * @param start the starting position within this sequence from which string matching will
     * begin
     * @param search the string to match within this sequence; when empty, the spans cover the
     * whole sequence
     * @param spans a [Span] or array thereof, to apply, to surround all matches of [search] within
     * this sequence
     * @return this object, so that operations can be chained
     */
    fun applySpansToMatches(start: Int, search: CharSequence, vararg spans: Span): Spanner {

        // An empty search ignores start and covers 0 to length, since it would otherwise match at
        // every index.
        if (TextUtils.isEmpty(search)) {

            applySpans(0, length, *spans)
        }
        else {

            // TextUtils.indexOf returns -1 when there is no match at or after start.
            var first = TextUtils.indexOf(this, search, start)

            while (first != -1) {

                val last = first.plus(search.length)

                applySpans(first, last, *spans)
                // Resumes one past the match start, not its end, so overlapping matches also get
                // spans: "aa" in "aaa" is spanned at 0–2 and 1–3.
                first = TextUtils.indexOf(this, search, first + 1)
            }
        }
        return this
    }

    /**
     * Applies one or more [Span]s to all matches of a string, searching from the beginning of
     * the text
     */
    fun applySpansToAll(search: CharSequence, vararg spans: Span) =
            applySpansToMatches(0, search, *spans)

    /**
     * Overrides of SpannableStringBuilder that delegate to the chainable methods of Spanner
     */

    override fun delete(start: Int, end: Int): SpannableStringBuilder {

        return deleteRange(start, end)
    }

    override fun append(sequence: CharSequence?): SpannableStringBuilder = appendSequence(sequence)

    override val length: Int
        get() = super.length

    override fun append(c: Char): SpannableStringBuilder {

        return appendChar(c)
    }

    override fun append(sequence: CharSequence?, start: Int, end: Int): SpannableStringBuilder {

        // Unlike the other overrides, which skip null, a null sequence throws here.
        return appendRange(sequence!!, start, end)
    }

    override fun replace(start: Int, end: Int, text: CharSequence?): SpannableStringBuilder {

        return replaceText(start, end, text)
    }

    override fun replace(
            start: Int,
            end: Int,
            text: CharSequence?,
            textStart: Int,
            textEnd: Int): SpannableStringBuilder {

        return replaceRange(start, end, text, textStart, textEnd)
    }
    override fun append(sequence: CharSequence?, what: Any?, flags: Int): SpannableStringBuilder {

        return appendSpanned(sequence, what, flags)
    }

    override fun insert(where: Int, text: CharSequence?): SpannableStringBuilder {

        return insertText(where, text)
    }

    override fun get(index: Int) = getCharAt(index)
}
