/*
 * Holds the options for clearing the cart. Every field has a default, so ClearCartRequest() needs
 * no arguments.
 */
package com.zalderex.app.model.api.requestresponse

data class ClearCartRequest(
  var resubmitContext: String? = null,
  var force: Boolean = false,
  var retainVenueSelection: Boolean = false
)
