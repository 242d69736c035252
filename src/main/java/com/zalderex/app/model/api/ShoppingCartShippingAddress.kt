package com.zalderex.app.model.api

/**
 * Every field is nullable and defaults to null, so an instance can be built empty and any value
 * never set stays null. Each comment gives the field's JSON key and sample value.
 */
data class ShoppingCartShippingAddress (


    //"firstName": "string",
    var firstName:String? = null,
    //"lastName": "string",
    var lastName:String? = null,
    //"countryId": 0,
    var countryId:Int? = null,
    //"countryName": "string",
    var countryName:String? = null,
    //"address1": "string",
    var address1:String? = null,
    //"address2": "string",
    var address2:String? = null,
    //"city": "string",
    var city:String? = null,
    //"stateProvinceId": 0,
    var stateProvinceId:Int? = null,
    //"stateProvinceAbbreviation": "string",
    var stateProvinceAbbreviation:String? = null,
    //"stateProvinceName": "string",
    var stateProvinceName:String? = null,
    //"otherStateProvince": "string",
    var otherStateProvince:String? = null,
    //"zipCode": "string",
    var zipCode:String? = null,
    //"phoneNumber": "string"
    var phoneNumber:String? = null
)
