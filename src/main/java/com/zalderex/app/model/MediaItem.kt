/*
 * Holds one media entry's content fields and derives display values from them: its theme, the
 * first action's target URL, trimmed rich-text forms of the transcript and long description, an
 * icon from its type, and a combined tag list. Through the overridden members it takes part in
 * scavenger hunts and user lists. A hunt is resolved as the first hunt in the given Info that
 * relates to this item and is not opted out, and then the item within it that is restricted to
 * this id. Indoor-map and related activities are looked up by id in the Info index, so they
 * resolve only when that index holds them.
 */
package com.zalderex.app.model

import android.text.Spanned
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalderex.app.R
import com.zalderex.app.extensions.spannedWithoutLinks
import com.zalderex.app.service.Info
import com.zalderex.app.service.ScavengerHuntManager
import com.zalderex.app.themes.POITheme
import app.icons.Icon

data class MediaItem(
    override var id: String,
    override var thumbnail: String?= null,
    var theme: String?= null,
    var headerImage: String?= null,
    var title: String,
    var shortDescription: String?= null,
    var longDescription: String?= null,
    var transcript: String?= null,
    var type: MediaItemType?= null,
    var action: List<ContentObject>?= null,
    var saveToListPromo: List<ContentObject>?= null,
    var indoorMap: List<ContentObject>?= null,
    var indoorMapPOI: String?= null,
    var new: Boolean,
    var tags: List<String>?= null,
    var filter: List<ContentFilter>?= null,
    var mediaDuration: String?= null,
    var exclusive: Boolean,
    var exclusiveDisclaimer: String?= null,
    var exclusiveTag: String?= null,
    var slideshowImages: List<ContentObject>?= null,
    var relatedMedia: List<ContentMediaList>?= null,
    var relatedPOIs: List<String>?= null,
): ScavengerHuntRelevantItem, MyListItem {
    val mediaTheme: POITheme?
        get() = theme?.let { POITheme.findByRawValue(rawValue = it) }

    /**
     * Only the first action object and its first entry are read; the result is null if either list
     * is null or empty.
     */
    val actualURL: String?
        get() = action?.firstOrNull()?.action?.firstOrNull()?.actionTargetUrl

    override val listItemtitle: String
        get() = title

    val transcriptSpanned: Spanned?
        get() = transcript?.trim()?.spannedWithoutLinks

    val longDescriptionSpanned: Spanned?
        get() = longDescription?.trim()?.spannedWithoutLinks

    val highlighted: Boolean
        get() = exclusive

    /// Compute all tags (whether they come from the `tags` property, the `exclusive` property or
    /// the `new` property).
    @Composable
    fun allTags(): List<MediaItemTag> {
        val tags = this.tags?.map {
            MediaItemTag(it)
        } ?: emptyList()
        val new = if(this.new) {
            listOf(
                MediaItemTag(stringResource(id = R.string.label_new), true)
            )
        } else {
            emptyList()
        }
        // The exclusive tag needs both exclusive set to true and a non-null exclusiveTag.
        val exclusive = exclusiveTag?.let {
            if(this.exclusive) { listOf(MediaItemTag(it, true)) } else { emptyList() }
        } ?: emptyList()

        // The order is fixed: content tags, then the new label, then the exclusive tag; for
        // example, tags [a] with new true and exclusive false gives [a, new label].
        return tags + new + exclusive
    }

    val icon: Icon?
        get() = type?.icon

    override fun relevantScavengerHuntFor(info: Info, manager: ScavengerHuntManager): ScavengerHunt? =
        info.scavengerHunts.firstOrNull { it.isRelated(this) && !manager.isOptedOut(it) }

    /**
     * An item with a null restrictToMedia never matches, so only items that list this id are
     * returned.
     */
    override fun scavengerHuntItem(sh: ScavengerHunt): ScavengerHuntItem? =
        sh.items.firstOrNull { it.restrictToMedia?.contains(this.id) ?: false }

    /**
     * Null when indoorMapPOI is unset, the index is missing, or no activity has that id.
     */
    fun indoorMapActivity(info: Info): HFEActivity? =
        indoorMapPOI?.let { info.index?.activitiesById?.get(it) }

    /**
     * Only the first filter is checked, and any non-null geofenced value counts as true.
     */
    val isGeofenced: Boolean
        get() = filter?.firstOrNull()?.geofenced != null

    fun relatedActivities(info: Info): List<HFEActivity> {
        val activityIds = relatedPOIs ?: return emptyList()
        // Ids absent from the index, or a missing index, are dropped, so the list can be shorter
        // than relatedPOIs.
        return activityIds.mapNotNull {
            info.index?.activitiesById?.get(it)
        }
    }

    override fun shriTheme(): POITheme? = mediaTheme

    override val analyticsKey: String
        get() = super<MyListItem>.analyticsKey

    companion object
}
