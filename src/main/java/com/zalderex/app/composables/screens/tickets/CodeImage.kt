/*
 * Pairs a code string with its BarcodeType as one value.
 */
package com.zalderex.app.composables.screens.tickets

import com.zalderex.app.forks.barcodes.BarcodeType

data class CodeImage(val code: String, val barcodeType: BarcodeType)
