/*
 * Loads checkout data with four concurrent async tasks in the caller's scope (saved payment
 * method, saved address, countries and states), writes the results into the shared view model,
 * then suspends until all four finish.
 */
package com.zalderex.app.composables.screens.commerce

import com.zalderex.app.model.api.Country
import com.zalderex.app.model.api.StateOrProvince
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class CheckoutViewModelInitialize2(private val viewModel: CheckoutViewModel) {
    suspend fun CoroutineScope.load(): List<Any> {
        // Each task starts before any await, so the four loads overlap.
        val savedPaymentMethodDeferred: Deferred<Unit> = this.async {
            viewModel.getSavedPaymentMethod()
        }
        val savedAddressDeferred: Deferred<Unit> = this.async {
            viewModel.getSavedAddress()
        }
        val countriesDeferred: Deferred<Unit> = this.async {
            val countriesList: List<Country> = Country.Companion.getCountries()
            // Clearing first keeps a repeated load from duplicating entries.
            this@CheckoutViewModelInitialize2.viewModel.countries.clear()
            this@CheckoutViewModelInitialize2.viewModel.countries.addAll(countriesList)
            // Default to the USA when no country has been selected yet
            if (this@CheckoutViewModelInitialize2.viewModel.countryId.length == 0) {
                val country: Country? = this@CheckoutViewModelInitialize2.viewModel.countries.find { country ->
                    country.abbreviation == "USA"
                }
                // With no USA entry the id is set empty; a USA id of 5 gives "5".
                this@CheckoutViewModelInitialize2.viewModel.countryId =
                    (if (country == null) "" else Integer.valueOf(country.id).toString())
            }
        }
        // Boolean because addAll's result is the block's last value.
        val statesDeferred: Deferred<Boolean> = this.async {
            val statesList: List<StateOrProvince> = StateOrProvince.Companion.getStates()
            this@CheckoutViewModelInitialize2.viewModel.states.clear()
            this@CheckoutViewModelInitialize2.viewModel.states.addAll(statesList)
        }
        // Results come back in start order; any task failing makes awaitAll throw.
        return awaitAll(
            savedPaymentMethodDeferred,
            savedAddressDeferred,
            countriesDeferred,
            statesDeferred
        )
    }
}
