/*
 * Supplies one shared Jackson ObjectMapper set up for the API's JSON, with ZonedDateTime handled
 * by the custom serializer and deserializer.
 */
package com.dalvino.parkguide.extensions

import com.dalvino.parkguide.config.Config
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import org.threeten.bp.ZonedDateTime

object JacksonHelper {
  /**
   * Built on first access, so Config.timeZone is read at that moment and not at class load.
   */
  val apiMapper: ObjectMapper by lazy {
    jacksonObjectMapper().apply {
      setTimeZone(Config.timeZone)
      // Unknown JSON properties are skipped, so extra fields from the server do not make parsing
      // fail.
      configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
      propertyNamingStrategy = PropertyNamingStrategy.LOWER_CAMEL_CASE
      SimpleModule("").apply {
        addSerializer(ZonedDateTime::class.java, DateTimeWithZoneSerializer())
        addDeserializer(ZonedDateTime::class.java, DateTimeWithZoneDeserializer())
      }.also { registerModule(it) }
    }
  }
}
