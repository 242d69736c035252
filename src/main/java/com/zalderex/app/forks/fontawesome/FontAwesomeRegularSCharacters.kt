/*
 * Builds a fresh name-to-character map from every FontAwesomeRegularS icon on each call.
 */
package com.zalderex.app.forks.fontawesome

internal object FontAwesomeRegularSCharacters : () -> Map<String, Char> {
    override fun invoke(): Map<String, Char> {
        return FontAwesomeRegularS.Icon.values().associate { it.name to it.character }
    }
}
