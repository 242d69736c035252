package com.zalderex.app.composables.navigation

import androidx.compose.foundation.layout.f0_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.google.android.gms.internal.mlkit_vision_barcode.V7
import icons.IconResources
import resources.ColorResources

/**
 * Renders nothing; it only lets the composer skip the group when the parent reports no change.
 */
@Suppress("ktlint:standard:filename")
val `lambda-1922621391` = ComposableLambdaImpl(1922621391, { it: f0_2, composer: Composer, changed: Int ->
    if (changed and 81 == 16 && composer.skipping) {
        composer.skipToGroupEnd()
    }
}, false)

@Suppress("ktlint:standard:property-naming")
val `lambda-1991052084` = ComposableLambdaImpl(1991052084, { composer: Composer, changed: Int ->
    if (changed and 11 == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    }
}, false)

/**
 * Draws the navigation icon tinted with a colour resource. It is skipped when nothing changed and
 * the composer may skip.
 */
@Suppress("ktlint:standard:property-naming")
val `lambda-173452759` = ComposableLambdaImpl(173452759, { composer: Composer, changed: Int ->
    if (changed and 11 != 2 || !composer.skipping) {
        val icon = IconResources.navigationIcon()
        val tint = ColorResources.colorResource(composer, 2131099682)
        Icon(
            icon,
            V7.m(composer, 2131821119),
            null,
            tint,
            composer,
            0,
            4,
        )
    } else {
        composer.skipToGroupEnd()
    }
}, false)
