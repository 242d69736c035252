package com.zalderex.app.extensions

import androidx.compose.runtime.Stable
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

/// Reads the trimmed text with HTML removed; returns null when that fails.
@Stable
class HtmlStringDeserializer : JsonDeserializer<String?>() {
    /**
     * Any exception while reading or stripping gives null, so one bad field never fails the whole
     * object.
     */
    override fun deserialize(parser: JsonParser, context: DeserializationContext): String? =
        tryOrNull { parser.text.trim().noHtml }
}
