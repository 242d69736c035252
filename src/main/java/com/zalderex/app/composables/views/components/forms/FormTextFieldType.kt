/*
 * Describes how each kind of form text field behaves: which keyboard it shows, whether a value is
 * acceptable, what error text to show, and an optional rewrite of typed text. Validation calls
 * string extension checks for the structured kinds. Text accepts anything, and the list, address,
 * city and zip kinds only need non-empty text. formatValue takes the previous and the new text of
 * an edit and returns null when it has no rewrite to offer; only CreditCardExpiration returns a
 * rewrite.
 */
package com.zalderex.app.composables.views.components.forms

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.zalderex.app.R
import com.zalderex.app.extensions.isAllDigits
import com.zalderex.app.extensions.isValidCCExpiration
import com.zalderex.app.extensions.isValidCVV
import com.zalderex.app.extensions.isValidCreditCardNumber
import com.zalderex.app.extensions.isValidEmail
import com.zalderex.app.extensions.isValidName
import com.zalderex.app.extensions.isValidPassword
import com.zalderex.app.extensions.isValidPhoneNumber
import com.zalderex.app.extensions.isValidSeasonPass

enum class FormTextFieldType {
    Text, Email, Password, FirstName, LastName, PhoneNumber, SeasonPass, CVV, List, Address1, Address2, City, Zip, Name, CreditCard, CreditCardExpiration;

    /**
     * Auto-completes a month/year expiration while digits are typed, and returns null when no
     * rewrite applies. A deletion (new text shorter than old) or text that fails isAllDigits is
     * left alone, so once a slash is present, later keystrokes give null. Lengths other than 1 or
     * 2 also give null.
     */
    private fun formatCreditCardExpiration(oldValue: String, newValue: String): String? {
        val deleting = oldValue.length > newValue.length
        val valueIsNumeric = newValue.isAllDigits()
        if (!deleting && valueIsNumeric) {
            // A single digit from 2 to 9 can only be a one-digit month, so it is zero-padded and
            // the slash is added: typing 5 gives 05/. A leading 0 or 1 may start a two-digit
            // month, so it waits for the next digit.
            if (newValue.length == 1 && newValue != "1" && newValue != "0") {
                return "0$newValue/"
            } else if (newValue.length == 2) {
                val intValue = newValue.toIntOrNull()
                if (intValue != null) {
                    // A value above 12 that starts with 1 is read as month 01 followed by the
                    // first year digit: 13 becomes 01/3. A value above 12 with another first
                    // digit, such as a pasted 25, skips this and only gets the slash.
                    if (intValue > 12) {
                        val firstChar = newValue.getOrNull(0)
                        if (firstChar == '1') {
                            return "01/${newValue.lastOrNull()?.toString() ?: ""}"
                        }
                    }
                }
                // Reached for every other two-digit number, including 00 through 12: 12 becomes
                // 12/.
                return "$newValue/"
            }
        }

        return null
    }

    /**
     * Looks up the localized error text for this kind. It must run during composition, because
     * stringResource is composable. Text, List, the address kinds, City and Zip return an empty
     * string.
     */
    @Composable
    fun errorMessage(value: String): String {
        return when (this) {
            Text -> ""
            Email -> stringResource(R.string.ct_error_email)
            Password -> stringResource(R.string.ct_error_password)
            FirstName -> stringResource(R.string.ct_error_name)
            LastName -> stringResource(R.string.ct_error_name)
            Name -> stringResource(R.string.ct_error_name)
            PhoneNumber -> stringResource(R.string.ct_error_phone)
            SeasonPass -> stringResource(R.string.ct_error_season_pass)
            CVV -> stringResource(R.string.ct_error_cvv)
            CreditCard -> stringResource(R.string.ct_error_credit_card_number)
            CreditCardExpiration -> stringResource(R.string.ct_error_credit_card_expiration)
            List -> ""
            Address1 -> ""
            Address2 -> ""
            City -> ""
            Zip -> ""
        }
    }

    /**
     * Returns the rewritten text for the edit from oldValue to newValue, or null when this kind
     * does no formatting.
     */
    fun formatValue(oldValue: String, newValue: String): String? {
        return when(this) {
            CreditCardExpiration -> formatCreditCardExpiration(oldValue, newValue)
            else -> null
        }
    }

    /**
     * Only Text turns on autocorrect. The name kinds capitalize each word. SeasonPass, CVV and
     * CreditCard use the number keyboard, while PhoneNumber and CreditCardExpiration use the phone
     * keypad. Zip keeps the text keyboard with sentence capitalization.
     */
    val keyboardOptions: KeyboardOptions
        get() = when (this) {
            Text -> KeyboardOptions(capitalization = KeyboardCapitalization.Sentences, autoCorrect = true, keyboardType = KeyboardType.Text)
            Email -> KeyboardOptions(capitalization = KeyboardCapitalization.None, autoCorrect = false, keyboardType = KeyboardType.Email)
            Password -> KeyboardOptions(capitalization = KeyboardCapitalization.None, autoCorrect = false, keyboardType = KeyboardType.Password)
            FirstName -> KeyboardOptions(capitalization = KeyboardCapitalization.Words, autoCorrect = false, keyboardType = KeyboardType.Text)
            LastName -> KeyboardOptions(capitalization = KeyboardCapitalization.Words, autoCorrect = false, keyboardType = KeyboardType.Text)
            Name -> KeyboardOptions(capitalization = KeyboardCapitalization.Words, autoCorrect = false, keyboardType = KeyboardType.Text)
            PhoneNumber -> KeyboardOptions(capitalization = KeyboardCapitalization.None, autoCorrect = false, keyboardType = KeyboardType.Phone)
            SeasonPass -> KeyboardOptions(capitalization = KeyboardCapitalization.None, autoCorrect = false, keyboardType = KeyboardType.Number)
            CVV -> KeyboardOptions(capitalization = KeyboardCapitalization.None, autoCorrect = false, keyboardType = KeyboardType.Number)
            CreditCard -> KeyboardOptions(capitalization = KeyboardCapitalization.None, autoCorrect = false, keyboardType = KeyboardType.Number)
            CreditCardExpiration -> KeyboardOptions(capitalization = KeyboardCapitalization.None, autoCorrect = false, keyboardType = KeyboardType.Phone)
            List -> KeyboardOptions(capitalization = KeyboardCapitalization.Sentences, autoCorrect = false, keyboardType = KeyboardType.Text)
            Address1 -> KeyboardOptions(capitalization = KeyboardCapitalization.Sentences, autoCorrect = false, keyboardType = KeyboardType.Text)
            Address2 -> KeyboardOptions(capitalization = KeyboardCapitalization.Sentences, autoCorrect = false, keyboardType = KeyboardType.Text)
            City -> KeyboardOptions(capitalization = KeyboardCapitalization.Sentences, autoCorrect = false, keyboardType = KeyboardType.Text)
            Zip -> KeyboardOptions(capitalization = KeyboardCapitalization.Sentences, autoCorrect = false, keyboardType = KeyboardType.Text)
        }

    /**
     * Text accepts any string, even an empty one. List, Address1, Address2, City and Zip accept
     * any string with at least one character, so an empty Address2 is rejected like the others.
     */
    fun isValid(value: String): Boolean {
        return when (this) {
            Text -> true
            Email -> value.isValidEmail()
            Password -> value.isValidPassword()
            FirstName -> value.isValidName()
            LastName -> value.isValidName()
            Name -> value.isValidName()
            PhoneNumber -> value.isValidPhoneNumber()
            CreditCardExpiration -> value.isValidCCExpiration()
            SeasonPass -> value.isValidSeasonPass()
            CVV -> value.isValidCVV()
            CreditCard -> value.isValidCreditCardNumber()
            List -> value.isNotEmpty()
            Address1 -> value.isNotEmpty()
            Address2 -> value.isNotEmpty()
            City -> value.isNotEmpty()
            Zip -> value.isNotEmpty()
        }
    }
}
