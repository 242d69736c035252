/*
 * Fetches the venue list with a GET when the commerce food flag is on, and stores it on the
 * CommerceManager.
 */
package com.zalderex.app.service

import com.zalderex.app.config.Config
import com.zalderex.app.model.api.EmptyInput

class CommerceFoodVenuesUpdateTask: UpdateTask() {
	override val taskName: String = "foodVenues"
	override val enabled = Config.Commerce.commerceFoodEnabled
	override suspend fun update(commerce: CommerceManager): Boolean {
		val endpoint = GenericApiEndpointI(
			EmptyInput(),
			"venue",
			APIClientVenueGet1(),
			APISessionType.Food,
			method = APIMethod.Get
		)
		// Returns true only on success. On failure the existing venues stay untouched. A null
		// success value sets the list to empty.
		return when (val result = endpoint.callAsync()) {
			is Result2.Failure -> {
				false
			}
			is Result2.Success -> {
				commerce.venues = result.value ?: listOf()
				true
			}
		}
	}

}
