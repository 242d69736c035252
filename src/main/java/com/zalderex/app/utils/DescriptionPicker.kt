package com.zalderex.app.utils

import com.zalderex.app.extensions.noHtml

object DescriptionPicker {
	/**
	 * Returns the first of the given descriptions that is not empty after stripping HTML,
	 * or the fallback if none is.
	 */
	fun pickDescription(
		detailedDescription: String?,
		shortDescription: String?,
		notesDescription: String?,
		fallback: String
	): String {
		// Checked in order detailed, short, notes; null and empty-after-stripping fall through
		// alike, and fallback is returned unstripped.
		return detailedDescription?.noHtml
			?.takeIf(String::isNotEmpty)
			?: shortDescription?.noHtml?.takeIf(String::isNotEmpty)
			?: notesDescription?.noHtml?.takeIf(String::isNotEmpty)
			?: fallback
	}
}
