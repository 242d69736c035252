/*
 * Jackson deserializer that reads a Double sent as JSON text.
 */
package com.zalderex.app.extensions

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

class DoubleAsStringDeserializer : JsonDeserializer<Double>() {

    override fun deserialize(parser: JsonParser, context: DeserializationContext): Double? {
        // The text is trimmed first, so " 12.5 " gives 12.5, and the parse runs inside tryOrNull.
        return tryOrNull {
            parser.text.trim().toDouble()
        }
    }
}
