package com.dalvino.parkguide.model.api

/**
 * A guest's contact details for an order, sent as contactInfoInputModel.
 */
class ContactInfoInputModel(
    var email: String,
    var phone: String,
    var firstName: String,
    var lastName: String
)
