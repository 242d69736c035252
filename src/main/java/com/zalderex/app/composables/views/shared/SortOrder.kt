/*
 * Defines the sort modes for activity lists: which modes are offered, how the user cycles through
 * them, and the comparators that apply them. possibleSortOptions builds the ordered list of
 * choices, and next steps through it with wraparound. comparator and comparatorForLists turn the
 * chosen mode into a Comparator. Distance and Times fall back to title order when a location or
 * time data is missing.
 */
package com.zalderex.app.composables.views.shared

import com.zalderex.app.extensions.asLocation
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularB
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularC
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularL
import com.zalderex.app.forks.fontawesome.FontAwesomeRegularS
import com.zalderex.app.model.HFEActivity
import com.zalderex.app.model.MediaItem
import com.zalderex.app.model.MyListItem
import com.zalderex.app.service.Info
import com.zalderex.app.service.PositionManager
import app.icons.Icon
import java.util.ArrayList
import java.util.Comparator

enum class SortOrder {
    Alpha,
    Relevance,
    Distance,
    Times;

    /**
     * Returns the option after this one and wraps to the start. If this mode is not offered,
     * indexOf gives -1, so offset is 0 and the first option is returned. For example, with
     * [Relevance, Alpha], Alpha gives offset 2, which wraps to Relevance.
     */
    fun next(inSearch: Boolean, canShowDistance: Boolean, hasTimes: Boolean): SortOrder {
        val options = possibleSortOptions(inSearch, canShowDistance, hasTimes)
        val offset = options.indexOf(this) + 1
        return options[if (offset > options.count() - 1) 0 else offset]
    }

    val icon: Icon
        get() = when (this) {
            Alpha -> FontAwesomeRegularS.Icon.sortAlphaUp
            Relevance -> FontAwesomeRegularB.Icon.bullseyeArrow
            Distance -> FontAwesomeRegularL.Icon.locationDot
            Times -> FontAwesomeRegularC.Icon.clock
        }

    /**
     * Alpha is always added last, so the list is never empty. The other modes follow the fixed
     * order Relevance, Distance, Times when their flag is set.
     */
    fun possibleSortOptions(
        inSearch: Boolean,
        canShowDistance: Boolean,
        hasTimes: Boolean
    ): List<SortOrder> {
        val options = ArrayList<SortOrder>()
        if (inSearch) {
            options.add(Relevance)
        }

        if (canShowDistance) {
            options.add(Distance)
        }

        if (hasTimes) {
            options.add(Times)
        }

        options.add(Alpha)
        return options
    }
    fun comparator(info: Info, position: PositionManager, searchScoreMap: Map<String, Double>): Comparator<HFEActivity> {
        return when(this) {
            Alpha -> Comparator { activity1, activity2 ->
                // A missing title counts as empty
                (activity1.title ?: "").compareTo(activity2.title ?: "")
            }
            // Compares score2 to score1 so that higher scores come first. Activities missing from
            // the map score 0.
            Relevance -> Comparator { activity1, activity2 ->
                val score1 = searchScoreMap[activity1.id] ?:  0.0
                val score2 = searchScoreMap[activity2.id] ?:  0.0

                score2.compareTo(score1)
            }
            Distance -> {
                val coordinate = position.location ?: return Alpha.comparator(info, position, searchScoreMap)
                Comparator { activity1, activity2 ->
                    val d1 = activity1.coordinate?.asLocation?.distanceTo(coordinate)
                    val d2 = activity2.coordinate?.asLocation?.distanceTo(coordinate)
                    // If either distance is unknown, the pair counts as equal. Otherwise the
                    // difference is truncated toward zero, so 10.7 and 10.2 compare as equal.
                    d1?.let { d1 ->
                        d2?.let { d2 ->
                            (d1 - d2).toInt()
                        }
                    } ?: 0
                }
            }
            Times -> Comparator { activity1, activity2 ->

                val time1 = activity1.getWaitTime(info, position)
                val time2 = activity2.getWaitTime(info, position)
                // Activities with a wait time come first, shortest wait first. Next come those
                // with a next show time, earliest first. Any that remain are ordered by title.
                if(time1 != null && time2 != null) {
                    return@Comparator (time1.toInt() - time2.toInt())
                }
                if (time1 != null) {
                    return@Comparator -1
                }
                if (time2 != null) {
                    return@Comparator 1
                }

                val time1s = activity1.nextShowTime(info)
                val time2s = activity2.nextShowTime(info)
                if (time1s != null && time2s != null) {
                    return@Comparator time1s.compareTo(time2s)
                }

                if (time1s != null) {
                    return@Comparator -1
                }
                if (time2s != null) {
                    return@Comparator 1
                }

                Alpha.comparator(info, position, searchScoreMap).compare(activity1, activity2)
            }
        }
    }

    fun comparatorForLists(info: Info, position: PositionManager): Comparator<MyListItem> {
        // Alpha sorts by listItemtitle. Other modes use the activity comparator with an empty
        // score map for two activities, so Relevance treats every such pair as equal. Two media
        // items are sorted by title, and a media item is placed before an activity.
        return when(this) {
            Alpha -> Comparator { item1, item2 ->
                item1.listItemtitle.compareTo(item2.listItemtitle)
            }
            else -> Comparator { item1, item2 ->
                    if(item1 is HFEActivity && item2 is HFEActivity) {
                        comparator(info, position, mapOf()).compare(item1, item2)
                    } else if (item1 is MediaItem && item2 is MediaItem) {
                        Alpha.comparatorForLists(info, position).compare(item1, item2)
                    } else if (item1 is MediaItem) {
                        -1
                    } else {
                        1
                    }
                }

        }
    }


}
