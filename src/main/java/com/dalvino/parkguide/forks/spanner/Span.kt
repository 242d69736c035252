package com.dalvino.parkguide.forks.spanner

/**
 * Represents a span with which to populate portions of a [Spannable]
 * @param builder an implementation of a [SpanBuilder] which will build the span
 */
open class Span(val builder: SpanBuilder) {

    /**
     * Asks [builder] for a newly built span object
     */
    fun build(): Any {

        // Each call asks the builder again, so every range can get its own object.
        return builder.build()
    }
}
