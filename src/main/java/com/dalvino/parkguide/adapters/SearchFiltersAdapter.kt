/*
 * Supplies the search filter buttons: one per activity list in Info.index.activityListsForPOIs,
 * plus one trailing Shows button. At the last position, getOrNull returns null, and bind treats
 * null as the Shows button. Every button gets its list, or null for Shows, as its tag and shares
 * one click listener, so the listener tells the buttons apart by tag. When hideFilters is set, the
 * count is zero and no button is shown.
 */
package com.dalvino.parkguide.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalvino.parkguide.R
import com.dalvino.parkguide.R.id as ViewIds
import com.dalvino.parkguide.model.ActivityList
import com.dalvino.parkguide.service.Info

/**
 * Handles the filter buttons and displays in the SearchActivity
 */
class SearchFiltersAdapter(private val clickListener: View.OnClickListener,
                           private val hideFilters: Boolean)
    : RecyclerView.Adapter<SearchFiltersAdapter.ViewHolder>() {
    /**
     * Read once at construction; it is empty when the index is null, leaving only the Shows
     * button.
     */
    private val activityLists = Info.index?.activityListsForPOIs ?: listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_search_filters, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // if it is a list, bind the list to the card
        // if it is null -- shows extra -- bind accordingly
        holder.bind(activityLists.getOrNull(position), clickListener)
    }

    override fun getItemCount(): Int {
        // Hiding also removes the Shows button, not just the list filters.
        if (hideFilters) return 0
        // add 1 to this total for the Show button, which uses this adapter
        return activityLists.size + 1
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(list: ActivityList?, clickListener: View.OnClickListener) {
            if (list != null) {
                // Each branch sets the image, text, description, colour and end drawable because a
                // recycled view may still hold the other kind of button's settings.
                itemView.findViewById<ImageView>(ViewIds.filterImage).setImageResource(list.searchFilter)
                itemView.findViewById<TextView>(ViewIds.filterName).text = list.title
                itemView.findViewById<ImageView>(ViewIds.filterImage).contentDescription = list.title
                itemView.findViewById<TextView>(ViewIds.filterName).setTextColor(ContextCompat.getColor(itemView.context, R.color.chocolate_brown))
                itemView.findViewById<TextView>(ViewIds.filterName).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                // else set up the shows button
                itemView.findViewById<ImageView>(ViewIds.filterImage).setImageResource(R.drawable.search_filter_shows)
                itemView.findViewById<TextView>(ViewIds.filterName).text = itemView.context.getText(R.string.search_shows)
                itemView.findViewById<ImageView>(ViewIds.filterImage).contentDescription = itemView.context.getText(R.string.search_shows)
                itemView.findViewById<TextView>(ViewIds.filterName).setTextColor(ContextCompat.getColor(itemView.context, R.color.carmine))
                itemView.findViewById<TextView>(ViewIds.filterName)
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_red_small, 0)
            }
            // A null tag marks the Shows button for the shared listener.
            itemView.tag = list
            itemView.setOnClickListener(clickListener)
        }
    }
}
