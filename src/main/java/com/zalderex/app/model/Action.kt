/*
 * Describes one tappable action: its type, the optional targets it points at, and how it is
 * logged. getActivity and deliveryLocation turn stored ids into objects, and the phone helpers
 * build sms: and tel: strings. paramsForAnalytics reads the Info index and MyListsManager to build
 * a Bundle of readable names for tracking. ActionType maps JSON strings to kinds and marks which
 * kinds are logged.
 */
package com.zalderex.app.model

import android.net.Uri
import android.os.Bundle
import com.fasterxml.jackson.annotation.JsonProperty
import com.zalderex.app.composables.screens.lists.MyListsTabs
import com.zalderex.app.model.api.DeliveryLocation
import com.zalderex.app.service.AnalyticsEvent
import com.zalderex.app.service.AnalyticsNameProvider
import com.zalderex.app.service.AnalyticsService
import com.zalderex.app.service.Info
import com.zalderex.app.service.MyListsManager
import java.util.Locale

/**
 * Every constructor field is nullable and defaults to null, so callers set only the targets they
 * need.
 */
class Action(
    var actionType: ActionType? = null,
    var actionTargetListId: String? = null,
    var actionTargetActivity: String? = null,
    var actionTargetUrl: String? = null,
    var actionTargetProperties: kotlin.collections.List<String>? = null,
    var actionTargetMyList: String? = null,
    var myListsSelectedTab: MyListsTabs? = null,
    var actionTargetProductId: String? = null,
    var actionTargetProductTag: String? = null,
    var actionTargetRestaurantId: String? = null,
    var callback: (() -> Unit)? = null
) {

    /**
     * These four targets live outside the constructor, so they can only be set after the object is
     * built.
     */
    var actionTargetPhone: String? = null
    var actionTargetMediaId: String? = null
    var actionTargetDeliveryLocation: String? = null
    var actionTargetDeliveryLocationName: String? = null

    /**
     * Returns null when the index is missing or no activity has this id; a null id is looked up as
     * the empty-string key.
     */
    fun getActivity(info: Info): HFEActivity? {
        return info.index?.activitiesById?.get(actionTargetActivity ?: "")
    }

    /**
     * Null when actionTargetDeliveryLocation is null; the name falls back to the location id, so
     * id "A12" with no name gives DeliveryLocation("A12", "A12").
     */
    val deliveryLocation: DeliveryLocation?
        get() {
            return DeliveryLocation(actionTargetDeliveryLocation ?: return null,
                actionTargetDeliveryLocationName ?: actionTargetDeliveryLocation ?: return null)
        }

    /**
     * A null or blank phone gives null, and the prefix is added only when it is missing: "123"
     * with "tel:" becomes "tel:123", while "tel:123" stays as it is.
     */
    private fun asNumberWithPrefix(prefix: String): String? {
        val phone = actionTargetPhone
        if (phone == null || phone.isBlank()) return null
        return if (!phone.startsWith(prefix)) {
            "$prefix$phone"
        } else phone
    }

    val asSmsUrlString: String?
        get() = asNumberWithPrefix("sms:")

    val asCallUrlString: String?
        get() = asNumberWithPrefix("tel:")
    /**
     * Hands the whole action, with module, info and deeplink, to AnalyticsService as a
     * DynamicAction event.
     */
    fun logEvent(info: Info, module: AnalyticsNameProvider, deeplink: Uri?) {
        AnalyticsService.trackEvent(AnalyticsEvent.DynamicAction(this, module, info, deeplink))
    }

    /**
     * Returns an empty Bundle when the index is missing; otherwise each key is set only when its
     * source value is non-null and, for ids, resolves in the index.
     */
    fun paramsForAnalytics(info: Info): Bundle {
        val index = info.index ?: return Bundle()
        val params = Bundle()
        actionType?.let {
            params.putString("action", it.name.replaceFirstChar { s -> s.titlecase(Locale.getDefault()) })
        }
        actionTargetUrl?.let { params.putString("url", it) }
        // An unknown list id adds no key, while a found list with no title adds an empty string.
        actionTargetListId?.let { index.activityListsIndexed[it] }?.let {
            params.putString("activityList", it.title ?: "")
        }

        actionTargetActivity?.let { index.activitiesById[it] }?.let {
            params.putString("activity", it.title ?: "")
        }
        // Unknown property ids are dropped: ids ["a","b"] where only "a" is named "Pool" give
        // "Pool", and a list with no matches gives "".
        actionTargetProperties?.mapNotNull { id ->
            index.properties.firstOrNull { it.id == id }?.name
        }?.joinToString(", ")?.let {
            params.putString("properties", it)
        }

        actionTargetPhone?.let { params.putString("phone", it) }
        // Takes the first saved list whose id equals actionTargetMyList and records its name.
        MyListsManager.getAllLists().firstOrNull { it.id == actionTargetMyList }?.let {
            params.putString("listName", it.name)
        }
        actionTargetProductId?.let { params.putString("productId", it) }
        actionTargetProductTag?.let { params.putString("productTag", it) }
        actionTargetRestaurantId?.let { params.putString("restaurantId", it) }
        actionTargetMediaId?.let { params.putString("mediaId", it) }
        actionTargetDeliveryLocation?.let { params.putString("deliveryLocation", it) }
        return params
    }

    enum class ActionType {
        @JsonProperty("webview") WebView,
        @JsonProperty("map") Map,
        @JsonProperty("list") List,
        @JsonProperty("video") Video,
        @JsonProperty("schedule") Schedule,
        @JsonProperty("activity") Activity,
        @JsonProperty("product") Product,
        @JsonProperty("signIn") SignIn,
        @JsonProperty("linkPasses") LinkPasses,
        @JsonProperty("tickets") Tickets,
        @JsonProperty("phone") Phone,
        @JsonProperty("sms") Sms,
        @JsonProperty("alerts") Alerts,
        @JsonProperty("myLists") MyLists,
        @JsonProperty("audio") Audio,
        @JsonProperty("myList") MyList,
        @JsonProperty("food") Food,
        @JsonProperty("foodCart") FoodCart,
        @JsonProperty("callback") Callback,
        @JsonProperty("foodOrders") FoodOrders,
        @JsonProperty("entitlements") Entitlements,
        @JsonProperty("browser") Browser,
        @JsonProperty("media") Media,
        @JsonProperty("addToList") AddToList;

        /**
         * Only Callback returns false, so every other kind is logged.
         */
        fun getLogsAnalytics(): Boolean {
            return this != Callback
        }
    }
}
