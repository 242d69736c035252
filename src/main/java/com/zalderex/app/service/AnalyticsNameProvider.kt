package com.zalderex.app.service

/**
 * Implementers must return a name; there is no default implementation.
 */
interface AnalyticsNameProvider {
    // name used when reporting to analytics
    val nameForAnalytics: String
}
