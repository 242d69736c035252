/*
 * Feedback prompt with question content, analytics tag, threshold, and optional re-show interval
 * and follow-up content.
 */
package com.zalderex.app.model

data class FeedbackObject(

    var id: String,
    var question: List<ContentObject>,
    var analytics: String,
    var threshold: Int,
    var showAgainIn: Int? = null,
    var positive: List<ContentObject>? = null,
    var negative: List<ContentObject>? = null
)
