package com.zalderex.app.composables.views.components

import com.zalderex.app.service.APIError

/**
 * A view model whose last API error apiErrorSheetIfAvailableView shows, and clears when dismissed.
 */
interface ErrorStateHolder {
    var error: APIError?
}
