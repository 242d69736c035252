/*
 * Renders labelled detail rows, each an icon beside an uppercased title and HTML-stripped body
 * text, and stacks five of them for an animal activity. AnimalCharacteristicsView pairs each of
 * its fields with a fixed icon and string resource and hands them to POIDetailsIconTitleText,
 * which lays out one row. A null field produces no row, so only the characteristics that are
 * present take up space. The preview draws a single row from literal strings.
 */
package com.zalderex.app.composables.views.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.media.bodySize14
import app.media.labelSize14
import com.zalderex.app.R
import com.zalderex.app.extensions.noHtml
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularG
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularH
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularL
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularR
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularU
import com.zalderex.app.forks.fontawesome.FontIcon
import com.zalderex.app.model.HFEActivity
import app.icons.Icon
import java.util.Locale

/**
 * Adds no container of its own, so the five rows stack in whatever layout the caller places this
 * in, always in this order: diet, habitat, size, status, tip.
 */
@Composable
fun AnimalCharacteristicsView(poi: HFEActivity) {
    POIDetailsIconTitleText(
        icon = FontAwesomeRegularU.Icon.userChef,
        title = stringResource(R.string.detailTitle02),
        text = poi.animalDiet
    )

    POIDetailsIconTitleText(
        icon = FontAwesomeRegularG.Icon.globe,
        title = stringResource(R.string.detailTitle10),
        text = poi.habitatRange
    )

    POIDetailsIconTitleText(
        icon = FontAwesomeRegularR.Icon.rulerVertical,
        title = stringResource(R.string.detailTitle03),
        text = poi.animalSize
    )

    POIDetailsIconTitleText(
        icon = FontAwesomeRegularC.Icon.circleExclamation,
        title = stringResource(R.string.detailTitle07),
        text = poi.conservationStatus
    )

    POIDetailsIconTitleText(
        icon = FontAwesomeRegularL.Icon.lightbulb,
        title = stringResource(R.string.detailTitle08),
        text = poi.conservationTip
    )
}

@Composable
fun POIDetailsIconTitleText(
    icon: Icon,
    title: String,
    text: String?
) {
    // The safe call keeps a null field null, and the check below tests the cleaned value rather
    // than the raw input.
    val cleanedText = text?.noHtml

    // Null means the whole row is skipped, so no title or padding is left over for missing data.
    if (cleanedText != null) {
        // The two padding calls add normal padding on both sides plus the same amount below, which
        // separates consecutive rows.
        Row(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.normal_padding))
                .padding(bottom = dimensionResource(id = R.dimen.normal_padding)),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The row aligns children to the top, so this 2dp top padding lines the icon up with
            // the first line of the title.
            FontIcon(icon = icon,
                modifier = Modifier.padding(top = 2.dp),
                tint = colorResource(R.color.black)
            )

            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Locale.ROOT keeps the uppercasing independent of the device locale, so a title
                // such as "Diet" always becomes "DIET", even where locale-specific casing rules
                // would change letters such as i.
                Text(
                    title.uppercase(Locale.ROOT),
                    style = MaterialTheme.typography.labelSize14()
                )

                // At this point cleanedText is smart-cast to a non-null String by the enclosing
                // check.
                Text(
                    cleanedText,
                    style = MaterialTheme.typography.bodySize14()
                )
            }
        }
    }
}

@Preview
@Composable
fun POIDetailsIconTitleTextPreview() {
    POIDetailsIconTitleText(
        FontAwesomeRegularH.Icon.hourglass,
        title = "This is the title",
        text = "This is the text"
    )
}
