package com.zalderex.app.composables.views.explore

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zalderex.app.model.Index
import com.zalderex.app.model.filters.Filters
import com.zalderex.app.model.mock.mock
import com.zalderex.app.service.localCommerceManager
import com.zalderex.app.service.localInfo
import com.zalderex.app.service.localPosition

/**
 * Built from mock index data. Missing activities or activity lists become empty lists, so the view
 * always gets non-null lists. The close and reset callbacks do nothing.
 */
val filtersLambda: @Composable () -> Unit =
    {
        val index = Index.mock(LocalContext.current)
        val activityLists = index.activityLists ?: emptyList()
        val filters = Filters()
        filters.resetFiltersIfNeeded(
            localInfo.current,
            localPosition.current,
            null,
            index.properties.map { it.id },
            "",
            index.activities ?: emptyList(),
            activityLists,
            localCommerceManager.current,
        )
        FiltersView(
            filters = filters,
            activities = index.activities ?: emptyList(),
            onClose = {},
            onResetFilters = {},
        )
    }
