package com.zalderex.app.model.api

import com.zalderex.app.composables.views.components.forms.ListItem
import com.fasterxml.jackson.core.type.TypeReference
import com.zalderex.app.service.APIMethod
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.GenericApiEndpointI
import com.zalderex.app.service.Result2

data class StateOrProvince (
    var id: Int,
    var name: String? = null,
    var abbreviation: String? = null,
    var countryId: Int,
    var requireLocationAcknowledgement: Boolean,
) : ListItem {

    companion object {
        // Cached list, filled by the first successful load.
        var all: List<StateOrProvince>? = null

        /**
         * Returns the cached list when present; otherwise fetches from "address/state-province"
         * and returns the fetched list, or an empty list if the call did not succeed.
         */
        suspend fun getStates(): List<StateOrProvince> {
            // The elvis fallback is needed because `all` is a mutable property, so the null check
            // above cannot smart-cast it.
            if (all != null) return all ?: listOf()

            val endpoint = GenericApiEndpointI(
                EmptyInput(),
                "address/state-province",
                object : TypeReference<APIResponse<List<StateOrProvince>>>() {},
                APISessionType.Any,
                APIMethod.Get,
            )
            val result = endpoint.callAsyncDirectObject(object : TypeReference<List<StateOrProvince>>() {})
            // Only a success is cached; on failure `all` stays null, so the next call tries again.
            if (result is Result2.Success) {
                all = result.value
            }

            return all ?: listOf()
        }
    }

    override val listTitle get() = name ?: ""

    /**
     * Prefers the abbreviation, then the name, then "", so a state without an abbreviation shows
     * its full name.
     */
    override val listSelectedTitle get() = abbreviation ?: name ?: ""

    override val listValue get() = id.toString()
}
