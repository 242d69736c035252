package com.zalderex.app.model.api

import com.zalderex.app.composables.views.components.forms.ListItem
import com.zalderex.app.service.APIEndpoint
import com.zalderex.app.service.APIMethod
import com.zalderex.app.service.APISessionType
import com.zalderex.app.service.DefaultAPIEndpoint
import com.zalderex.app.service.StateOutputFilter
import com.zalderex.app.service.StatesTypeReference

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

        suspend fun getStates(): List<StateOrProvince> {
            // The elvis is needed because a mutable var can't be smart-cast after the null check.
            if (all != null) return all ?: listOf()

            val endpoint: APIEndpoint = DefaultAPIEndpoint(
                EmptyInput(),
                "address/state-province",
                StateOutputFilter(),
                APISessionType.Any,
                APIMethod.Get,
                null,
            )
            val result = endpoint.callAsyncDirectObject(StatesTypeReference())
            // On failure the cache stays null, so this call returns an empty list and the next
            // call retries the request.
            if (result is com.zalderex.app.service.Result.Success) {
                all = result.value
            }

            return all ?: listOf()
        }
    }

    override fun getListTitle() = name ?: ""

    /**
     * Prefers the abbreviation, falling back to the name, then to an empty string.
     */
    override fun getListSelectedTitle() = abbreviation ?: name ?: ""

    override fun getListValue() = id.toString()
}
