/*
 * Models one point of interest read from JSON by Jackson, as its annotations show, and answers
 * questions about it against shared app data. Relationship lookups resolve the ids in relatesTo
 * through an Index. Live questions read an Info: wait times, today's show times, alert wording and
 * operation status. marker builds the map pin for a zoom level, reading the index and position
 * from a Hilt ServiceProvider. It stores generated bitmaps in the IconCache maps, so later pins
 * with the same look reuse one descriptor. Equality and hashing use only id, so two instances with
 * the same id count as the same activity.
 */
package com.zalderex.app.model

import androidx.compose.ui.geometry.Offset
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.location.Location
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.Nulls
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import androidx.compose.ui.res.stringResource
import com.google.android.gms.maps.model.LatLng
import com.zalderex.app.R
import com.zalderex.app.composables.views.details.DetailsTarget
import com.zalderex.app.config.Config
import com.zalderex.app.extensions.FailableStringForIntDeserializer
import com.zalderex.app.extensions.HtmlStringDeserializer
import com.zalderex.app.extensions.MarkerIconInfo
import com.zalderex.app.extensions.asLocation
import com.zalderex.app.extensions.distanceInFeetOrMiles
import com.zalderex.app.extensions.localized
import com.zalderex.app.extensions.spannedWithoutLinks
import com.zalderex.app.extensions.zonedDateTimeMax
import com.zalderex.app.extensions.hfeShortMonthDay
import com.zalderex.app.extensions.hfeShortMonthDayYear
import com.zalderex.app.extensions.isInFuture
import com.zalderex.app.extensions.isInFutureOrToday
import com.zalderex.app.extensions.isSameDay
import com.zalderex.app.extensions.isSameYear
import com.zalderex.app.extensions.nowInPark
import com.zalderex.app.extensions.noHtml
import com.zalderex.app.extensions.toColorStateList
import com.zalderex.app.extensions.withTextOnTop
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularM
import com.zalderex.app.model.api.Venue
import com.zalderex.app.service.CommerceManager
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager
import com.zalderex.app.service.ScavengerHuntManager
import com.zalderex.app.service.ServiceProvider
import com.zalderex.app.service.todayShowDay
import com.zalderex.app.themes.POITheme
import com.zalderex.app.utils.IconCache
import dagger.hilt.android.EntryPointAccessors
import androidx.core.content.res.ResourcesCompat
import app.icons.Icon
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import androidx.core.content.ContextCompat
import java.time.ZonedDateTime

/**
 * Implements ScavengerHuntRelevantItem and MyListItem, so the same object can be used for
 * scavenger hunt matching and as a list entry.
 */
class HFEActivity : ScavengerHuntRelevantItem, MyListItem {

    var activityDistance: String? = null
    var activityInBloom: Boolean = false
    var activityManagerCalendarId: String? = null
    var animalDiet: String? = null
    var animalSize: String? = null
    var appDefaultInListView: Boolean = false
    var appMapDoNotShow: Boolean = false
    var conservationStatus: String? = null
    var conservationTip: String? = null
    var deliveryLocation: Boolean = false
    var deliveryNoTimeslots: List<ContentObject>? = null
    var dietaryRestrictions: List<DietaryOption>? = null
    /**
     * Read through HtmlStringDeserializer, not as a plain JSON string.
     */
    @JsonDeserialize(using = HtmlStringDeserializer::class)
    var duration: String? = null
    var featuredCardHighlight: Boolean = false
    var feedback: List<FeedbackObject>? = null
    var floorLevel: String? = null
    var floorLevelWayfindingInstructions: String? = null
    /**
     * Read through FailableStringForIntDeserializer, not Jackson's default int handling, as are
     * the other annotated Int fields below.
     */
    @JsonDeserialize(using = FailableStringForIntDeserializer::class)
    var foodArrivalWindowApproachInterval: Int? = null
    var foodArrivalWindowApproaching: String? = null
    @JsonDeserialize(using = FailableStringForIntDeserializer::class)
    var foodArrivalWindowExpireInterval: Int? = null
    var foodArrivalWindowExpiring: String? = null
    var foodArrivalWindowPast: String? = null
    var foodArrivalWindowStarted: String? = null
    var foodOrderConfirmed: List<ContentObject>? = null
    var foodOrderPickUp: List<ContentObject>? = null
    var foodOrderPickUpExpired: List<ContentObject>? = null
    var foodOrderPlaced: List<ContentObject>? = null
    var foodOrderSubmitted: List<ContentObject>? = null
    var habitatRange: String? = null
    var heightRequirement: HeightRequirement? = null
    var indoorMap: List<ContentObject>? = null
    var isFestival: Boolean = false
    var isVenue: Boolean = false
    var latitudeForDirections: String? = null
    var location: ActivityLocation? = null
    var longitudeForDirections: String? = null
    var looseArticlesPolicies: List<LooseArticlePolicy>? = null
    var media: List<ContentMediaList>? = null
    var otherCollections: List<ContentObjectList>? = null
    var pageUrl: String? = null
    var restaurantId: String? = null
    var scientificName: String? = null
    /**
     * Used by hasSeasonalDates, seasonalDates and nextUpcomingConcert. A concert counts as
     * upcoming only when its start date is today or later.
     */
    var seasonalEndDate: ZonedDateTime? = null
    var seasonalStartDate: ZonedDateTime? = null
    var showVenueLocation: String? = null
    var theme: String? = null
    var tipInfo: List<ContentObject>? = null
    var type: List<String>? = null

    /**
     * Key for hashCode and equals, for relationship lookups in other activities, and for
     * info.stateRecords and the calendar lookups.
     */
    override var id: String = ""
    var title: String? = ""
    var longDescription: String? = ""
    @JsonDeserialize(using = HtmlStringDeserializer::class)
    var shortDescription: String? = ""
    var thumbnailImageUrl: String? = ""
    var rideWaitTimeRideId: String? = ""
    var poiCardDescription: String? = ""
    var appImage: String? = ""
    var activityListId: String? = ""
    var appVideoThumbnail: String? = ""
    var appVideoUrl: String? = ""
    var fastPassLinkText: String? = ""
    var fastPassLinkIcon: String? = ""
    var fastPassLinkUrl: String? = ""

    @JsonDeserialize(using = FailableStringForIntDeserializer::class)
    var rideWaitTimeAlertInterval: Int? = 0
    var rideWaitTimeAlertDescription: String? = ""
    @JsonDeserialize(using = FailableStringForIntDeserializer::class)
    var showAlertInterval: Int? = 0
    var showAlertDescription: String? = ""
    var showAlertDisclaimer: String? = ""

    var legacyId: String? = ""
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    var property: String = ""
    var dynamicCardButton: List<ContentObject> = listOf()
    var primaryPromo: List<ContentObject> = listOf()
    var recommendedPOIs: List<ContentObjectList> = listOf()
    var poiLinks: List<ContentObjectList> = listOf()
    var ctaModule: List<ContentObject> = listOf()
    var catalogue: List<ContentObjectList> = listOf()
    var typeBadges: List<TypeBadge>? = listOf()
    var interactiveModule: List<ContentObject> = listOf()
    var menus: List<OfflineMenuItemModule> = listOf()

    /**
     * lazy runs once, on first access. Changing latitudeForDirections or longitudeForDirections
     * later does not change the result. Both strings must parse as doubles, otherwise the result
     * is null: for example "40.1" and "abc" give null.
     */
    val coordinate: LatLng? by lazy {
        val lat = latitudeForDirections?.toDoubleOrNull()
        val lng = longitudeForDirections?.toDoubleOrNull()
        if (lat != null && lng != null) LatLng(lat, lng) else null
    }

    var relatesTo: List<ActivityRelationship> = listOf()
    var dynamicSeries: List<DynamicSeriesHeader> = listOf()
    var mapFloorLevel: List<String> = listOf()
    var poiPresentedBy: List<ContentObjectList> = listOf()
    var parentFestivalContent: List<ContentObject> = listOf()

    companion object

    /**
     * Null when longDescription is null. The text is trimmed before it is turned into spanned text
     * without links.
     */
    val about get() = longDescription?.trim()?.let { it.spannedWithoutLinks }

    override val listItemtitle: String
        get() = title ?: ""

    val habitatRangeAsSpanned get() = habitatRange?.trim()?.let { it.spannedWithoutLinks }

    val hasLocation: Boolean
        get() = coordinate != null && !appMapDoNotShow

    override val thumbnail: String?
        get() = thumbnailImageUrl ?: appImage

    val hasIndoorMap: Boolean
        get() = (indoorMap?.size ?: 0) > 0

    /**
     * A flagged venue returns at once. Otherwise every activity in the index is scanned for a
     * ShowVenue relationship that points at this id.
     */
    fun isShowVenue(index: Index): Boolean {
        if (isVenue) return true
        return index.activities.orEmpty().any { it.hasRelationship(ActivityRelationshipType.ShowVenue, activityId = this.id) }
    }

    fun isExhibit(index: Index): Boolean {
        return index.activities.orEmpty().any { it.hasRelationship(ActivityRelationshipType.Exhibit, activityId = this.id) }
    }

    fun isConcertVenue(index: Index): Boolean {
        return index.activities.orEmpty().any { it.hasRelationship(ActivityRelationshipType.ConcertVenue, activityId = this.id) }
    }

    /**
     * These read this activity's own relationships. An activity that relates to a concert venue is
     * a concert, and one that relates to an exhibit is an animal.
     */
    val isConcert get() = hasRelationship(ActivityRelationshipType.ConcertVenue)
    val isAnimal get() = hasRelationship(ActivityRelationshipType.Exhibit)
    val isFestivalMember get() = hasRelationship(ActivityRelationshipType.Festival)
    /**
     * Any non-null calendar id marks a show, even an empty string.
     */
    val isShow get() = activityManagerCalendarId != null
    val isFeatured get() = appDefaultInListView

    val hasHeightRequirementBadge: Boolean
        get() = heightRequirement?.minHeight != null || heightRequirement?.maxHeight != null

    val hasSeasonalDates: Boolean
        get() = (this.seasonalStartDate != null || this.seasonalEndDate != null)

    val seasonalDates: String?
        @Composable get() {
            val seasonalStartDate = this.seasonalStartDate
            val seasonalEndDate = this.seasonalEndDate
            if (seasonalStartDate == null || seasonalEndDate == null) {
                if (seasonalEndDate != null) {
                    return stringResource(R.string.through) + " " + seasonalEndDate.hfeShortMonthDayYear
                }
                return if (seasonalStartDate != null) stringResource(R.string.beginning) + " " + seasonalStartDate.hfeShortMonthDayYear else null
            }
            return when {
                seasonalStartDate.isSameDay(seasonalEndDate) -> seasonalStartDate.hfeShortMonthDay
                seasonalStartDate.isSameYear(seasonalEndDate) -> seasonalStartDate.hfeShortMonthDay + " - " + seasonalEndDate.hfeShortMonthDay
                else -> seasonalStartDate.hfeShortMonthDayYear + " - " + seasonalEndDate.hfeShortMonthDayYear
            }
        }

    fun hasRelationship(type: ActivityRelationshipType): Boolean {
        return relatesTo.any { it.type == type }
    }

    fun hasRelationship(type: ActivityRelationshipType, activityId: String): Boolean {
        // True only when a relationship of this type lists activityId. A relationship of the right
        // type that points elsewhere does not count.
        return relatesTo.any { it.type == type && it.activities.contains(activityId) }
    }

    fun concertVenueForConcert(index: Index): HFEActivity? {
        return relatedActivities(ActivityRelationshipType.ConcertVenue, index).firstOrNull()
    }

    /**
     * A null index gives null. showVenueLocation is used only when this is a show and the id
     * resolves in the index. Otherwise the first ShowVenue relationship target is used.
     */
    fun venueForShow(index: Index?): HFEActivity? {
        if (index == null) return null
        val location = showVenueLocation
        if (location != null) {
            val showVenue = index.activitiesById[location]
            if (showVenue != null && isShow) return showVenue
        }
        return relatedActivities(ActivityRelationshipType.ShowVenue, index).firstOrNull()
    }

    fun exhibitForAnimal(index: Index): HFEActivity? {
        return relatedActivities(ActivityRelationshipType.Exhibit, index).firstOrNull()
    }

    fun parentActivities(index: Index): List<HFEActivity> {
        return relatedActivities(ActivityRelationshipType.Parent, index)
    }

    fun relatedActivities(type: ActivityRelationshipType, index: Index): List<HFEActivity> {
        // Only the first relationship entry of the given type is read. Ids that are missing from
        // activitiesById are dropped, so the result can be shorter than the id list, or empty.
        val rel = relatesTo.find { it.type == type } ?: return listOf()
        return rel.activities.mapNotNull { index.activitiesById[it] }
    }

    fun isWithinSamePropertyForWayfinding(index: Index?, location: Location?): Boolean {
        if (index == null) return false
        if (location == null) return false
        // When Config forces the same-property check, any non-null index and location pass.
        // Otherwise the location must fall inside this activity's Property.
        if (!Config.Map.forceSamePropertyForWayfinding) {
            val property = propertyObject(index)
            if (property == null || !property.isWithinProperty(location)) return false
        }
        return true
    }

    fun propertyObject(index: Index?): Property? {
        if (index == null) return null
        // Returns the first Property whose id equals the property string. An empty property
        // usually matches nothing and gives null.
        return index.properties.orEmpty().firstOrNull { it.id == this.property }
    }

    fun nextUpcomingConcert(index: Index): HFEActivity? {
        // Collects every indexed activity that relates to this venue as a concert. It keeps those
        // starting today or later and returns the one with the earliest start date.
        val concerts = index.activities.orEmpty().filter {
            it.hasRelationship(ActivityRelationshipType.ConcertVenue, id)
        }
        val futureConcerts = concerts.filter { it.seasonalStartDate?.isInFutureOrToday() == true }
        return futureConcerts.minByOrNull { it.seasonalStartDate ?: zonedDateTimeMax }
    }

    @Composable
    fun distance(location: Location?): String? {
        if (location == null) return null
        val coordinate = coordinate ?: return null
        return coordinate.asLocation.distanceTo(location).toDouble().distanceInFeetOrMiles()
    }

    val strippedLongDescription: String
        get() = longDescription?.noHtml.orEmpty()

    fun linkedVenueOfAnyKind(index: Index): HFEActivity? {
        // The order sets precedence: a concert venue wins over a show venue, and a show venue wins
        // over an exhibit.
        return concertVenueForConcert(index) ?: venueForShow(index) ?: exhibitForAnimal(index)
    }

    fun festivalForFestivalShow(index: Index): HFEActivity? {
        return relatedActivities(ActivityRelationshipType.Festival, index).firstOrNull()
    }

    fun isFestival(index: Index): Boolean {
        if (isFestival) return true
        // A null activities list gives false, unless the isFestival flag is already set.
        return index.activities?.any {
            it.hasRelationship(ActivityRelationshipType.Festival, activityId = id)
        } ?: false
    }

    fun showOnMap(info: Info): Boolean {
        if (!hasLocation) return false
        // A show appears on the map only when today's show day has a calendar entry for its id.
        // Other activities need only hasLocation.
        if (isShow) {
            if (info.todayShowDay?.getCalendarActivityByActivityId(id) == null) return false
        }
        return true
    }

    fun shouldShowOnMapLevel(mapLevel: MapLevel?): Boolean {
        // With no level chosen, or no levels listed for this activity, it shows on every level.
        // Otherwise the level id must be in mapFloorLevel.
        if (mapLevel == null) return true
        if (mapFloorLevel.isEmpty()) return true
        return mapFloorLevel.contains(mapLevel.id)
    }

    fun activityList(index: Index?): ActivityList? {
        val listId = activityListId
        if (listId == null || index == null) {
            return null
        }
        // Returns null when the index has no activityListsIndexed or no entry for the id.
        return index.activityListsIndexed?.get(listId)
    }

    fun getWaitTime(info: Info, position: PositionManager): Int? {
        val index = info.index ?: return null
        // When the index hides wait times off park, a user outside the park gets null whatever the
        // state record says.
        if (index.hideWaitTimesOffPark && !position.isUserInIndex(index)) {
            return null
        }
        val rec = info.stateRecords[id] ?: return null
        val waitTimeInt = rec.waitTime
        // A wait time is returned only when the state record is marked valid, so a stale or
        // invalid record gives null.
        return if (rec.isValid && waitTimeInt != null) waitTimeInt else null
    }

    fun nextShowTime(info: Info): ZonedDateTime? {
        val day = info.todayShowDay ?: return null
        val activity = day.getCalendarActivityByActivityId(id) ?: return null
        val events = activity.events ?: return null
        // Events without a start time sort as now. The search below skips them anyway.
        val sortedEvents = events.sortedBy { it.from ?: nowInPark() }
        // Returns the start of the earliest event still in the future. For example, starts at
        // 11:00, 14:00 and 17:00 with the time at 12:30 give 14:00. When every start has passed,
        // the result is null.
        return sortedEvents.firstOrNull {
            val from = it.from ?: return@firstOrNull false
            from.isInFuture()
        }?.from
    }

    fun hasWaitTimeOrShowTime(info: Info, position: PositionManager): Boolean {
        // Either source is enough for the activity to show a time badge or row.
        return getWaitTime(info, position) != null || nextShowTime(info) != null
    }

    fun shouldShowWaitTimeAlertOption(info: Info, position: PositionManager): Boolean {
        val waitTime = getWaitTime(info, position) ?: return false
        // The comparison is strict. With the default threshold of 30, a wait of 45 offers the
        // alert and a wait of exactly 30 does not.
        return (waitTime > waitTimeAlertMinValue(info))
    }

    fun waitTimeAlertMinValue(info: Info): Int {
        // For example, a ride interval of 0 and an index interval of 20 give 20. A ride interval
        // of 0 and no index interval give 30.
        return this.rideWaitTimeAlertInterval?.takeIf { it > 0 }
            ?: info.index?.rideWaitTimeAlertInterval
            ?: 30
    }

    fun waitTimeAlertMessage(context: Context, info: Info): String {
        // Markup is stripped and the text trimmed before the empty check, so text made only of
        // tags or spaces falls through to the index text, and then to the string resource.
        val description = this.rideWaitTimeAlertDescription?.noHtml?.trim()
        if (description != null && description.isNotEmpty()) {
            return description
        }
        val indexDescription = info.index?.rideWaitTimeAlertDescription?.noHtml?.trim()
        return if (indexDescription != null && indexDescription.isNotEmpty()) {
            indexDescription
        } else {
            context.getString(R.string.wait_times_default_alert_message)
        }
    }

    fun shouldShowScheduleAlertOption(info: Info, calendarActivity: CalendarActivity?): Boolean = isShow &&
            calendarActivity != null &&
            !calendarActivity.isAllDayEvent &&
            calendarActivity.canStillSetAlertForThisDay(info)

    fun scheduleAlertMinValue(info: Info): Int {
        return this.showAlertInterval?.takeIf { it > 0 } ?: info.index?.showAlertInterval ?: 30
    }

    fun scheduleAlertMessage(info: Info): String {
        // The blank check runs before the markup is stripped. Text that holds only tags passes the
        // check and then becomes empty after noHtml, and that empty text is still used.
        val showDescription = this.showAlertDescription?.takeIf { it.trim().isNotEmpty() }?.noHtml?.trim()
        val interval = scheduleAlertMinValue(info)
        val description = if (showDescription != null) showDescription else info.index?.showAlertDescription?.takeIf { it.trim().isNotEmpty() }?.noHtml?.trim() ?: R.string.schedule_discord_default_alert_message.localized
        // Fills the {title} and {interval} placeholders. For example, "{title} starts in
        // {interval} minutes" with interval 15 and title "Parade" gives "Parade starts in 15
        // minutes".
        return description.replace("{title}", title ?: "").replace("{interval}", interval.toString())
    }

    fun scheduleAlertDisclaimer(info: Info): String {
        // Follows the same fallback chain and placeholder filling as scheduleAlertMessage, but for
        // the disclaimer fields.
        val showDisclaimer = this.showAlertDisclaimer?.takeIf { it.trim().isNotEmpty() }?.noHtml?.trim()
        val interval = scheduleAlertMinValue(info)
        val disclaimer = if (showDisclaimer != null) showDisclaimer else info.index?.showAlertDisclaimer?.takeIf { it.trim().isNotEmpty() }?.noHtml?.trim() ?: R.string.schedule_discord_default_disclaimer_message.localized
        return disclaimer.replace("{title}", title ?: "").replace("{interval}", interval.toString())
    }

    fun getStatus(info: Info): OperationStatus? {
        // Null when info has no state record for this id.
        return info.stateRecords[id]?.operationStatus
    }

    override fun hashCode(): Int {
        // Agrees with equals: both use only id, so sets and maps treat instances with the same id
        // as one activity.
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return this.id == (other as? HFEActivity)?.id
    }

    fun poiDetailsScheduleViewType(index: Index): DetailsTarget? {
        // The checks run in order: a show, then a venue, then an activity with related shows. The
        // first match decides the details target.
        if (isShow) return DetailsTarget.Show(id)
        if (isShowVenue(index)) return DetailsTarget.Venue2(id)
        val relatedShows = relatedShows(index)
        if (relatedShows.isNotEmpty()) return DetailsTarget.RelatedShows(ArrayList(relatedShows.map { it.id }))
        return null
    }

    fun relatedShows(index: Index): List<HFEActivity> {
        return relatedActivities(ActivityRelationshipType.Show, index)
    }

    override fun relevantScavengerHuntFor(info: Info, manager: ScavengerHuntManager): ScavengerHunt? {
        // Picks the first hunt that relates to this activity and that the user has not opted out
        // of.
        return info.scavengerHunts.firstOrNull { scavHunt ->
            scavHunt.isRelated(this) && !manager.isOptedOut(scavHunt)
        }
    }

    override fun scavengerHuntItem(sh: ScavengerHunt): ScavengerHuntItem? {
        // Items with a null restrictToPOIs never match.
        return sh.items.firstOrNull { it.restrictToPOIs?.contains(id) ?: false }
    }

    override fun shriTheme(): POITheme? = poiTheme

    /**
     * The Config switch turns off mobile ordering for every venue, whatever the venue data says.
     */
    fun acceptsMobileFoodOrdering(commerce: CommerceManager) = if (!Config.Commerce.isMobileFoodEnabled) false else commerceVenue(commerce)?.hasOnlineOrdering == true

    /**
     * Also requires the venue to be open today.
     */
    fun acceptsMobileFoodOrderingNow(commerce: CommerceManager) = if (!Config.Commerce.isMobileFoodEnabled) false else commerceVenue(commerce)?.let { it.hasOnlineOrdering && it.isOpenToday } == true

    fun commerceVenue(commerce: CommerceManager): Venue? {
        // Looks up the restaurantId in the CommerceManager.venues list. A missing id or no match
        // gives null.
        val id = restaurantId ?: return null
        return CommerceManager.venues.find { it.id == id }
    }

    val specialMarker get(): Icon? {
        // A mobile icon is used only when the activity has a restaurant id and mobile food is
        // enabled.
        if (restaurantId != null && Config.Commerce.isMobileFoodEnabled) {
            return FontAwesomeRegularM.Icon.mobile
        }
        return null
    }

    /**
     * Null when theme is null or POITheme.findByRawValue finds no match.
     */
    val poiTheme get() = theme?.let { POITheme.findByRawValue(it) }

    fun marker(
        context: Context, zoom: Float,
        selected: Boolean
    ): MarkerIconInfo? {
        val appContext = context.applicationContext
        val serviceProvider = EntryPointAccessors.fromApplication(appContext, ServiceProvider::class.java)
        val index = serviceProvider.info.index ?: return null

        val prop = propertyObject(index)

        // Low zoom: a plain dot tinted with the property colour, cached per property
        if (zoom < Config.Map.zoomForDots) {
            val descriptor: BitmapDescriptor? = if (prop != null) {
                // Dots are cached by property id, so each property's colour is rendered once.
                IconCache.bitmapCache[prop.id] ?: run {
                    val color = prop.actualColor
                    // Recolours the full_circle layer of the dot_pin_blank drawable, then turns it
                    // into a bitmap descriptor.
                    val created = (ContextCompat.getDrawable(context, R.drawable.dot_pin_blank) as? LayerDrawable)?.let { drawable ->
                        (drawable.findDrawableByLayerId(R.id.full_circle) as? GradientDrawable)?.let { colorLayer ->
                            colorLayer.setColor(color.toColorStateList)
                            IconCache.drawableToBitmap(drawable)?.let { bitmap -> BitmapDescriptorFactory.fromBitmap(bitmap) }
                        }
                    }
                    if (created != null) {
                        IconCache.bitmapCache[prop.id] = created
                        created
                    } else {
                        // A failed render uses the generic icon and does not cache it, so the next
                        // call tries again.
                        IconCache.getIconDescriptor(context)
                    }
                }
            } else {
                IconCache.getIconDescriptor(context)
            }

            // Centre anchor for dots. A zIndex of 100 keeps them below pins, which use 200 or 210.
            return MarkerIconInfo(
                icon = descriptor,
                groundAnchor = Offset(0.5f, 0.5f),
                zIndex = 100f
            )
        }

        // Higher zoom with a wait time: pin with the wait minutes drawn on it
        val waitTime = getWaitTime(serviceProvider.info, serviceProvider.position)

        if (waitTime != null) {
            val actList = activityList(index)
            val descriptor: BitmapDescriptor? = if (actList != null) {
                // The key covers everything drawn on the pin. For example, no theme, list "rides",
                // colour "#f00", selected and a wait of 25 give "_rides_#f00__selected_wait_25".
                val cacheKey = listOfNotNull(
                    poiTheme?.rawValue ?: "",
                    actList.id,
                    prop?.color ?: "_",
                    if (selected) "_selected" else "",
                    "wait_$waitTime"
                ).joinToString("_")

                IconCache.waitTimeCache[cacheKey] ?: run {
                    // Theme colour first, then the property colour, then gray.
                    val color = poiTheme?.mapPinColor(context)
                        ?: prop?.actualColor
                        ?: Color.GRAY

                    val backgroundBitmap = IconCache.getTintedIcon(context, color, selected)
                    if (backgroundBitmap != null) {
                        actList.fontAwesomeIcon
                        // Draws two text layers: the wait number in bold, then the short minutes
                        // label below it.
                        backgroundBitmap.withTextOnTop(
                            context,
                            waitTime.toString(),
                            Color.BLACK,
                            11f,
                            ResourcesCompat.getFont(context, R.font.open_sans_condensed),
                            Typeface.BOLD,
                            0,
                            -2
                        )?.withTextOnTop(
                            context,
                            context.getString(R.string.short_mins),
                            Color.BLACK,
                            8f,
                            ResourcesCompat.getFont(context, 2131296264),
                            Typeface.NORMAL,
                            0,
                            6
                        )?.let { bitmap ->
                            BitmapDescriptorFactory.fromBitmap(bitmap)
                                .also { IconCache.waitTimeCache[cacheKey] = it }
                        } ?: IconCache.getIconDescriptor(context)
                    } else {
                        IconCache.getIconDescriptor(context)
                    }
                }
            } else {
                IconCache.getIconDescriptor(context)
            }

            // Selected pins draw above other pins.
            val zIndex = if (selected) 210f else 200f
            // Anchored at the bottom centre, so the pin's tip sits on the coordinate.
            return MarkerIconInfo(
                icon = descriptor,
                groundAnchor = Offset(0.5f, 1.0f),
                zIndex = zIndex
            )
        }

        // Default: pin with the activity icon drawn on it
        val actList = activityList(index)
        val descriptor: BitmapDescriptor? = if (actList != null) {
            // listOfNotNull drops a null specialMarker name, so a key without a special marker has
            // one segment fewer. Pins of that kind still share one cache entry.
            val cacheKey = listOfNotNull(
                poiTheme?.rawValue ?: "",
                specialMarker?.name,
                actList.id,
                (prop?.color ?: "_"),
                if (selected) "_selected" else ""
            ).joinToString("_")

            IconCache.drawableCache[cacheKey] ?: run {
                val color =
                    poiTheme?.mapPinColor(context) ?: prop?.actualColor ?: Color.GRAY

                IconCache.getTintedIcon(context, color, selected)?.let { backgroundBitmap ->
                    val fontAwesomeIcon =
                        poiTheme?.mapPinIcon ?: specialMarker ?: actList.fontAwesomeIcon
                    val iconText = fontAwesomeIcon.character.toString()
                    // With a theme, the glyph is drawn in the theme's pin colour. Without one, it
                    // is drawn in black.
                    val iconColor = poiTheme?.mapPinColor(context) ?: Color.BLACK
                    val iconTypeface = fontAwesomeIcon.typeface?.createTypeface()
                    backgroundBitmap.withTextOnTop(
                        context,
                        iconText,
                        iconColor,
                        14f,
                        iconTypeface,
                        Typeface.NORMAL,
                        0,
                        3
                    )?.let { bitmap ->
                        BitmapDescriptorFactory.fromBitmap(bitmap)
                            .also { IconCache.drawableCache[cacheKey] = it }
                    } ?: IconCache.getIconDescriptor(context)
                } ?: IconCache.getIconDescriptor(context)
            }
        } else {
            // An activity without an activity list always gets the generic icon and is never
            // cached.
            IconCache.getIconDescriptor(context)
        }

        val zIndex = if (selected) 210f else 200f
        return MarkerIconInfo(
            icon = descriptor,
            groundAnchor = Offset(0.5f, 1.0f),
            zIndex = zIndex
        )
    }
}
