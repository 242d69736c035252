/*
 * String helpers for UI text. They strip or parse HTML, bold or style the first match of a word,
 * run regex checks on form fields such as email, phone, card and password, and fill {key}
 * placeholders. Each validator compiles its pattern on every call and uses matches(), so the whole
 * string must fit the pattern. The password check passes only when all five of its property checks
 * pass.
 */
package com.zalderex.app.extensions

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.zalderex.app.config.Config
import java.util.regex.Pattern

/**
 * Strip raw HTML from string
 * */
val String.noHtml: String
    get() = Html.fromHtml(trim { it <= ' ' }, Html.FROM_HTML_MODE_LEGACY).toString().trim { it <= ' ' }

/**
 * Check if a string only contains digits or not
 * */
fun String.isAllDigits() = Pattern.compile("^[0-9]+$", Pattern.CASE_INSENSITIVE).matcher(this).matches()

/**
 * The text is lowercased with the configured locale before the comparison, so "TRUE" and "True"
 * give true. Any other text, such as "yes" or "1", gives false.
 */
val String.booleanValue: Boolean
    get() = lowercased == "true"

val String.asInt: Int?
    get() = toIntOrNull()

val String.asSingleListItem: List<String>
    get() = listOf(this)

val String.lowercased: String
    get() = lowercase(Config.Region.locale)

/**
 * Only the NN/NN shape is checked: "12/25" passes and "1/25" fails. The month and year values are
 * not range-checked.
 */
fun String.isValidCCExpiration(): Boolean {
    return Pattern.compile("^[0-9]{2}/[0-9]{2}$", Pattern.CASE_INSENSITIVE).matcher(this).matches()
}

fun String.isValidCVV(): Boolean {
    return Pattern.compile("^[0-9]{3,4}$", Pattern.CASE_INSENSITIVE).matcher(this).matches()
}


val String.spannedWithoutLinks: Spanned
    get() {
        val spanned = Html.fromHtml(trim { it <= ' ' }, Html.FROM_HTML_MODE_LEGACY)
        val spannable = SpannableString(spanned)
        // Only ClickableSpan instances are removed from the copy, so bold, colour and other
        // formatting spans from the HTML are kept.
        val spans = spanned?.getSpans(0, spannable.length, ClickableSpan::class.java)?.toList() ?: emptyList()
        spans.forEach(spannable::removeSpan)
        return spannable
    }

/**
 * Only the first match is bolded: for "banana" and "an" the range runs from 1 to 3.
 */
fun String.boldHighlight(word: String): AnnotatedString = AnnotatedString(
    text = this,
    spanStyles = if (!this.contains(word)) emptyList() else listOf(
        AnnotatedString.Range(
            item = SpanStyle(
                fontWeight = FontWeight.Bold,
            ), start = this.indexOf(word), end = this.indexOf(word) + word.length
        )
    ),
)

/**
 * Like boldHighlight, but each style in styles is added, in order, over the same first match.
 */
fun String.highlightWord(word: String, styles: List<SpanStyle>): AnnotatedString = buildAnnotatedString {
    append(this@highlightWord)
    if (this@highlightWord.contains(word)) {
        val start = this@highlightWord.indexOf(word)
        val end = start + word.length

        styles.forEach { style ->
            addStyle(style, start, end)
        }
    }
}

/**
 * Validate form string inputs into a bool value
 * */
fun String.isValidEmail(): Boolean {
    // The domain must end in 2 to 4 letters. Because the pattern is case-insensitive, [A-Z] also
    // accepts lowercase.
    return Pattern.compile("^[+\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE).matcher(this).matches()
}

fun String.isValidPhoneNumber(): Boolean {
    // Exactly ten digits are required, with no spaces, dashes or leading plus sign.
    return Pattern.compile("^[0-9]{10,10}$", Pattern.CASE_INSENSITIVE).matcher(this).matches()
}

fun String.isValidName(): Boolean {
    return Pattern.compile("^[\\p{L} .'-]+$", Pattern.CASE_INSENSITIVE).matcher(this).matches()
}

fun String.isValidCreditCardNumber(): Boolean {
    return Pattern.compile("^[0-9]{13,20}$", Pattern.CASE_INSENSITIVE).matcher(this).matches()
}

val String.containsNumber: Boolean
    get() = Pattern.compile("^.*[0-9]+.*$").matcher(this).matches()

val String.containsLowerCaseLetters: Boolean
    get() = Pattern.compile("^.*[a-z]+.*$").matcher(this).matches()

val String.containsUpperCaseLetters: Boolean
    get() = Pattern.compile("^.*[A-Z]+.*$").matcher(this).matches()

val String.containsAtLeast8Characters: Boolean
    get() = this.length >= 8

/**
 * Any character that is not an ASCII letter or digit counts here, including a space.
 */
val String.containsSpecialCharacter: Boolean
    get() = Pattern.compile("^.*[^0-9a-zA-Z]+.*$").matcher(this).matches()

fun String.isValidPassword(): Boolean {
    // For example, "Passw0rd!" passes, while "password1!" fails because it has no uppercase
    // letter.
    return containsNumber && containsLowerCaseLetters && containsUpperCaseLetters && containsAtLeast8Characters && containsSpecialCharacter
}

fun String.isValidSeasonPass(): Boolean {
    // The pattern comes from Config and is compiled again on every call.
    return Pattern.compile(Config.Others.passValidationRegex, Pattern.CASE_INSENSITIVE).matcher(this).matches()
}

/**
 * Replace `{key}` placeholders with the values found in [args]
 * */
fun String.replaceArgs(args: Map<String, String>): String {
    // Use a Set to filter duplicates while keeping the token order
    // Pattern `\{([^}]*)\}` to match everything inside `{...}` including empty content
    val keys = LinkedHashSet<String>()
    // For "Hi {name}, {name} has {n}" with name=Ann, the keys gathered are name and n, and the
    // result is "Hi Ann, Ann has ".
    val matcher = Pattern.compile("\\{([^}]*)\\}").matcher(this)
    while (matcher.find()) {
        matcher.group(1)?.let { keys.add(it) }
    }

    var result = this
    for (key in keys) {
        val placeholder = "{$key}"
        // If a key has no value in the map, replace it with an empty string
        val value = args[key] ?: ""
        // replace swaps every occurrence, so handling each distinct key once is enough.
        result = result.replace(placeholder, value)
    }
    return result
}
