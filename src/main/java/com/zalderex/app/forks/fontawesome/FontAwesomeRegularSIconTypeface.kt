/*
 * Returns the FontAwesomeRegularS singleton when invoked, exposing it as a function.
 */
package com.zalderex.app.forks.fontawesome

internal object FontAwesomeRegularSIconTypeface : () -> FontAwesomeRegularS {
    override fun invoke(): FontAwesomeRegularS {
        return FontAwesomeRegularS
    }
}
