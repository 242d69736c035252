/*
 * Derives a carousel item's hash from the MD5 of its caption plus subcaption.
 */
package com.dalvino.parkguide.service

import com.dalvino.parkguide.extensions.md5
import com.dalvino.parkguide.model.CarouselItem

fun CarouselItem.hash(): String {
    return (this.caption + this.subcaption).md5() ?: "toast-no-hash"
}
