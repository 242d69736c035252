package com.zalderex.app.model

import com.zalderex.app.service.AnalyticsNameProvider

/**
 * A module of the home or account feed; its type picks the view that shows it.
 */
data class ContentModule(
    var id: String = "",
    var type: ContentModuleType? = null,
    var contents: List<ContentObject>? = null,
    var contentLists: List<ContentObjectList>? = null,
    override var filter: List<ContentFilter>? = null,
) : Filterable, AnalyticsNameProvider {
    override val nameForAnalytics: String get() = type?.name ?: id

    companion object
}

enum class ContentModuleType {
    Carousel, ExploreDestination, TicketsAndPasses, LoginCreateAccount, LinkList, GettingHere, SocialNetworks,
    Feedback, Callout, Contact, ParkLists, MyLists, Entitlements, PoiListCarousel, FoodOrders, ScavengerHuntProgress,
}
