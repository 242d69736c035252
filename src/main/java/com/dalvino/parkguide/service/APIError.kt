/*
 * Represents an API failure as a user-facing title and message, built either from a backend
 * response or from an exception. fromResponse picks its message text from the response's info,
 * warnings or errors. fromException always uses the generic error text. showAlert displays the
 * result.
 */
package com.dalvino.parkguide.service

import android.content.Context
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.model.api.APIResponse
import com.dalvino.parkguide.utils.Alerts
import com.dalvino.parkguide.R

class APIError(type: APIErrorType) {
    enum class APIErrorType {
        BACKEND,
        SYSTEM,
        OTHER
    }

    var title: String? = null
    var message: String = ""

    init {
        message = ""
    }

    private fun applyResponse(response: APIResponse) {
    }

    private fun applyException(e: Exception) {
    }

    /**
     * A null title falls back to the generic error title, so the alert always has a heading.
     */
    fun showAlert(context: Context?) {
        Alerts.showAlert(context, this.title ?: R.string.generic_error_title.toResourceString(), message)
    }

    companion object {
        fun fromResponse(response: APIResponse): APIError {
            val error = APIError(APIErrorType.BACKEND)
            error.applyResponse(response)
            error.message = when {
                // Info lines are used when info has entries, then warning lines; otherwise errors
                // are used. Entries are joined by newlines, e.g. info ["A", "B"] gives "A\nB".
                response.hasInfo && response.info.isNotEmpty() -> response.info.joinToString("\n")
                // Warnings are used only when the info branch did not match. If there are no info
                // or warning entries, the message comes from the errors, which can be empty.
                response.hasWarnings && response.warnings.isNotEmpty() -> response.warnings.joinToString("\n")
                else -> response.errors.joinToString("\n")
            }
            // Responses always get the generic title, whichever list supplied the message.
            error.title = R.string.generic_error_title.toResourceString()
            return error
        }

        fun fromException(e: Exception): APIError {
            val error = APIError(APIErrorType.SYSTEM)
            error.applyException(e)
            // The title and message are both generic strings, whatever the exception was.
            error.title = R.string.generic_error_title.toResourceString()
            error.message = R.string.generic_error_text.toResourceString()
            return error
        }
    }
}
