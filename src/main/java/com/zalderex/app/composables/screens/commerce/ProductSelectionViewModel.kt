/*
 * Loads the products for one tag read from saved state and exposes them as Compose state, together
 * with loading and error flags. reloadProducts is a suspend function, so it must run in a
 * coroutine. It fetches through the commerce manager and then either stores the products or sets
 * the error flag.
 */
package com.zalderex.app.composables.screens.commerce

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zalderex.app.extensions.asSingleListItem
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.Info
import com.zalderex.app.model.api.Product
import com.zalderex.app.service.Result2 as Result
import com.zalderex.app.service.UserManager
import java.time.ZonedDateTime

class ProductSelectionViewModel(
    info: Info,
    user: UserManager,
    private val commerce: CommerceManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val products = mutableStateOf<List<Product>?>(null)
    val isLoading = mutableStateOf(false)
    val hasError = mutableStateOf(false)

    var lastUpdated: ZonedDateTime = nowInPark()

    private val productTag: String = savedStateHandle["productTag"] ?: ""

    /**
     * Load (or reload) the content for the product selection view.
     */
    suspend fun reloadProducts() {
        hasError.value = false
        // The spinner shows only on the first load; a reload keeps the current list visible.
        isLoading.value = products.value == null

        // With one tag, the fetch is for that tag; if the extension gives null, the fetch is for
        // an empty tag list.
        val productTags = productTag.asSingleListItem ?: emptyList()

        val res = with(commerce) { productTags.fetchProductsForTags() }
        isLoading.value = false
        when (res) {
            is Result.Failure -> hasError.value = products.value == null
            is Result.Success -> products.value = res.value
        }
    }
}
