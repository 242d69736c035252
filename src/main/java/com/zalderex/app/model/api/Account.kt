/*
 * Mutable account profile holding contact details, billing addresses and mail opt-in settings,
 * with helpers for display.
 */
package com.zalderex.app.model.api

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R

data class Account(
    var firstName: String? = null,
    var lastName: String? = null,
    var emailAddress: String? = null,
    var phoneNumber: String? = null,
    var billingAddresses: List<AccountAddress>? = null,
    var emailOptIn: Boolean? = null,
    var emailOptInDescription: String? = null,
    var directMailOptIn: Boolean? = null,
    var directMailOptInDescription: String? = null,
) {
    /**
     * Drops only null parts: both null gives an empty string, and an empty first name still adds a
     * leading space.
     */
    val name get() = listOfNotNull(firstName, lastName).joinToString(" ")

    val hasPhoneNumber get(): Boolean = phoneNumber?.isNotEmpty() == true

    /**
     * A null or empty number falls back to the empty_state string resource, so this must be called
     * from a composable.
     */
    @Composable
    fun phoneNumberOrEmptyState(): String = phoneNumber.takeIf { it?.isNotEmpty() == true } ?: stringResource(R.string.empty_state)
}
