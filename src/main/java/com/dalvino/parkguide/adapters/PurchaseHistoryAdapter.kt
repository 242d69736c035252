/*
 * Shows the user's purchase history as a flat list of month headers, each followed by its tickets,
 * and rebuilds itself whenever UserManager's ticket events fire. reload flattens the grouped
 * tickets into Row objects. The RowType enum then links each row to its view type id, its layout
 * and its holder class. Valid tickets are tappable and reported through an optional click
 * callback. An optional count callback receives the row total after every rebuild.
 */
package com.dalvino.parkguide.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalvino.parkguide.R.id
import com.dalvino.parkguide.extensions.toResourceString
import com.dalvino.parkguide.extensions.isHidden
import com.dalvino.parkguide.extensions.asUsDate
import com.dalvino.parkguide.model.api.DigitalTicket
import com.dalvino.parkguide.service.Info
import com.dalvino.parkguide.service.UserManager
import com.dalvino.parkguide.utils.Event
import com.dalvino.parkguide.utils.EventCallback
import com.dalvino.parkguide.R
import java.util.Locale

class PurchaseHistoryAdapter : RecyclerView.Adapter<PurchaseHistoryAdapter.ViewHolder>(), EventCallback {
  private var rows = mutableListOf<Row>()
  private var ticketClickListener: ((DigitalTicket) -> Unit)? = null
  private var itemCountListener: ((Int) -> Unit)? = null

  init {
    // The listener is registered before the first reload, so no ticket event is missed after
    // construction.
    UserManager.ticketsEvents.addListener(this)
    // The count listener is still null here, so this first load notifies no one; callers that set
    // it later only hear of later reloads.
    reload()
  }

  override fun getItemCount(): Int {
    return rows.size
  }

  /**
   * Two groups holding 3 and 1 tickets give six rows: header, three purchases, header, one
   * purchase.
   */
  fun reload() {
    val orderedTickets = UserManager.purchaseHistoryTickets
    rows = mutableListOf()

    for (group in orderedTickets) {
      // A header row is added for every group even when its month-year is null, in which case it
      // gets no label.
      rows.add(HeaderRow(group.orderDateMonthYear ?: ""))

      for (ticket in group.tickets) {
        rows.add(PurchaseRow(ticket))
      }
    }

    // The list is replaced wholesale, so all rows are redrawn rather than diffed.
    notifyDataSetChanged()
    // The count includes header rows, so 3 tickets in one month report 4.
    itemCountListener?.invoke(getItemCount())
  }

  fun setTicketClickListener(listener: ((DigitalTicket) -> Unit)?) {
    this.ticketClickListener = listener
  }

  fun setItemCountListener(listener: ((Int) -> Unit)?) {
    this.itemCountListener = listener
  }

  override fun getItemViewType(position: Int): Int {
    // The enum id doubles as the RecyclerView view type, so the ids of the RowType entries must
    // stay distinct.
    return rows[position].type.id
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val row = rows[position]

    when (row.type) {
      RowType.Header -> {
        (holder as? HeaderViewHolder)?.let {
          (row as? HeaderRow)?.let { row ->
            bindHeader(it, row.date)
          }
        }
      }
      RowType.Purchase -> {
        (holder as? PurchaseViewHolder)?.let {
          (row as? PurchaseRow)?.let { row ->
            bindPurchase(it, row.ticket)
          }
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // This maps the view type back to its enum entry; an unknown id falls back to a purchase
    // holder around an empty View.
    return RowType.values().firstOrNull { it.id == viewType }?.createViewHolder(parent) ?: PurchaseViewHolder(View(parent.context))
  }

  /**
   * The click handler calls this at tap time, so a listener set after binding still applies to
   * rows already on screen.
   */
  fun getTicketClickListener(): ((DigitalTicket) -> Unit)? {
    return ticketClickListener
  }

  fun bindHeader(holder: HeaderViewHolder, monthYear: String) {
    val itemView = holder.itemView
    itemView.findViewById<TextView>(id.purchaseHistoryHeader).text = monthYear
  }

  fun bindPurchase(holder: PurchaseViewHolder, d: DigitalTicket) {
    val itemView = holder.itemView
    itemView.findViewById<TextView>(id.productTitle).text = d.productName
    itemView.findViewById<TextView>(id.productDescription).text = d.productDescription
    // An empty description is hidden so it takes no space in the cell.
    itemView.findViewById<TextView>(id.productDescription).isHidden = d.productDescription.isEmpty()
    itemView.findViewById<TextView>(id.orderDate).text = d.actualOrderDate?.asUsDate()
    val shouldShowUpsellBanner = Info.instance.shouldShowUpsellBanner() && d.product?.isValid() == true

    // Both branches set the button, the separator and the title drawable, so a recycled holder
    // never keeps the look of its previous ticket.
    if (d.isValid) {
      // The label comes from a string resource and is uppercased using the device's default
      // locale.
      itemView.findViewById<TextView>(id.barcodesFakeButton).text = R.string.account_tickets_show_barcode_one.toResourceString().uppercase(Locale.getDefault())
      itemView.findViewById<TextView>(id.barcodesFakeButton).isHidden = false
      itemView.findViewById<View>(id.ticketSeparator).isHidden = false
      itemView.findViewById<TextView>(id.productTitle).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_dark, 0)
    } else {
      itemView.findViewById<TextView>(id.barcodesFakeButton).isHidden = true
      itemView.findViewById<View>(id.ticketSeparator).isHidden = true
      itemView.findViewById<TextView>(id.productTitle).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    if (d.isValid) {
      itemView.setOnClickListener {
        getTicketClickListener()?.invoke(d)
      }
    } else {
      // Clearing the listener stops a recycled row that now shows an invalid ticket from keeping
      // the previous ticket's tap handler.
      itemView.setOnClickListener(null)
    }
  }

   /**
    * Every ticket event triggers a full reload, whatever its name, and its data is ignored.
    */
   override fun onEvent(name: Event, data: Any?) {
     reload()
   }

  /**
   * Each entry bundles its view type id, its layout and its holder class; the when expressions
   * cover every entry, so adding one requires a branch in both.
   */
  enum class RowType(val id: Int) {
    Header(1),
    Purchase(2);

    fun getLayoutId(): Int {
      return when (this) {
        Header -> R.layout.cell_purchase_header
        Purchase -> R.layout.cell_purchase_ticket
      }
    }

    fun createViewHolder(parent: ViewGroup): ViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)

      return when (this) {
        Header -> HeaderViewHolder(view)
        Purchase -> PurchaseViewHolder(view)
      }
    }
  }

  /**
   * Rows record their own type, and binding checks both the row's class and the holder's class
   * before filling anything.
   */
  open class Row(val type: RowType)
  class PurchaseRow(val ticket: DigitalTicket) : Row(RowType.Purchase)
  class HeaderRow(val date: String) : Row(RowType.Header)

  open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
  class PurchaseViewHolder(view: View) : ViewHolder(view)
  class HeaderViewHolder(view: View) : ViewHolder(view)
}
