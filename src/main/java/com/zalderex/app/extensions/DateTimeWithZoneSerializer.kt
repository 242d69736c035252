/*
 * Jackson serializer that writes a ZonedDateTime as the string from asZonedDateTimeWithTimeZone,
 * pairing with DateTimeWithZoneDeserializer.
 */
package com.zalderex.app.extensions

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider
import java.time.ZonedDateTime

class DateTimeWithZoneSerializer : JsonSerializer<ZonedDateTime>() {

    override fun serialize(value: ZonedDateTime?, gen: JsonGenerator?, serializers: SerializerProvider?) {
        // A null value is written as JSON null; a null generator writes nothing.
        value?.let { gen?.writeString(it.asZonedDateTimeWithTimeZone) } ?: gen?.writeNull()
    }
}
