/*
 * Pairs a nullable byte array with an Int size as a data class.
 */
package com.zalderex.app.utils

data class TileBytesAndSize(
    val bytes: ByteArray?,
    val size: Int,
)
