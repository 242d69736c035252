package com.zalderex.app.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.extensions.fromHex
import com.zalderex.app.extensions.noHtml

class HeightRequirement {
    /**
     * Min height in inches, if required.
     */
    var minHeight: Int? = null

    /**
     * Max height in inches, if required. (Only for 'twins & multiples')
     */
    var maxHeight: Int? = null

    /**
     * Optional color hex color, to be applied to visible height UI (ie FamilyEntertainmentHeightView).
     */
    var color: String? = null

    /**
     * Optional info about what's needed to gain entry w/ this restriction (all sessions included)
     */
    var companionInfo: String? = null
        get() = field?.noHtml

    /**
     * companionInfo's getter has already applied getNoHtml, so both conversions run here.
     */
    fun getExtraText() = companionInfo?.noHtml

    /**
     * Flag that signals if no height limits are imposed.
     */
    fun getNoHeights() = minHeight == null && maxHeight == null

    /**
     * Falls back to the black color resource when no hex is set.
     */
    @Composable
    fun composeColor(): Color = color?.let { Color.fromHex(it) } ?: colorResource(id=(R.color.hfe_black))

    /**
     * Only when both limits are absent is the no-height copy used. A max-only requirement still
     * goes through minSentence and gets its no-lower-limit copy.
     */
    @Composable
    fun primarySentence(): String =
        if (getNoHeights()) stringResource(R.string.familyEntertainment_heightInfoFunnel_HeightView_bodyCopy_noHeighRequiredRestrictions)
        else minSentence()

    /**
     * Null when there are no limits, so no second line is shown.
     */
    @Composable
    fun secondarySentence(): String? =
        if (getNoHeights()) null
        else maxSentence()

    /**
     * Min 36 and max 48 give 36"-48". Only min 36 gives 36". With no limits the result is an empty
     * string.
     */
    val singleOrRange: String
        get() = listOfNotNull(
            minHeight,
            maxHeight
        ).joinToString("-") { "$it\"" }

    /**
     * The resource string is a format pattern that takes the height in inches as its argument.
     */
    @Composable
    fun minSentence() = minHeight?.let { String.format(stringResource(R.string.familyEntertainment_heightInfoFunnel_HeightView_bodyCopy_standardRawCopy), it) }
        ?: stringResource(R.string.familyEntertainment_heightInfoFunnel_HeightView_bodyCopy_noHeighLowerRestrictions)

    @Composable
    fun maxSentence() = maxHeight?.let { String.format(stringResource(R.string.familyEntertainment_heightInfoFunnel_HeightView_bodyCopy_TwinMultipleRawCopy), it) }
        ?: stringResource(R.string.familyEntertainment_heightInfoFunnel_HeightView_bodyCopy_noHeighHigherRestrictions)


}
