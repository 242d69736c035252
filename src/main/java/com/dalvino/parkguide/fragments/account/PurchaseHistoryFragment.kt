/*
 * Shows the user's purchases in a list and switches to an empty-state holder when the adapter
 * reports no items. onViewCreated runs initUI, which does several things. It builds the adapter
 * with its item-count and ticket-click listeners, attaches the adapter to the RecyclerView, starts
 * a reload, and sets the back button and title. Each later onResume only asks that same adapter to
 * redraw. Tapping a valid ticket opens the ticket viewer for that ticket alone.
 */
package com.dalvino.parkguide.fragments.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvino.parkguide.adapters.PurchaseHistoryAdapter
import com.dalvino.parkguide.extensions.addBackButton
import com.dalvino.parkguide.extensions.baseActivity
import com.dalvino.parkguide.extensions.isHidden
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.extensions.openTickets
import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.model.api.GroupedTicket
import com.dalvino.parkguide.R

class PurchaseHistoryFragment : BaseFragment() {

    // MARK: - properties

    var adapter: PurchaseHistoryAdapter? = null
    override fun getScreenName(): String = "PurchaseHistory"

    // MARK: - lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_purchase_history, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Only redraws rows from data the adapter already holds. The single reload happens in
        // initUI.
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
    }

    // MARK: - ui intialization

    fun findRecyclerView() = view?.findViewById<RecyclerView>(R.id.purchaseHistoryList)

    private fun initUI() {
        adapter = PurchaseHistoryAdapter().apply {
            // the empty state is shown only while there are no purchases
            setItemCountListener { count ->
                view?.findViewById<RelativeLayout>(R.id.emptyStateHolder)?.isHidden = count != 0
                // The list's visibility is always the inverse of the empty holder's, so exactly
                // one of them shows after each count report.
                findRecyclerView()?.isHidden = count == 0
            }

            setTicketClickListener { ticket ->
                if (ticket.isValid)
                    // Taps on invalid tickets do nothing. A valid ticket is opened as a
                    // GroupedTicket holding only that one ticket.
                    openTickets(GroupedTicket(mutableListOf(ticket)))
            }
        }

        findRecyclerView()?.apply {
            layoutManager = LinearLayoutManager(lifecycleActivity)
            // The qualified this is needed because, inside apply, a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@PurchaseHistoryFragment.adapter
        }

        // Runs after both listeners are set, so the first count the adapter reports already drives
        // the empty state.
        adapter?.reload()

        baseActivity?.addBackButton()

        lifecycleActivity?.title = R.string.account_purchase_history_title.toResourceString()
    }

    // MARK: - companion object

    companion object {
        fun newInstance() = PurchaseHistoryFragment()
    }
}
