/*
 * Renders a modifier group as a header followed by one selectable row per modifier, with the
 * selection held in the view model's modifiers list. Each row reads that shared list to decide
 * whether it is selected and edits it when tapped. The group decides whether rows are checkboxes
 * or radios, and whether picking one clears the group's other picks.
 */
package com.zalderex.app.composables.views.commerce

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.media.bodyStyle
import app.media.headerStyle
import com.zalderex.app.R
import com.zalderex.app.composables.screens.food.RestaurantMenuItemDetailsViewModel
import com.zalderex.app.composables.views.components.RadioOrCheckbox
import com.zalderex.app.composables.views.components.RadioOrCheckboxRow
import com.zalderex.app.extensions.asCurrency
import com.zalderex.app.model.api.VenueMenuItemModifier
import com.zalderex.app.model.api.VenueMenuItemModifierGroup

@Composable
fun RestaurantMenuItemModifierGroupView(group: VenueMenuItemModifierGroup, model: RestaurantMenuItemDetailsViewModel) {
    Column(
        modifier = Modifier
            .padding(vertical = dimensionResource(R.dimen.padding_regular)))
    {
        Column(verticalArrangement= Arrangement.spacedBy(2.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.padding_regular))
                .padding(bottom = 12.dp))
        {
            Text(text = group.displayName ?: "", modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.headerStyle())
            // The subtitle is drawn only when it is present and not blank.
            group.subTitle?.let {sub -> if (sub.isNotBlank()) { Text(text =sub, modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.headerStyle()) } }
        }
        // A null modifier list leaves only the header.
        group.modifiers?.forEach { modifier ->  RestaurantMenuItemModifierView(group, modifier, model) }
    }
}

@Composable
fun RestaurantMenuItemModifierView(group: VenueMenuItemModifierGroup, modifier: VenueMenuItemModifier, model: RestaurantMenuItemDetailsViewModel) {
    // Selection is matched by id, not by object; null ids in the list are dropped, and a modifier
    // with a null id matches only a selected entry whose id is "".
    val isSelected by remember { derivedStateOf { model.modifiers.mapNotNull { m -> m.id }.contains(modifier.id ?: "") } }
    // Tapping a selected row removes it, even for radio rows, so a radio pick can be cleared.
    // Otherwise, in a mutually exclusive group, every selection whose id is in the group's
    // modifierIds is removed before adding. For example, with A already picked, tapping B leaves
    // only B, and picks from other groups stay.
    RadioOrCheckboxRow(type = if (group.isMultipleChoice) RadioOrCheckbox.Checkbox else RadioOrCheckbox.Radio,
        isSelected = isSelected,
        onClick = {
            if (isSelected) { model.modifiers.remove(modifier); return@RadioOrCheckboxRow }
            if (group.isMutuallyExclusive) model.modifiers.removeAll { m -> group.modifierIds.contains(m.id ?: "") }
            model.modifiers.add(modifier)
        },
        modifier = Modifier) {
        Text(modifier = Modifier.weight(1f), text = modifier.displayName ?: "", style = MaterialTheme.typography.bodyStyle())
        // A price of exactly 0.0 shows no price text; a positive price such as 1.5 gets a "+"
        // before the currency text, and a negative price gets no prefix.
        if (modifier.unitPrice != 0.0) Text(text = "${if (modifier.unitPrice > 0) "+" else ""}${modifier.unitPrice.asCurrency}",
            style = MaterialTheme.typography.bodyStyle())
    }
}
