/*
 * Carries one cart change: optional identifiers and a required quantity.
 */
package com.zalderex.app.model.api.requestresponse

data class ModifyCartRequestItem(var id: String? = null, var performanceId : String?=null, var showCategoryId : String?=null, var quantity: Int)
