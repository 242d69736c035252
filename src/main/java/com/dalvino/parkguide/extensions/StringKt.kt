/*
 * Provides String helpers for form checks, hashing, search scoring and HTML stripping. Each
 * isValid check compiles its pattern on every call and needs the whole string to match.
 * searchScore builds on numberOfOccurrences to weight a text by how often the search terms appear.
 */
package com.dalvino.parkguide.extensions

import android.os.Build
import android.text.Html
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern

fun String.digits(): String {
    // Removes every run of non-digits, so "+1 (555) 010" becomes "1555010"; input with no digits
    // gives an empty string.
    return this.replace("\\D+".toRegex(), "")
}

fun String.isValidCCExpiration(): Boolean {
    // Checks only the NN/NN shape, so "13/99" passes; month and year values are not range-checked.
    return Pattern.compile("^[0-9]{2}/[0-9]{2}\$").matcher(this).matches()
}

fun String.isValidCVV(): Boolean {
    return Pattern.compile("^[0-9]{3,4}\$").matcher(this).matches()
}

fun String.isValidCreditCardNumber(): Boolean {
    return Pattern.compile("^[0-9]{13,20}\$").matcher(this).matches()
}

fun String.isValidEmail(): Boolean {
    return Pattern.compile("^[+\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}\$", Pattern.CASE_INSENSITIVE).matcher(this).matches()
}

fun String.isValidName(): Boolean {
    @Suppress("RegExpRedundantEscape")
    return Pattern.compile("^[\\p{L} .'-]+\$", Pattern.CASE_INSENSITIVE).matcher(this).matches()
}

fun String.isValidPassword(): Boolean {
    // The lookaheads need at least one upper-case letter, one lower-case letter and one digit, and
    // the length must be 8 or more.
    return Pattern.compile("^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9]).{8,}\$").matcher(this).matches()
}

fun String.isValidPhoneNumber(): Boolean {
    return Pattern.compile("^[0-9]{10,10}\$", Pattern.CASE_INSENSITIVE).matcher(this).matches()
}

fun String.isValidSeasonPass(): Boolean {
    return Pattern.compile("^[0-9]{2,7}\$", Pattern.CASE_INSENSITIVE).matcher(this).matches()
}

fun String.isValidZipCode(): Boolean {
    // Accepts 5 digits with an optional dash and 4 more digits, e.g. "12345" or "12345-6789".
    return Pattern.compile("^[0-9]{5}(-[0-9]{4})?\$", Pattern.CASE_INSENSITIVE).matcher(this).matches()
}

/**
 * Hashes the UTF-8 bytes and returns lower-case hex, or null if MD5 is not available.
 */
fun String.md5(): String? = try {
    val digest = MessageDigest.getInstance("MD5")
    digest.update(this.toByteArray())
    val messageDigest = digest.digest()

    val hexString = StringBuffer()
    for (aMessageDigest in messageDigest) {
        var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
        // Left-pads bytes below 0x10 so each byte gives exactly two hex characters, e.g. 0x0A
        // gives "0a".
        while (h.length < 2) {
            h = "0" + h
        }
        hexString.append(h)
    }
    hexString.toString()
} catch (e: NoSuchAlgorithmException) {
    null
} catch (e: UnsupportedEncodingException) {
    null
}

fun String.numberOfOccurrences(search: String): Int {
    // Counts non-overlapping matches by splitting: "abcab" split on "ab" gives ["", "c", ""], size
    // 3, so 2. Only the receiver is lower-cased here, so the search must already be lower case.
    return this.lowercase().split(search).size - 1
}

fun String.searchScore(terms: List<String>, score: Double): Double {
    // Each occurrence of each term is counted
    var occurrences = 0

    terms.forEach {
        occurrences += numberOfOccurrences(it.lowercase())
    }

    // If two or more terms are present, the count is multiplied by the occurrences of them in a row, plus one
    if (terms.size > 1) {
        val fullSearch = terms.joinToString(" ")
        // E.g. terms big and wheel in "big wheel, big" give 2 + 1 = 3; the phrase "big wheel"
        // occurs once, so the count becomes 3 × 2 = 6 before score is applied.
        occurrences *= numberOfOccurrences(fullSearch.lowercase()) + 1
    }

    return occurrences * score
}

fun String.stripHtml(): String {
    // Uses the legacy mode flag on API 24 and later and the one-argument call before that; either
    // way the parsed HTML is returned as plain text.
    return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }).toString()
}
