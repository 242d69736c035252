package com.zalderex.app.extensions

import androidx.compose.runtime.Stable
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

/// Parses the trimmed text as an Int; returns null when that fails.
@Stable
class FailableStringForIntDeserializer : JsonDeserializer<Int?>() {
    /**
     * Surrounding spaces are allowed, so " 42 " gives 42. "4.2", blanks and values past Int range
     * give null.
     */
    override fun deserialize(parser: JsonParser, context: DeserializationContext): Int? =
        tryOrNull { parser.text.trim().toInt() }
}
