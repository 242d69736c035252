/*
 * Displays a group of digital tickets as a horizontal, snapping barcode carousel, with detail rows
 * for the selected ticket below it. The group arrives as JSON under argTickets and is parsed in
 * onCreate. initView then binds the group-level labels, builds the BarcodeAdapter and layout
 * manager, and hooks up the scroll listener. Each settled swipe writes the first fully visible
 * item into position, whose setter calls onTicketSelected to rebuild the details for that ticket.
 * While the fragment is resumed, screen brightness is forced to full, and the earlier value is put
 * back on pause.
 */
package com.dalvino.parkguide.fragments.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalvino.parkguide.adapters.BarcodeAdapter
import com.dalvino.parkguide.extensions.addCloseButton
import com.dalvino.parkguide.extensions.baseActivity
import com.dalvino.parkguide.extensions.getScreenBrightness
import com.dalvino.parkguide.extensions.JacksonHelper
import com.dalvino.parkguide.extensions.setBrightness
import com.dalvino.parkguide.extensions.isHidden
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.extensions.stripHtml
import com.dalvino.parkguide.extensions.asUsDate
import com.dalvino.parkguide.forks.scrollingpageindicator.ScrollingPagerIndicator
import com.dalvino.parkguide.fragments.BaseFragment
import com.dalvino.parkguide.model.api.DigitalTicket
import com.dalvino.parkguide.model.api.GroupedTicket
import com.dalvino.parkguide.views.TicketDetailsRow
import com.dalvino.parkguide.R

class TicketsFragment : BaseFragment() {

    // MARK: - properties

    var groupedTicket: GroupedTicket? = null
    /**
     * Shared by the slider and sliderScrollListener, which reads it to find the settled item. It
     * is null until bindGroupedTicket runs.
     */
    var layoutManager: LinearLayoutManager? = null

    /**
     * Every assignment reruns onTicketSelected, even one with an unchanged value. The initial 0
     * does not go through the setter, so bindGroupedTicket selects it explicitly.
     */
    var position: Int = 0
        set(value) {
            field = value
            onTicketSelected(value)
        }

    var barcodeAdapter: BarcodeAdapter? = null

    /**
     * Captured in onResume and written back in onPause. It is null before the first resume, so a
     * pause at that point restores nothing.
     */
    var savedBrightness: Float? = null

    override fun getScreenName(): String = "TicketViewer"

    // MARK: - lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(argTickets)?.let {
            // A parse failure leaves groupedTicket null, so bindGroupedTicket later binds nothing
            // and the views keep whatever the layout defines.
            groupedTicket = try { JacksonHelper.apiMapper.readValue(it, GroupedTicket::class.java) }
            catch (e: Throwable) { e.printStackTrace(); null }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tickets, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        savedBrightness?.let {
            lifecycleActivity?.setBrightness(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Read before forcing 1f. If the order were reversed, pause would restore the forced full
        // brightness instead of the user's own.
        savedBrightness = lifecycleActivity?.getScreenBrightness()
        lifecycleActivity?.setBrightness(1f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    // MARK: - ui intialization

    fun onTicketSelected(position: Int) {
        // position must index an existing ticket. The ?. only skips a null list; it does not guard
        // against an out-of-range index.
        groupedTicket?.tickets?.get(position)?.let {
            showTicketDetails(it)
        }
        // Elvis binds tighter than !=, so this is (itemCount ?: 0) != 0. The indicator is shown
        // for any item count and made INVISIBLE, keeping its space, when there are no items or no
        // adapter.
        view?.findViewById<ScrollingPagerIndicator>(R.id.ticketsIndicator)?.visibility = if (barcodeAdapter?.itemCount ?: 0 != 0) View.VISIBLE else View.INVISIBLE
    }

    val sliderScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The result is -1 while no item is fully on screen, such as mid-swipe. Skipping -1
            // keeps position on the last settled ticket. For example, settling on the third
            // barcode gives 2 and selects tickets[2].
            layoutManager?.findFirstCompletelyVisibleItemPosition()?.let { position ->
                if (position != -1)
                    if (position != this@TicketsFragment.position)
                        this@TicketsFragment.position = position
            }
        }}

    fun bindGroupedTicket() {
        groupedTicket?.let { ticket ->
            view?.findViewById<TextView>(R.id.productTitle)?.text =
                    ticket.productName

            view?.findViewById<TextView>(R.id.variantName)?.apply {
                text = ticket.variantName ?: ""
                isHidden = ticket.variantName == null
            }

            view?.findViewById<TextView>(R.id.showDate)?.apply {
                // Only the first ticket's showDate is shown, and it stands for the whole group.
                text = ticket.tickets?.firstOrNull()?.showDate ?: ""
                isHidden = ticket.tickets?.firstOrNull()?.showDate == null
            }

            view?.findViewById<TextView>(R.id.productQuantity)?.text =
                    R.string.account_ticket_quantity.toResourceString().format(ticket.quantity)

            barcodeAdapter = BarcodeAdapter(ticket)

            // A new manager is stored in the field before being set on the slider, so the scroll
            // listener queries the same instance the slider uses.
            layoutManager = LinearLayoutManager(lifecycleActivity, LinearLayoutManager.HORIZONTAL, false)
            view?.findViewById<RecyclerView>(R.id.ticketSlider)?.apply {
                layoutManager = this@TicketsFragment.layoutManager
                adapter = barcodeAdapter
                addOnScrollListener(sliderScrollListener)
            }

            view?.findViewById<ScrollingPagerIndicator>(R.id.ticketsIndicator)?.let {
                it.attachToRecyclerView(view?.findViewById<RecyclerView>(R.id.ticketSlider))
            }

            // Snapping makes each swipe settle on one whole barcode, which gives the scroll
            // listener a completely visible item to report.
            LinearSnapHelper().attachToRecyclerView(view?.findViewById<RecyclerView>(R.id.ticketSlider))

            // No scroll event has fired yet, so this fills the details for the current position,
            // which is 0 on first bind.
            onTicketSelected(position)
        }
    }

    fun initView() {
        baseActivity?.addCloseButton()
        lifecycleActivity?.title = R.string.account_ticket_title.toResourceString()
        bindGroupedTicket()
    }

    fun showTicketDetails(ticket: DigitalTicket) {
        view?.findViewById<TextView>(R.id.productInstructions)?.apply {
            // Instructions are hidden only when the raw string is empty. HTML tags are stripped
            // just for display.
            isHidden = ticket.ticketInstructions.isEmpty()
            text = ticket.ticketInstructions.stripHtml()
        }

        // Cleared first because this runs on every selection. Without it, each ticket's rows would
        // pile up under the previous ticket's rows.
        view?.findViewById<LinearLayout>(R.id.orderDetailsHolder)?.removeAllViews()

        arrayListOf<Pair<String, String>>().apply {

            add( Pair(
                R.string.account_ticket_fields_passholder.toResourceString(),
                ticket.run {
                    // A single real name still goes through the template, so a set first name with
                    // a null last name gives the first name plus a trailing space.
                    val firstName = passholderFirstName ?: ""
                    val lastName = passholderLastName ?: ""
                    // "N/A" placeholders do not count as a passholder name
                    if (firstName.isNotEmpty() && firstName != "N/A"
                            || lastName.isNotEmpty() && lastName != "N/A"
                    ) "$firstName $lastName"
                    else ""
                }))

            add( Pair(
                    R.string.account_ticket_fields_passid.toResourceString(),
                    ticket.passId ?: ""))

            add( Pair(
                    R.string.account_ticket_fields_validity.toResourceString(),
                    ticket.validity ?: ""))

            add(Pair(
                    R.string.account_ticket_fields_id.toResourceString(),
                    ticket.ticketId ?: ""))

            add( Pair(
                    R.string.account_ticket_fields_order_date.toResourceString(),
                    ticket.actualOrderDate?.asUsDate() ?: ""))

            add( Pair(
                    R.string.account_ticket_fields_order_number.toResourceString(),
                    ticket.orderTrackingNumber ?: ""))

            add( Pair(
                    R.string.account_ticket_fields_reservation_code.toResourceString(),
                    ticket.reservationCode ?: ""))

            add( Pair(
                    R.string.account_ticket_fields_site_code.toResourceString(),
                    ticket.site ?: ""))

            add( Pair(
                    R.string.account_ticket_fields_workstation.toResourceString(),
                    ticket.station ?: ""))

            // Unlike the fields above, this one has no empty-string fallback, so its row appears
            // whenever toString yields any text.
            add( Pair(
                    R.string.account_ticket_fields_transaction_id.toResourceString(),
                    ticket.transactionId.toString()))

        }.forEach { (label, value) ->

            if (value.isNotEmpty()) {
                // Rows are added only for non-empty values. This line needs the view and holder to
                // exist, since casting a null to Context throws.
                val context = view?.findViewById<LinearLayout>(R.id.orderDetailsHolder)?.context as Context
                val ticketRow = TicketDetailsRow.create(context, label, value)
                view?.findViewById<LinearLayout>(R.id.orderDetailsHolder)?.addView(ticketRow)
            }

        }

        view?.findViewById<LinearLayout>(R.id.orderDetailsHolder)?.let {
            // If every value was empty, no row was added and childCount is 0, so the whole holder
            // is hidden.
            it.isHidden = it.childCount == 0
        }
    }

    // MARK: - companion object

    companion object {

        @JvmStatic
        fun newInstance(args: Bundle) = TicketsFragment().apply {
            arguments = args
        }

        internal const val argTickets = "argTickets"
    }
}
