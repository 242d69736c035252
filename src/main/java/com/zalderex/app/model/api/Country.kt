/*
 * Models a country as a selectable list item and keeps a process-wide list, cached after the first
 * successful load from the address/country endpoint. getCountries fills that cache and fromId
 * reads it. hasStates relies on StateOrProvince.all having been loaded separately.
 */
package com.zalderex.app.model.api

import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.composables.views.components.forms.ListItem
import com.zalderex.app.service.APIMethod
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.GenericApiEndpointI
import com.zalderex.app.service.Result2

data class Country(
    var id: Int,
    var name: String? = null,
    var abbreviation: String? = null,
    var phoneUseNanpFormat: Boolean
) : ListItem {

    companion object {

        var all: List<Country>? = null

        /**
         * Compares as strings, so "5" matches id 5 but "05" does not. Returns null while the cache
         * is unloaded or empty.
         */
        fun fromId(id: String): Country? = all.orEmpty().find { "${it.id}" == id }

        // Returns the cached list when present, otherwise loads it from the API.
        suspend fun getCountries(): List<Country> {
            all?.let { return it }

            val networkRequest = GenericApiEndpointI(
                EmptyInput(),
                "address/country",
                object : TypeReference<APIResponse<List<Country>>>() {},
                APISessionType.Any,
                APIMethod.Get
            )

            val result = networkRequest.callAsyncDirectObject(object : TypeReference<List<Country>>() {})

            // On failure the cache stays null, so the next call sends the request again.
            if (result is Result2.Success) {
                all = result.value
            }

            return all.orEmpty()
        }

    }

    override val listSelectedTitle: String get() = name ?: ""
    override val listTitle: String get() = name ?: ""
    override val listValue: String get() = id.toString()

    /**
     * False whenever StateOrProvince.all has not been loaded.
     */
    val hasStates: Boolean get() = StateOrProvince.all.orEmpty().any { it.countryId == this.id }
}
