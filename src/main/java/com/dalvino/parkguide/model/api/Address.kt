/*
 * Postal address with an external id and a flag marking it as the primary one.
 */
package com.dalvino.parkguide.model.api

class Address {
    var externalId: String = ""
    var address1: String = ""
    var address2: String = ""
    var city: String = ""
    var state: String = ""
    var country: String = ""
    var zipPostalCode: String = ""
    var isPrimary: Boolean = false
}
