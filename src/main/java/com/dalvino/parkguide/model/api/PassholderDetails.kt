/*
 * Details of one passholder, with an optional linked digital ticket.
 */
package com.dalvino.parkguide.model.api

class PassholderDetails {
    var digitalTicket: DigitalTicket? = null
    var passholderId = ""
    var passholderStatus = ""
    var passholderPhone = ""
}
