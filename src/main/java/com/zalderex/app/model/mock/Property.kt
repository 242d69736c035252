/*
 * Builds a fixed list of three Property objects, each filled in through apply with an id, code and
 * name; only the third also sets shortName.
 */
package com.zalderex.app.model.mock

import com.zalderex.app.model.Property

fun Property.Companion.getMock() = listOf(
        Property().apply {
                id = "1234"
                code = "dw"
                name = "Brightvale"
        },
        Property().apply {
                id = "5678"
                code = "dsc"
                name = "Tidewater Bay"
        },
        Property().apply {
                id = "9012"
                code = "dmr"
                name = "Hillcrest Lodge"
                shortName = "Hillcrest"
        }
)
