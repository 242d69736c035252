/*
 * Drives the search results list: each assignment to query calls refresh, which scores every
 * searchable activity against the query's lowercase terms, sorts the matches by score and rebuilds
 * displayItems. displayItems can hold the query String as a title row, HFEActivity rows and a
 * ShowSearchEmptyState marker. getItemViewType turns each element into a type code (1000 title,
 * 1001 card, 1002 show, 1003 empty state), and onCreateViewHolder and onBindViewHolder inflate and
 * wire the matching row with clicks that go back to searchActivity. A non-blank refresh also
 * restarts a one-second timer that reports the current query to Analytics, so queries replaced
 * within that second are never sent.
 */
package com.dalvino.parkguide.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvino.parkguide.R
import com.dalvino.parkguide.R.id as ViewIds
import com.dalvino.parkguide.activities.SearchActivity
import com.dalvino.parkguide.extensions.searchScore
import com.dalvino.parkguide.model.HFEActivity
import com.dalvino.parkguide.service.Analytics
import com.dalvino.parkguide.service.Info
import com.dalvino.parkguide.service.getActivitiesForSearch
import com.dalvino.parkguide.service.getCalendarActivityForToday
import com.dalvino.parkguide.extensions.stripHtml
import com.dalvino.parkguide.utils.Utils
import com.dalvino.parkguide.viewholders.ShowScheduledViewHolder
import com.dalvino.parkguide.views.CardViewHolder
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class SearchAdapter(
    val searchActivity: SearchActivity,
    val showsOnly: Boolean
) : androidx.recyclerview.widget.RecyclerView.Adapter<SearchAdapter.ViewHolder>() {
    /**
     * Built on first access, so it uses whatever Info holds at that moment. In shows-only mode it
     * holds only the searchable shows; otherwise it holds the located activities (none when
     * Info.index is null) followed by the shows.
     */
    private val searchableActivities: List<HFEActivity> by lazy {
        if (showsOnly) {
            Info.showsByDay.getActivitiesForSearch()
        } else {
            Info.index?.activitiesWithLocation.orEmpty() + Info.showsByDay.getActivitiesForSearch()
        }
    }

    /**
     * Matches from calculateResults, highest score first; replaced by an empty list when the query
     * is blank.
     */
    var results: List<HFEActivity> = ArrayList()
    /**
     * The rows actually displayed; the runtime type of each element picks its view type.
     */
    var displayItems: MutableList<Any> = ArrayList()
    /**
     * Every assignment reruns the search synchronously, even when the value has not changed.
     */
    var query = ""
        set(value) {
            field = value
            refresh()
        }
    /**
     * Holds at most one pending analytics timer, which is replaced on each non-blank refresh.
     */
    private var autocompleteTimer: Timer? = null

    open class ViewHolder(v: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(v)

    class SearchTitleViewHolder(v: View) : ViewHolder(v) {
        val searchTitle: TextView = v.findViewById(ViewIds.searchTitle)
    }

    class ResultViewHolder(v: View) : ViewHolder(v) {
        var cardViewHolder: CardViewHolder = CardViewHolder(v)
    }

    class ResultShowViewHolder(v: View) : ViewHolder(v) {
        val showViewHolder: ShowScheduledViewHolder = ShowScheduledViewHolder(v)
    }

    class ShowSearchEmptyStateViewHolder(v: View) : ViewHolder(v)

    /**
     * Marker appended to displayItems so that getItemViewType returns 1003 for that row.
     */
    class ShowSearchEmptyState

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val d = displayItems.get(position)
        // The only String ever put in displayItems is the query, so the title row shows the query,
        // and tapping it submits the search.
        if (d is String) {
            if (holder !is SearchTitleViewHolder) return
            val v = holder.searchTitle
            v.text = query
            holder.itemView.setOnClickListener { view: View? -> searchActivity.submitSearch() }
        } else if (d is HFEActivity) {
            // getItemViewType returns 1002 for every show, so shows normally reach this branch
            // with a ResultShowViewHolder. The holder checks only keep a mismatched pair from
            // being bound.
            if (d.isShow && holder is ResultShowViewHolder) {
                holder.showViewHolder.bind(holder.showViewHolder, Info.showsByDay.getCalendarActivityForToday(d),
                    { v: View? -> searchActivity.returnSelectedShow(d) },
                    { v: View? -> Utils.openMap(searchActivity, d) },
                    { v: View? -> searchActivity.addActivityToList(d, true) },
                    null)
            } else if (holder is ResultViewHolder) {
                holder.cardViewHolder.bind(d)
                // The tag carries the activity to the shared listener, because every card uses
                // searchActivity as its click listener.
                holder.cardViewHolder.view.tag = d
                holder.cardViewHolder.view.setOnClickListener(searchActivity)
                holder.cardViewHolder.setSearchActivity(searchActivity)
            }
        } else if (d is ShowSearchEmptyState) {
            // nothing to bind for the empty state
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // These codes must match getItemViewType. Any other value, including 1001, gets a plain
        // card.
        if (viewType == 1000) {
            return SearchTitleViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.cell_search_title, parent, false))
        } else if (viewType == 1003) {
            return ShowSearchEmptyStateViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.cell_search_shows_empty_state, parent, false))
        } else if (viewType == 1002) {
            return ResultShowViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.cell_shows_scheduled, parent, false))
        }

        return ResultViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.card_view, parent, false))
    }

    fun refresh() {
        // A blank or whitespace-only query clears both lists and skips scoring and analytics, but
        // the activity and the RecyclerView are still told to refresh.
        if (query.trim().isEmpty()) {
            results = ArrayList()
            displayItems = ArrayList()
        } else {
            calculateResults()
            scheduleSearchAnalytics()
        }
        // Results are recomputed before anyone is notified, so both the activity and the
        // RecyclerView read the new lists.
        searchActivity.refreshResults()
        notifyDataSetChanged()
    }

    private fun scheduleSearchAnalytics() {
        // If a timer is already in progress, kill it so the new one starts completely over
        autocompleteTimer?.cancel()
        // Timer runs the task on its own thread after 1000 ms, and the task reads query when it
        // runs, not when it is scheduled.
        autocompleteTimer = Timer()
        autocompleteTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (query.isNotEmpty()) {
                    val e = Analytics.Builder.forEvent("search_autocomplete")
                    e.withString("terms", query)
                    e.send()
                }
            }
        }, 1000)
    }

    /**
     * Calculate results based on query. Stores results as a list on this object.
     */
    fun calculateResults() {
        val lowercaseQuery = query.lowercase(Locale.getDefault())

        // Split the query into individual terms
        val terms: MutableList<String> = ArrayList()
        // For example, "  big  ride " splits into "", "big", "ride", ""; the loop drops the empty
        // pieces and leaves [big, ride].
        val items = lowercaseQuery.split("\\s+".toRegex())
        for (item in items) {
            if (item.isNotEmpty()) {
                terms.add(item)
            }
        }

        // score each activity for the search terms
        val results = ArrayList<Pair<Double, HFEActivity>>()
        for (activity in searchableActivities) {
            var score = 0.0
            // Weighted sum: title counts 2.0, card description 1.4, and the space-joined types,
            // list title and HTML-stripped long description 1.0 each. A missing field adds
            // nothing.
            activity.title?.let { score += it.searchScore(terms, 2.0) }
            activity.poiCardDescription?.let { score += it.searchScore(terms, 1.4) }
            score += activity.type?.joinToString(" ").orEmpty().searchScore(terms, 1.0)
            activity.activityList?.title?.let { score += it.searchScore(terms, 1.0) }
            score += activity.longDescription.orEmpty().stripHtml().searchScore(terms, 1.0)
            // Activities whose total score is not positive never appear in the results.
            if (score > 0) {
                results.add(Pair(score, activity))
            }
        }

        // drop the priority and return just the activities
        this.results = results
                .sortedByDescending { it.first }
                .map { it.second }
                .toMutableList()

        // Cleared in place; after a blank query, refresh has already swapped in a new empty list.
        displayItems.clear()

        // In shows-only mode there is no title row, and the empty-state marker is added after the
        // shows only when there is at least one match.
        if (showsOnly) {
            displayItems.addAll(this.results)
            if (this.results.size > 0) {
                displayItems.add(ShowSearchEmptyState())
            }
        } else if (!this.results.isEmpty()) {
            // The title row appears only if at least one match is not a show. For example, if
            // every match is a show, only the show rows are listed.
            if (this.results.any { !it.isShow }) {
                displayItems.add(query)
            }
            displayItems.addAll(this.results)
        }
    }

    override fun getItemCount(): Int {
        return displayItems.size
    }

    /**
     * Override to add a footer
     */
    override fun getItemViewType(position: Int): Int {
        // Checks run in order: String, marker, show activity; everything else, including a
        // non-show activity, is a 1001 card.
        val o = displayItems.get(position)

        if (o is String) {
            return 1000
        }

        if (o is ShowSearchEmptyState) {
            return 1003
        }

        if (o is HFEActivity && o.isShow) {
            return 1002
        }

        return 1001
    }
}
