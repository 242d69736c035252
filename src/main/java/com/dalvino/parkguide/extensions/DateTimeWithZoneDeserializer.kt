/*
 * Lets Jackson read ZonedDateTime fields from ISO offset text.
 */
package com.dalvino.parkguide.extensions

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import org.threeten.bp.ZonedDateTime

class DateTimeWithZoneDeserializer : JsonDeserializer<ZonedDateTime>() {
  override fun deserialize(parser: JsonParser, context: DeserializationContext): ZonedDateTime? {
    // The text is trimmed first, and malformed text yields null instead of a Jackson exception.
    return parser.text.trim().parseZonedDateTime()
  }
}
