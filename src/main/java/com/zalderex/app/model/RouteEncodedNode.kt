/*
 * Pairs a string p with a list c, compared by value.
 */
package com.zalderex.app.model

data class RouteEncodedNode(
    val p: String,
    val c: List<String>
)
