package com.zalderex.app.composables.screens.explore

import com.zalderex.app.model.filters.Filters

// Hands the view model's current filters to the callback.
class ExploreViewModelRunnable(
    private val callback: (Filters?) -> Unit,
    private val viewModel: ExploreViewModel
) : Runnable {
    /**
     * Filters are read when run, not at construction, so later changes are seen.
     */
    override fun run() {
        callback(viewModel.filters)
    }
}
