/*
 * Replaced items are left out unless includeReplacedItems is set true.
 */
package com.zalderex.app.model.api.requestresponse

data class OrderDetailsRequest(var includeReplacedItems: Boolean = false)
