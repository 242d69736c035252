package com.dalvino.parkguide.extensions

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import org.threeten.bp.ZonedDateTime

class DateTimeWithZoneSerializer : JsonSerializer<ZonedDateTime>() {
  override fun serialize(value: ZonedDateTime, generator: JsonGenerator, provider: SerializerProvider) {
    // Written in the park zone with its offset, the form DateTimeWithZoneDeserializer reads back.
    generator.writeString(value.asZonedDateTimeWithTimeZone())
  }
}
