/*
 * Commerce CTA shows only when upsell banners are on and a FastPass exists.
 */
@file:JvmName("HFEActivityKt")

package com.dalvino.parkguide.model

import com.dalvino.parkguide.service.Info

val HFEActivity.shouldShowCommerceCTA: Boolean get() = Info.shouldShowUpsellBanner() && hasFastPass()
