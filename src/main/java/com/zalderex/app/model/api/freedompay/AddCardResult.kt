/*
 * Pairs a possibly null card with a changeable save-to-account flag.
 */
package com.zalderex.app.model.api.freedompay

data class AddCardResult(val card: FreedomPayCard?, var saveToAccount: Boolean)
