/*
 * Models the reply to a cart modification, including an optional confirmation prompt.
 */
package com.zalderex.app.model.api.requestresponse

/**
 * Every field defaults to null, so callers must treat a null confirmationRequired separately from
 * false.
 */
data class ModifyCartResponse(var confirmationRequired: Boolean? = null,
                              var confirmationTitleHtml: String? = null,
                              var confirmationMessageHtml : String? = null,
                              var proceedButtonText: String? = null,
                              var cancelButtonText: String? = null,
                              var confirmationReSubmitContext: String? = null,)
