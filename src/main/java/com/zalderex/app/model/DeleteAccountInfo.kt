/*
 * Holds the nullable content lists for an account-deletion flow; optionsWithOther merges the
 * choices into one list.
 */
package com.zalderex.app.model

data class DeleteAccountInfo(
    var id: String,
    var accountCTA: List<ContentObject>? = null,
    var optionsTitle: String? = null,
    var options: List<DeleteAccountOption>? = null,
    var otherOption: List<ContentObject>? = null,
    var confirmation: List<ContentObject>? = null,
    var welcomeBack: List<ContentObject>? = null
) {

    /**
     * Options come first, then otherOption entries; a null list counts as empty, so the result is
     * never null.
     */
    val optionsWithOther: List<DeleteOptionOrOther>
        get() = (options ?: emptyList()) + (otherOption ?: emptyList())
}
