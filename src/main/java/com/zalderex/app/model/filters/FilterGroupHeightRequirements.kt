/*
 * Turns the minimum-height values of height requirements into a single-choice slider filter and
 * keeps activities whose own minimum height does not exceed the chosen one. Each option id is the
 * height as text, so selectedMin maps the first selected id back to a requirement by comparing its
 * minHeight string. accepts then compares that value with the activity's requirement, letting
 * through any activity without one, and every activity when nothing is selected.
 */
package com.zalderex.app.model.filters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.res.stringResource

import com.zalderex.app.R
import com.zalderex.app.extensions.shallowCopy
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.HeightRequirement
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager

class FilterGroupHeightRequirements(
    var heightOptions: List<HeightRequirement>,
    selected: List<String> = mutableListOf(),
) : FilterGroup(
    // Only requirements with a minimum height become options
    heightOptions.mapNotNull { req ->
        req.minHeight?.let { min ->
            FilterOption(
                id = "$min",
                name = "$min\" Minimum Height",
                abbreviated = "$min\""
            )
        }
    },
    mutableStateListOf(*selected.toTypedArray())
) {
    override val type: FilterInterface
        get() = FilterInterface.Slider

    @Composable
    override fun title(): String {
        return stringResource(R.string.FLT_HEIGHT)
    }

    override val titleInfo: (() -> Unit)? = null

    override val id: String
        get() = "height"

    @Composable
    override fun sliderValueName(): String {
        return stringResource(R.string.FLT_HEIGHT_VALUE)
    }

    override val rejectFirst: Boolean
        get() = true

    // Only the first selected id counts; an id that matches no requirement yields null, which
    // turns the filter off.
    private val selectedMin: Int?
        get() {
            val selectedID = selected.firstOrNull()
            val requirement = heightOptions.firstOrNull { it.minHeight.toString() == selectedID }
            return if (selectedID != null && requirement != null) {
                requirement.minHeight
            } else null
        }

    override fun accepts(
        poi: HFEActivity,
        info: Info,
        position: PositionManager,
        commerce: CommerceManager,
    ): Boolean {
        val max = poi.heightRequirement?.minHeight
        val min = selectedMin
        // Example: a selection of 48 accepts an activity requiring 42 (42 <= 48) and rejects one
        // requiring 54.
        return max == null || min == null || max <= min
    }

    override fun cloneGroup(): FilterGroup {
        return FilterGroupHeightRequirements(heightOptions, selected.shallowCopy())
    }
}
