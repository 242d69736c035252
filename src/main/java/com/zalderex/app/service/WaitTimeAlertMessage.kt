/*
 * Fills the {title} and {interval} placeholders of an alert's message with its name, or an empty
 * string if the name is null, and its alertValue.
 */
package com.zalderex.app.service

import com.zalderex.app.model.WaitTimeAlert

fun WaitTimeAlert.formatAlertMessage(): CharSequence {
	return message
		.replace("{title}", name ?: "")
		.replace("{interval}", alertValue.toString())
}
