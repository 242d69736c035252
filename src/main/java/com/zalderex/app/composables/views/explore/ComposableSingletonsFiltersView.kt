/*
 * Composes FiltersView from mock index data built with the current context, so the filter screen
 * can be shown without a live index; its dismiss and apply callbacks do nothing.
 */
package com.zalderex.app.composables.views.explore

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zalderex.app.model.Index
import com.zalderex.app.model.filters.Filters
import com.zalderex.app.model.mock.mock
import com.zalderex.app.service.LocalCommerceManager
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager

/**
 * resetFiltersIfNeeded runs on a fresh Filters before FiltersView sees it, fed with the index's
 * property ids, its activities and its activity lists; a null activity list in either place
 * becomes an empty list. Filters is created here with no remember, so each recomposition builds
 * and resets a new one.
 */
val filtersLambda: @Composable () -> Unit =
    {
        val index = Index.mock(LocalContext.current)
        val activityLists = index.activityLists ?: emptyList()
        val filters = Filters()
        filters.resetFiltersIfNeeded(
            LocalInfo.current,
            LocalPositionManager.current,
            null,
            index.properties.map { it.id },
            "",
            index.activities ?: emptyList(),
            activityLists,
            LocalCommerceManager.current,
        )
        FiltersView(
            filters = filters,
            unfilteredPOIs = index.activities ?: emptyList(),
            dismiss = {},
            apply = {},
        )
    }
