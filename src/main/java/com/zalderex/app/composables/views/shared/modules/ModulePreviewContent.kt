/*
 * Gives previews a ready module of each type, taken from the mock index built with the current
 * context. Each getter is composable because it reads LocalContext. first throws
 * NoSuchElementException when the mock home content has no module of that type.
 */
package com.zalderex.app.composables.views.shared.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zalderex.app.model.ContentModule
import com.zalderex.app.model.ContentModuleType
import com.zalderex.app.model.Index
import com.zalderex.app.model.mock.mock

/** The mock index's first home module of the type, which the module previews show. */
@Composable
private fun previewModule(type: ContentModuleType): ContentModule =
    Index.mock(LocalContext.current).homeContent.first { it.type == type }

/**
 * Each read of any of these getters calls Index.mock again.
 */
val calloutModuleContent: ContentModule @Composable get() = previewModule(ContentModuleType.Callout)
val carouselModuleContent: ContentModule @Composable get() = previewModule(ContentModuleType.Carousel)
val contactModuleContent: ContentModule @Composable get() = previewModule(ContentModuleType.Contact)
val gettingHereModuleContent: ContentModule @Composable get() = previewModule(ContentModuleType.GettingHere)
val linkListModuleContent: ContentModule @Composable get() = previewModule(ContentModuleType.LinkList)
val loginCreateAccountModuleContent: ContentModule @Composable get() = previewModule(ContentModuleType.LoginCreateAccount)
val poiListCarouselModuleContent: ContentModule @Composable get() = previewModule(ContentModuleType.PoiListCarousel)
/**
 * Reads the ExploreDestination module of the mock content.
 */
val singlePropertyHoursModuleContent: ContentModule @Composable get() = previewModule(ContentModuleType.ExploreDestination)
val socialNetworksModuleContent: ContentModule @Composable get() = previewModule(ContentModuleType.SocialNetworks)
