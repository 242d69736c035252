/*
 * Presents fixed wait-time limits in minutes as a single-choice slider and keeps activities whose
 * current wait fits under the chosen limit. Each value becomes an option whose id is the number as
 * text, e.g. 30 gives id "30", name "Up to 30 minutes" and abbreviation "30 min". accepts compares
 * the selected limit with the wait the activity computes from the info and position services.
 */
package com.zalderex.app.model.filters

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.res.stringResource

import com.zalderex.app.R
import com.zalderex.app.extensions.shallowCopy
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager

class FilterGroupWaitTimes(
    var waitOptions: List<Int>,
    selected: List<String> = mutableListOf()
) : FilterGroup(
    waitOptions.map {
        FilterOption(
            id = "$it",
            name = "Up to $it minutes",
            abbreviated = "$it min"
        )
    },
    mutableStateListOf(*selected.toTypedArray())
) {
    override val type: FilterInterface
        get() = FilterInterface.Slider

    @Composable
    override fun title(): String {
        return stringResource(R.string.FLT_WAIT_TIME)
    }

    override val titleInfo: (() -> Unit)? = null

    override val id: String
        get() = "wait"

    @Composable
    override fun sliderValueName(): String {
        return stringResource(R.string.FLT_WAIT_TIME_VALUE)
    }

    override val rejectFirst: Boolean
        get() = true

    // Despite the name this is the upper limit, read from the first selected id; null when nothing
    // is selected or the id matches no option.
    private val selectedMin: Int?
        get() {
            val selectedID = selected.firstOrNull()
            val waitTime = waitOptions.firstOrNull { it.toString() == selectedID }
            return if (selectedID != null && waitTime != null) waitTime else null
        }

    override fun accepts(
        poi: HFEActivity,
        info: Info,
        position: PositionManager,
        commerce: CommerceManager
    ): Boolean {
        return poi.getWaitTime(
            info = info,
            position = position
        ).let { maxVal ->
            val minVal = selectedMin
            // A missing wait or no limit passes; with a limit of 30, a 25-minute wait passes and a
            // 45-minute wait fails.
            maxVal == null || minVal == null || maxVal <= minVal
        }
    }

    override fun cloneGroup(): FilterGroup {
        return FilterGroupWaitTimes(waitOptions, selected.shallowCopy())
    }
}
