/*
 * Renders the explore filter sheet. FiltersView keeps an editable clone of the given Filters and
 * lays out each group either as a list of switches (FiltersTogglesView, which builds
 * FilterToggleView rows) or as a single-choice slider (FiltersSliderView). Each control writes
 * straight into the cloned groups through toggle, the selected list or reset. A LaunchedEffect
 * keyed by the clone's checksum reruns the filter over the unfiltered activities, and the
 * resulting count sets both the primary button's label and whether it is enabled. Apply hands the
 * clone to the caller, while Back discards edits by recloning the originals.
 */
@file:JvmName("FiltersViewKt")

package com.zalderex.app.composables.views.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.bodyStyle
import app.media.captionStyle
import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.composables.views.components.HFEButtonStyle
import com.zalderex.app.composables.views.components.HFEButton
import com.zalderex.app.composables.views.components.HFESlider
import com.zalderex.app.composables.views.components.HFESwitchRow
import com.zalderex.app.extensions.Edge
import com.zalderex.app.extensions.border
import com.zalderex.app.extensions.noRippleClickable
import com.zalderex.app.extensions.swapList
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.mock.ContextsForPreview
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.filters.FilterAdHocFlag
import com.zalderex.app.model.filters.FilterGroup
import com.zalderex.app.model.filters.FilterGroupAdhocFlags
import com.zalderex.app.model.filters.FilterInterface
import com.zalderex.app.model.filters.FilterOption
import com.zalderex.app.model.filters.Filters
import com.zalderex.app.service.LocalCommerceManager
import com.zalderex.app.service.LocalInfo
import com.zalderex.app.service.LocalPositionManager

/**
 * Draws one switch row for an option; flipping it calls group.toggle(item), so the change lands in
 * the group itself, while the shown state comes only from isOn, which the caller derives from
 * group.isOn. Nested rows are indented 35dp instead of 15dp so they sit under a group title.
 */
@Composable
fun FilterToggleView(
    group: FilterGroup,
    item:  FilterOption,
    nested: Boolean,
    isOn:  Boolean,
) {
    HFESwitchRow(
        isOn     = isOn,
        onCheckedChange = { group.toggle(item) },
        modifier = Modifier.padding(
            start  = if (nested) 35.dp else 15.dp,
            top    = 10.dp,
            end    = 15.dp,
            bottom = 10.dp,
        ),
        text = {
            val icon      = item.icon
            val iconColor = item.iconColor
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The ringed icon appears only when the option has both an icon and a colour;
                // otherwise the row shows just the name.
                if (icon != null && iconColor != null) {
                    val color       = colorResource(iconColor)
                    // Stroke takes pixels, so 2dp is converted through the current density; on a
                    // 3x screen this gives a 6px ring.
                    val strokeWidth = with(LocalDensity.current) { 2.dp.toPx() }
                    FontIcon(
                        icon = icon,
                        tint = color,
                        size = 12.dp,
                        modifier = Modifier
                            .padding(end = 6.dp)
                            // Circular outline in the icon's colour
                            .drawBehind {
                                // drawBehind sits between the two paddings, so the ring fills the
                                // area left after the 6dp end gap, and the inner 2dp padding keeps
                                // the glyph off the ring's edge.
                                drawCircle(
                                    color = color,
                                    style = Stroke(width = strokeWidth),
                                )
                            }
                            .padding(2.dp),
                    )
                }
                Text(
                    text  = item.name,
                    style = MaterialTheme.typography.bodyStyle(),
                )
            }
        },
    )
}

/**
 * Shows a single unselected InBloom flag inside a one-flag group, using the preview-only
 * conversion at the end of the file.
 */
@Preview
@Composable
private fun FiltersToggleViewPreview() {
    val flag  = FilterAdHocFlag.InBloom
    val group = FilterGroupAdhocFlags(listOf(flag))
    FilterToggleView(
        group  = group,
        item   = flag.asToggleOption(),
        nested = false,
        isOn   = false,
    )
}

/**
 * Draws a group as a slider where position 0 means nothing selected and position n means the n-th
 * option, so value is the option's index plus one.
 */
@Composable
fun FiltersSliderView(
    group: FilterGroup,
    value: Float,   // 1-based
    max:   Float,
) {
    val format     = stringResource(R.string.filters___visits_day_s)
    val label      = group.sliderValueName()
    // Example: value 3 picks options[2]; value 0 gives index -1, which getOrNull turns into null.
    val optionName = group.options.getOrNull(value.toInt() - 1)?.name
    // With nothing selected, or a value beyond the option list, the label falls back to the format
    // string filled with the group's slider value name.
    val valueName  =
        if (value >= 1f && optionName != null) optionName
        else String.format(format, label)

    Column(
        modifier = Modifier
            .border(1.dp, listOf(Edge.Bottom), colorResource(2131099954)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title row is skipped when title() returns null; the info icon within it appears only
        // when titleInfo is set and runs that callback on tap.
        val title = group.title()
        if (title != null) {
            Row(verticalAlignment = Alignment.Top) {
                Text(
                    text     = title,
                    style    = MaterialTheme.typography.bodyStyle(),
                    modifier = Modifier
                        .padding(horizontal = 15.dp, vertical = 10.dp)
                        .alignByBaseline(),
                )
                val titleInfo = group.titleInfo
                if (titleInfo != null) {
                    FontIcon(
                        icon     = FontAwesomeRegularC.Icon.circleInfo,
                        tint     = Color.Gray,
                        size     = 12.dp,
                        modifier = Modifier.clickable(onClick = titleInfo),
                    )
                }
                // The weighted spacer takes the leftover width, keeping the title and icon at the
                // start.
                Spacer(Modifier.weight(1f))
            }
        }

        Box {
            // Moving the thumb replaces the selection with at most one id: toInt truncates, so 2.7
            // selects options[1], and 0 clears the selection.
            HFESlider(
                value = value,
                onValueChange = { newValue ->
                    val option = group.options.getOrNull(newValue.toInt() - 1)
                    if (option != null) group.selected.swapList(listOf(option.id))
                    else                group.selected.swapList(emptyList())
                },
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .align(Alignment.TopCenter),
                valueRange = 0f..max,
                steps = (max - 1f).toInt(),
            )

            // Range labels below the slider
            Row(
                modifier = Modifier
                    .offset(y = 4.dp)
                    .padding(horizontal = 6.dp)
                    .align(Alignment.BottomCenter),
                verticalAlignment = Alignment.Top,
            ) {
                // The left caption is a fixed string; the right one shows the last option's short
                // form, or its name when there is none.
                Text(
                    text  = stringResource(R.string.filters___visits_day),
                    style = MaterialTheme.typography.captionStyle(),
                )
                Spacer(Modifier.weight(1f))
                val lastOption = group.options.lastOrNull()
                if (lastOption != null) {
                    Text(
                        text  = lastOption.abbreviated ?: lastOption.name,
                        style = MaterialTheme.typography.captionStyle(),
                    )
                }
            }
        }

        // Selected value label
        Text(
            text     = valueName,
            style    = MaterialTheme.typography.bodyStyle(),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 15.dp),
        )
    }
}

/**
 * Lists every option of a group as a switch row beneath an optional title, indenting the rows only
 * when that title exists.
 */
@Composable
fun FiltersTogglesView(group: FilterGroup) {
    Column(
        modifier = Modifier
            .border(1.dp, listOf(Edge.Bottom), colorResource(2131099954)),
        horizontalAlignment = Alignment.Start,
    ) {
        val title = group.title()
        if (title != null) {
            Text(
                text     = title,
                style    = MaterialTheme.typography.bodyStyle(),
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
            )
        }
        for (option in group.options) {
            FilterToggleView(
                group  = group,
                item   = option,
                nested = group.title() != null,
                isOn   = group.isOn(option),
            )
        }
    }
}

/**
 * Holds the filter sheet's draft state; nothing reaches the caller until Apply passes the cloned
 * Filters to apply.
 */
@Composable
fun FiltersView(
    filters: Filters,
    unfilteredPOIs: List<HFEActivity>,
    dismiss: () -> Unit,
    apply: (Filters) -> Unit,
) {
    val info     = LocalInfo.current
    val position = LocalPositionManager.current
    val commerce = LocalCommerceManager.current

    // Stores a free-standing *copy* of the filters for the popup to temporarily modify.
    val tempFilters = remember { mutableStateOf(filters.clone()) }
    // Starts with every activity so the count and button are usable before the first filter pass
    // replaces the list.
    val tempFilteredPOIs = remember { mutableStateListOf<HFEActivity>().apply { addAll(unfilteredPOIs) } }
    val scrollState  = rememberScrollState()

    // Disables the primary button while no activity matches the draft.
    val shouldButtonBeDisabled by remember { derivedStateOf { tempFilteredPOIs.isEmpty() } }
    // Rechecks the disabled state here too, so a tap handled while the list is empty does nothing.
    val applyFilters: () -> Unit = {
        if (!shouldButtonBeDisabled) apply(tempFilters.value)
    }
    // Recloning after dismiss drops every unapplied edit, so the draft held in remembered state
    // starts again from the caller's filters.
    val dismissScreen: () -> Unit = {
        dismiss()
        tempFilters.value = filters.clone() // Reset temp filters
    }

    // Both strings are read here because stringResource is composable and cannot be called inside
    // the derivedStateOf lambda.
    val withFilters    = stringResource(R.string.filters___view_with_filters)
    val withoutFilters = stringResource(R.string.filters___view_without_filters)
    // Example: with active filters and 12 matching activities, the label is the with-filters text
    // formatted with 12; with none active it is the plain without-filters text.
    val primaryButtonTitle by remember {
        derivedStateOf {
            if (tempFilters.value.hasActiveFilters)
                String.format(withFilters, tempFilteredPOIs.size)
            else
                withoutFilters
        }
    }

    Column(
        modifier = Modifier
            .background(Color.White, RectangleShape)
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
        horizontalAlignment = Alignment.Start,
    ) {
        // Header
        Box(
            Modifier
                .background(Color.White, RectangleShape)
                .fillMaxWidth()
                .padding(15.dp),
        ) {
            Text(
                text      = stringResource(R.string.filters___title),
                textAlign = TextAlign.Center,
                style     = MaterialTheme.typography.headerStyle(),
                modifier  = Modifier.fillMaxWidth(),
            )
            // Reset appears only while some filter is active, and it clears the draft in place,
            // leaving the caller's filters untouched.
            if (tempFilters.value.hasActiveFilters) {
                Text(
                    text     = stringResource(R.string.general___reset),
                    style    = MaterialTheme.typography.bodyStyle(),
                    color    = colorResource(2131099682),
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .noRippleClickable { tempFilters.value.reset() },
                )
            }
        }

        Column(
            Modifier
                .verticalScroll(scrollState)
                .padding(15.dp)
                .weight(1f),
        ) {
            // Groups render in the draft's order; any type other than Toggles or Slider shows
            // nothing.
            for (group in tempFilters.value.groups) {
                when (group.type) {
                    FilterInterface.Toggles -> FiltersTogglesView(group)
                    FilterInterface.Slider  -> {
                        val selected    = group.selected.firstOrNull()
                        // indexOfFirst returns -1 when nothing is selected or the id is unknown,
                        // so adding one maps that case to slider position 0; a selection equal to
                        // the second option's id gives 2.
                        val index       = group.options.indexOfFirst { it.id == selected } + 1
                        val groupIndex  = index.toFloat()
                        val groupCount  = group.options.size.toFloat()
                        FiltersSliderView(group, groupIndex, groupCount)
                    }
                    else -> { /* no-op */ }
                }
            }
        }

        // Action buttons
        Row(
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            modifier = Modifier
                .border(1.dp, listOf(Edge.Top), colorResource(2131099964))
                .padding(15.dp),
        ) {
            // Back routes through dismissScreen so the draft is reset as well as the sheet closed.
            HFEButton(
                title     = stringResource(R.string.filters___back),
                modifier  = Modifier.weight(1f),
                style     = HFEButtonStyle.Secondary,
                onClick   = dismissScreen,
            )
            HFEButton(
                title      = primaryButtonTitle,
                modifier   = Modifier.weight(1f),
                disabled   = shouldButtonBeDisabled,
                onClick    = applyFilters,
            )
        }
    }

    // Update tempFilteredPOIs whenever the checksum changes.
    LaunchedEffect(tempFilters.value.checksum) {
        // Filtering always starts from the full unfiltered list rather than the previous result,
        // so loosening a filter can bring activities back. The result is swapped into the same
        // state list, which makes the derived count and button state recompute.
        tempFilteredPOIs.swapList(
            tempFilters.value.apply(unfilteredPOIs, info, position, commerce),
        )
    }
}

@Preview
@Composable
private fun FiltersViewPreview() {
    // With an empty activity list the draft matches nothing, so this preview shows the primary
    // button disabled.
    ContextsForPreview {
        FiltersView(
            filters        = Filters(),
            unfilteredPOIs = emptyList(),
            dismiss        = {},
            apply          = {},
        )
    }
}

// ─── Preview Helpers ───────────────────────────────────────────────────────────

private fun FilterAdHocFlag.asToggleOption(): FilterOption = FilterOption(
    code,
    title,
    null,
    icon,
    iconColor,
)
