/*
 * Binds an AccountButtonRow into a button row: the button shows the row's title and, when the row
 * has an action, runs it on click.
 */
package com.dalvino.parkguide.viewholders.account

import android.view.View
import android.widget.Button
import com.dalvino.parkguide.R
import com.dalvino.parkguide.adapters.AccountAdapter
import com.dalvino.parkguide.model.ui.AccountButtonRow
import com.dalvino.parkguide.model.ui.AccountRow

class AccountButtonViewHolder (itemView: View) : AccountViewHolder(itemView) {
    /**
     * If the holder or row is of another type, the casts fail and nothing is bound.
     */
    override fun bind (holder: AccountViewHolder, adapter: AccountAdapter, row: AccountRow, position: Int) {
        (holder as? AccountButtonViewHolder)?.let{ button ->
            (row as? AccountButtonRow)?.let {
                button.itemView.findViewById<Button>(R.id.button_row).setText(row.title)
                row.action?.let { action ->
                    button.itemView.findViewById<Button>(R.id.button_row).setOnClickListener { action() }
                }
            }
        }
    }
}
