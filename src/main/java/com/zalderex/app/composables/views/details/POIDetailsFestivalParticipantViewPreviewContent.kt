/*
 * Preview that renders FestivalParticipantSection for a mock HFEActivity built by forPreview with
 * the string "Dreamland".
 */
package com.zalderex.app.composables.views.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.mock.forPreview

@Composable
@Preview
internal fun POIDetailsFestivalParticipantViewPreview() {
    FestivalParticipantSection(HFEActivity.forPreview("Dreamland"))
}
