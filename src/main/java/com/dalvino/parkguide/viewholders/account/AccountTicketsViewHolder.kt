/*
 * Binds the account tickets cell: a horizontal ticket list with a page indicator, an explore
 * button and an empty state. The layout manager and tickets adapter are created once per holder
 * and reused on later binds. Each bind rewires the click listeners to the current row's callbacks
 * and switches between the list and the empty view based on the adapter's item count.
 */
package com.dalvino.parkguide.viewholders.account

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvino.parkguide.R
import com.dalvino.parkguide.adapters.AccountAdapter
import com.dalvino.parkguide.adapters.TicketsAdapter
import com.dalvino.parkguide.extensions.isHidden
import com.dalvino.parkguide.forks.scrollingpageindicator.ScrollingPagerIndicator
import com.dalvino.parkguide.model.ui.AccountRow
import com.dalvino.parkguide.model.ui.AccountTicketsRow

class AccountTicketsViewHolder(itemView: View) : AccountViewHolder(itemView) {

    private var layoutManager: LinearLayoutManager? = null
    private var ticketsAdapter: TicketsAdapter? = null

    override fun bind(holder: AccountViewHolder, adapter: AccountAdapter, row: AccountRow, position: Int) {
        (holder as? AccountTicketsViewHolder)?.let { ticketsHolder ->
            (row as? AccountTicketsRow)?.let { ticketsRow ->
                with(ticketsHolder.itemView) {
                    val rv: RecyclerView = findViewById(R.id.recyclerView)
                    // The layout manager is set only when it is first created, so a recycled
                    // holder keeps the same one across binds.
                    if (layoutManager == null) {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        rv.layoutManager = layoutManager
                    }
                    if (ticketsAdapter == null)
                        ticketsAdapter = TicketsAdapter()
                    rv.adapter = ticketsAdapter
                    // This is reassigned on each bind so that ticket clicks reach the row now
                    // bound, not an earlier one.
                    ticketsAdapter?.ticketClickListener = { ticket -> ticketsRow.openTicket?.invoke(ticket) }
                    findViewById<Button>(R.id.ticketsButton).setOnClickListener { ticketsRow.exploreButtonAction?.invoke() }
                    val emptyView: LinearLayout = findViewById(R.id.emptyStateView)
                    // A null adapter counts as zero items, so the empty view shows and the list
                    // hides.
                    val isEmpty = (ticketsAdapter?.itemCount ?: 0) == 0
                    emptyView.isHidden = !isEmpty
                    rv.isHidden = isEmpty
                    ticketsAdapter?.notifyDataSetChanged()
                    // Reattached on every bind, after the list has its layout manager and adapter.
                    findViewById<ScrollingPagerIndicator>(R.id.pageIndicator).attachToRecyclerView(rv)
                }
            }
        }
    }

}
