/*
 * Link to a LocationSnapshot with a cost; node is lateinit.
 */
package com.zalderex.app.service

class RouteEdge {
    lateinit var node: LocationSnapshot
    var cost: Float = 0f
}
