/*
 * A money amount with its currency code, zero and blank by default.
 */
package com.dalvino.parkguide.model.api

class Price() {
    var amount = 0.0
    var currencyCode = ""
}
