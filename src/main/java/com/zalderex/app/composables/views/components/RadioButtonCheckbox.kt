/*
 * Draws a full-width tappable row that starts with a checkbox or a radio button and then shows
 * content supplied by the caller. The row keeps no selection state of its own. The caller passes
 * isSelected in and must change it inside onClick, or the control will look the same after a tap.
 * The enum at the end of the file chooses which control is drawn, and a preview shows one row of
 * each kind.
 */
package com.zalderex.app.composables.views.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalderex.app.R
import com.zalderex.app.composables.views.shared.modules.HFERadioButton

/**
 * The content lambda runs in RowScope, so callers can use row modifiers such as weight on what
 * they add after the control.
 */
@Composable
fun RadioOrCheckboxRow(
    type: RadioOrCheckbox,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (RowScope.() -> Unit)
) {
    // Modifier order matters here. The clickable comes before both paddings, so the padded area
    // also responds to taps. fillMaxWidth makes the whole width of the row a tap target, not only
    // the control and its label.
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = dimensionResource(id = 2131165426))
            .padding(vertical = 8.dp)
    ) {
        // The when covers both enum values with no else branch. If a new value is added to
        // RadioOrCheckbox, this will not compile until that value gets a branch.
        when (type) {
            RadioOrCheckbox.Checkbox -> {
                // onCheckedChange is null, which leaves the checkbox with no click handling of its
                // own. A tap on it is handled by the row's clickable, so onClick fires once.
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = null,
                    colors = CheckboxDefaults.colors(
                        checkedColor = colorResource(id = R.color.button_color),
                        uncheckedColor = colorResource(id = R.color.button_color),
                        checkmarkColor = Color.White
                    ),
                )
            }
            RadioOrCheckbox.Radio -> {
                // The radio button is given the same onClick as the row.
                HFERadioButton(
                    selected =isSelected,
                    onClick = onClick
                )
            }
        }
        // The content is drawn after the control, so with the 12.dp spacing it always sits to the
        // right of the checkbox or radio button.
        content()
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun RadioOrCheckboxRowPreview() {
    Column {
        RadioOrCheckboxRow(
            type = RadioOrCheckbox.Checkbox,
            isSelected = true,
            onClick = {  },
            content = {
                Row (
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Icon(
                        painterResource(R.drawable.baseline_remove_red_eye_24),
                        contentDescription = "Checkbox-one",
                        modifier = Modifier
                            .size(18.dp),
                        tint = colorResource(R.color.button_color)
                    )
                    Text(
                        text = "Selected",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        )
        // Both preview rows pass isSelected as true, even though this one's label says
        // "Unselected". The labels do not reflect the selected state.
        RadioOrCheckboxRow(
            type = RadioOrCheckbox.Radio,
            isSelected =  true,
            onClick = {  },
            content = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Icon(
                        painterResource(R.drawable.baseline_remove_red_eye_24),
                        contentDescription = "Radio-2",
                        modifier = Modifier
                            .size(18.dp),
                        tint = colorResource(R.color.button_color)
                    )
                    Text(
                        text = "Unselected",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        )
    }

}

/**
 * Only these two values exist, and the when in RadioOrCheckboxRow handles each of them.
 */
enum class RadioOrCheckbox { Radio, Checkbox }
