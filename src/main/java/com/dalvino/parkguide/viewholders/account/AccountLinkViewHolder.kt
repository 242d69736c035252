/*
 * Binds an AccountLinkRow to a link button: sets its text from the row title and runs the row's
 * action, if any, on click.
 */
package com.dalvino.parkguide.viewholders.account

import android.view.View
import android.widget.Button
import com.dalvino.parkguide.R
import com.dalvino.parkguide.adapters.AccountAdapter
import com.dalvino.parkguide.model.ui.AccountLinkRow
import com.dalvino.parkguide.model.ui.AccountRow

class AccountLinkViewHolder (itemView: View) : AccountViewHolder(itemView) {
    /**
     * Silently skips binding when either the holder or the row is of a different type.
     */
    override fun bind (holder: AccountViewHolder, adapter: AccountAdapter, row: AccountRow, position: Int) {
        (holder as? AccountLinkViewHolder)?.let{ linkHolder ->
            (row as? AccountLinkRow)?.let {
                linkHolder.itemView.findViewById<Button>(R.id.button_link).setText(row.title)
                row.action?.let { action ->
                    linkHolder.itemView.findViewById<Button>(R.id.button_link).setOnClickListener { action() }
                }
            }
        }
    }
}
