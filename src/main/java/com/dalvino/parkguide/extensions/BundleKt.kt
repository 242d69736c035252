/*
 * Stores API objects in Intents as JSON strings through JacksonHelper.apiMapper and reads them
 * back from Intents or Bundles. A missing key, or a string that cannot be parsed, gives null after
 * the stack trace is printed.
 */
@file:JvmName("BundleKt")

package com.dalvino.parkguide.extensions

import android.content.Intent
import android.os.Bundle

fun <T> Intent.getAPIObject(key: String, oClass: Class<T>): T? {
    return this.extras?.getAPIObject(key, oClass)
}

fun <T> Bundle.getAPIObject(key: String, oClass: Class<T>): T? {
    getString(key)?.let {
        try {
            return JacksonHelper.apiMapper.readValue(it, oClass)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    return null
}

fun <T> Intent.getAPIObjectArray(key: String, oClass: Class<T>): List<T>? {
    extras?.getString(key)?.let {
        try {
            // The element class is passed in explicitly because T is erased at runtime, and
            // Jackson needs it to build a List of oClass.
            return JacksonHelper.apiMapper.readValue<List<T>>(it, JacksonHelper.apiMapper.typeFactory.constructCollectionType(List::class.java, oClass))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    return null
}


/**
 * If serialization throws, no extra is put, so a later getAPIObject with the same key returns
 * null.
 */
fun <T> Intent.putAPIObject(key: String, o: T) {
    var s: String? = null

    try {
        s = JacksonHelper.apiMapper.writeValueAsString(o)
    } catch (e: Throwable) {
        e.printStackTrace()
    }

    s?.let {
        putExtra(key, it)
    }
}
