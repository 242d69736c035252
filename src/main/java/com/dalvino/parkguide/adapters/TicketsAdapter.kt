/*
 * Shows the user's grouped tickets as cards in a RecyclerView, taking its data from
 * UserManager.carouselTickets. On construction the adapter registers itself as a listener on
 * UserManager.ticketsEvents and loads the list once. After that, any event reloads the whole list
 * and redraws every row. Each bind lays a card out in one of two ways: a season pass is styled
 * from the state of its first ticket, and any other grouping shows its card date and a barcode
 * button labelled with its ticket count. Taps are forwarded through ticketClickListener.
 */
package com.dalvino.parkguide.adapters

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.dalvino.parkguide.R
import com.dalvino.parkguide.application.HFEApp
import com.dalvino.parkguide.extensions.dimenPixels
import com.dalvino.parkguide.extensions.isHidden
import com.dalvino.parkguide.extensions.pluralString
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.extensions.usDbFormat
import com.dalvino.parkguide.model.api.GroupedTicket
import com.dalvino.parkguide.service.UserManager
import com.dalvino.parkguide.utils.Event
import com.dalvino.parkguide.utils.EventCallback
import com.dalvino.parkguide.utils.UIUtils
import com.dalvino.parkguide.R as AppR
import java.util.Locale

/**
 * Implements EventCallback so that ticket events from UserManager can trigger loadTickets.
 */
class TicketsAdapter : RecyclerView.Adapter<TicketsAdapter.TicketViewHolder>(), EventCallback {

    class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Read when the card is tapped, not when it is bound, so a listener assigned after binding
     * still receives clicks; while it is null, taps do nothing.
     */
    var ticketClickListener: ((GroupedTicket) -> Unit)? = null

    /**
     * Replaced as a whole by loadTickets rather than changed in place, and always followed by
     * notifyDataSetChanged.
     */
    var tickets = listOf<GroupedTicket>()

    /**
     * Read only once, when the adapter is built, and used for the width of every card.
     */
    private val screenWidth = UIUtils.getScreenWidth(HFEApp.context)

    init {
        // Registered before the first load, so the adapter keeps getting events for as long as
        // UserManager holds it.
        UserManager.ticketsEvents.addListener(this)
        loadTickets()
    }

    override fun getItemCount() = tickets.size

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        holder.itemView.run {
            val ticket = tickets[position]

            findViewById<CardView>(R.id.card).run {
                // The card is narrower than the screen by ticketCardPeek. For example, a 1080 px
                // screen with a 120 px dimension gives a 960 px card.
                layoutParams.width = screenWidth - dimenPixels(AppR.dimen.ticketCardPeek)
            }
            // Rows are recycled, so these three visibilities are set back to their defaults on
            // every bind. Without this, a row that last showed an inactive pass would keep its
            // barcode button hidden.
            findViewById<View>(R.id.productFiller).isHidden = true
            findViewById<TextView>(R.id.barcodesFakeButton).isHidden = false
            findViewById<View>(R.id.ticketSeparator).isHidden = false

            findViewById<TextView>(R.id.productTitle).run {
                text = ticket.productName
            }

            findViewById<TextView>(R.id.productDescription).run {
                text = ticket.productShortDescription
            }

            // Only the first ticket of the group decides the season-pass state. An empty group has
            // no first ticket, so it takes the ordinary branch below.
            var tag = ticket.tickets.firstOrNull()

            // null for an inactive season pass, whose barcode button stays hidden
            var buttonText: String? = if (ticket.isSeasonPass && tag != null) {
                findViewById<TextView>(R.id.productTitle).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                findViewById<LinearLayout>(R.id.seasonPassBackground).setBackgroundResource(AppR.drawable.season_pass_background_invalid)
                // Checks run in this order: expired, then blocked, then inactive. A pass that is
                // both expired and blocked therefore shows as expired.
                when {
                    (tag.isSeasonPassExpired) -> {
                        findViewById<TextView>(R.id.orderDate).run {
                            text = AppR.string.account_tickets_pass_expired.toResourceString().uppercase(Locale.getDefault())
                        }
                        AppR.string.account_tickets_pass_expired_action.toResourceString()
                    }
                    (tag.isSeasonPassBlocked) -> {
                        findViewById<TextView>(R.id.orderDate).run {
                            text = AppR.string.account_tickets_pass_blocked.toResourceString().uppercase(Locale.getDefault())
                        }
                        AppR.string.account_tickets_pass_blocked_action.toResourceString()
                    }
                    (tag.isSeasonPassInactive) -> {
                        findViewById<TextView>(R.id.orderDate).run {
                            text = AppR.string.account_tickets_pass_inactive.toResourceString().uppercase(Locale.getDefault())
                        }
                        findViewById<TextView>(R.id.barcodesFakeButton).isHidden = true
                        findViewById<View>(R.id.ticketSeparator).isHidden = true
                        findViewById<View>(R.id.productFiller).isHidden = false
                        null
                    }
                    else -> {
                        // Only a pass that passed all three checks gets the valid background,
                        // replacing the invalid one set just above.
                        findViewById<LinearLayout>(R.id.seasonPassBackground).setBackgroundResource(AppR.drawable.season_pass_background_valid)

                        findViewById<TextView>(R.id.orderDate).run {
                            // With no validityEnd the date line is left empty instead of showing a
                            // formatted expiry.
                            text = tag.validityEnd?.let {
                                val expiryText = AppR.string.account_tickets_pass_expiration.toResourceString()
                                String.format(expiryText, it.usDbFormat())
                            } ?: ""
                        }
                        AppR.string.account_tickets_show_barcode_one.toResourceString()
                    }
                }
            } else {
                // Ordinary tickets get a right arrow and a white background. These replace any
                // season-pass styling left on a recycled row.
                findViewById<TextView>(R.id.productTitle).setCompoundDrawablesWithIntrinsicBounds(0, 0, AppR.drawable.arrow_right_dark, 0)

                findViewById<LinearLayout>(R.id.seasonPassBackground).run {
                    background = ColorDrawable(Color.WHITE)
                }

                findViewById<TextView>(R.id.orderDate).run {
                    text = ticket.cardDate
                }

                // The number of tickets in the group picks between the single and multiple barcode
                // strings, with showNumber asking for the count in the label.
                pluralString(ticket.tickets.size,
                        AppR.string.account_tickets_show_barcode_one,
                        AppR.string.account_tickets_show_barcode_multiple,
                        showNumber = true)
            }
            // A null label leaves the button text as it was, but the inactive branch has already
            // hidden that button.
            buttonText?.let {
                findViewById<TextView>(R.id.barcodesFakeButton).text = it.uppercase(Locale.getDefault())
            }

            // A new listener is set on each bind, so a recycled card always reports the ticket it
            // currently shows.
            findViewById<CardView>(R.id.card).setOnClickListener { ticketClickListener?.invoke(ticket) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(AppR.layout.cell_ticket, parent, false)
        return TicketViewHolder(view)
    }

    fun loadTickets() {
        // Takes whatever list UserManager holds now and redraws every row, with no per-item change
        // tracking.
        tickets = UserManager.carouselTickets
        notifyDataSetChanged()
    }

    override fun onEvent(name: Event, o: Any?) {
        // Any event name or payload leads to the same full reload.
        loadTickets()
    }
}
