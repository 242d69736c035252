/*
 * Provides one lazily built Jackson mapper and helpers that read JSON objects stored as strings in
 * a SavedStateHandle or Bundle, either raw or URL-safe Base64 encoded, and convert any object into
 * a string-keyed map through the same mapper.
 */
package com.zalderex.app.extensions

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.zalderex.app.config.Config
import java.time.ZonedDateTime
import java.util.Base64

/**
 * A missing key gives null; a value that is present but not valid JSON for the type makes
 * readValue throw.
 */
fun <T> SavedStateHandle.getObject(key: String, type: Class<T>): T? =
    this.get<String>(key)?.let { hfeApiMapper.readValue(it, type) }

/**
 * The stored string is decoded with the URL-safe Base64 alphabet before parsing, so it must have
 * been encoded with that alphabet.
 */
fun <T> SavedStateHandle.getBase64EncodedObject(key: String, type: Class<T>): T? =
    this.get<String>(key)?.let { hfeApiMapper.readValue(Base64.getUrlDecoder().decode(it), type) }

fun <T> Bundle.getObject(key: String, type: Class<T>): T? =
    this.getString(key)?.let { hfeApiMapper.readValue(it, type) }

fun <T> Bundle.getBase64EncodedObject(key: String, type: Class<T>): T? =
    this.getString(key)
        ?.let { hfeApiMapper.readValue(Base64.getUrlDecoder().decode(it), type) }

fun Any.toMap(): Map<String, Any?> = hfeApiMapper.convertValue(
    this,
    hfeApiMapper.typeFactory.constructMapType(Map::class.java, String::class.java, Any::class.java)
)

/**
 * Built on first access; unknown properties are ignored, unknown enum values become null, nulls
 * for primitives are allowed, and ZonedDateTime uses the registered custom serializer and
 * deserializer.
 */
val hfeApiMapper: ObjectMapper by lazy {
    jacksonObjectMapper()
        .also {
            it.setTimeZone(Config.Region.timeZone)
            it.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            it.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true)
            it.configure(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES, false)
            it.enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_ENUMS)
            it.setPropertyNamingStrategy(PropertyNamingStrategy.LOWER_CAMEL_CASE)
            it.registerModule(SimpleModule().also { module ->
                module.addSerializer(ZonedDateTime::class.java, DateTimeWithZoneSerializer())
                module.addDeserializer(ZonedDateTime::class.java, DateTimeWithZoneDeserializer())
            })
            it.registerKotlinModule()
        }
}
