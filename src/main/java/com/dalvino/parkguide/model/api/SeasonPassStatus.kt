/*
 * The season pass check counts as valid only when errorCode is exactly "0".
 */
package com.dalvino.parkguide.model.api

import androidx.annotation.Keep

@Keep
class SeasonPassStatus {
    var errorCode = ""
    var errorDescription = ""

    val isValid: Boolean
        get() = errorCode == "0"
}
