/*
 * Base type for account screen cell holders, with an enum that maps each row kind to its layout
 * and holder class. Each kind has a distinct number from getId. createViewHolder inflates the
 * kind's layout and wraps it in the matching subclass, whose bind then fills the cell from a row.
 */
package com.dalvino.parkguide.viewholders.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.dalvino.parkguide.adapters.AccountAdapter
import com.dalvino.parkguide.model.ui.AccountRow
import com.dalvino.parkguide.R

abstract class AccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Ids run from 1 to 7, one for each kind.
     */
    enum class RowType(private val id: Int) {
        Group(1),
        Simple(2),
        Icon(3),
        Switch(4),
        Button(5),
        Tickets(6),
        Link(7);

        @LayoutRes
        fun getLayoutRes(): Int = when (this) {
            Group -> R.layout.cell_account_group
            Simple -> R.layout.cell_account_simple
            Icon -> R.layout.cell_account_row_icon
            Switch -> R.layout.cell_account_switch
            Button -> R.layout.cell_account_button
            Tickets -> R.layout.cell_account_tickets
            Link -> R.layout.cell_account_link
        }

        fun getId(): Int {
            return id
        }

        fun createViewHolder(parent: ViewGroup): AccountViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Passing the parent with attachToRoot false gives the view the parent's layout params
            // without adding it, since RecyclerView attaches it.
            val view = layoutInflater.inflate(getLayoutRes(), parent, false)
            // Both when expressions must cover every constant, so a new kind needs a layout case
            // and a holder case or the code will not compile.
            return when (this) {
                Group -> AccountGroupViewHolder(view)
                Simple -> AccountSimpleViewHolder(view)
                Icon -> AccountIconViewHolder(view)
                Switch -> AccountSwitchViewHolder(view)
                Button -> AccountButtonViewHolder(view)
                Tickets -> AccountTicketsViewHolder(view)
                Link -> AccountLinkViewHolder(view)
            }
        }
    }

    /**
     * Takes the holder and row as base types; the switch and tickets holders cast both and skip
     * binding when either does not match.
     */
    abstract fun bind(holder: AccountViewHolder, adapter: AccountAdapter, row: AccountRow, position: Int)
}
