/*
 * Holds the account deletion request. removeFromMarketing is true unless the caller sets it to
 * false.
 */
package com.zalderex.app.model.api.requestresponse

data class DeleteAccountRequest(
  var removeFromMarketing: Boolean = true
)
