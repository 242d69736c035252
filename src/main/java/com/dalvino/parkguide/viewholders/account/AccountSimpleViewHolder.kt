/*
 * Binds an AccountSimpleRow: shows its title and, when it has an action, makes the whole row
 * clickable to run it.
 */
package com.dalvino.parkguide.viewholders.account

import android.view.View
import android.widget.TextView
import com.dalvino.parkguide.R
import com.dalvino.parkguide.adapters.AccountAdapter
import com.dalvino.parkguide.model.ui.AccountRow
import com.dalvino.parkguide.model.ui.AccountSimpleRow

class AccountSimpleViewHolder (itemView: View) : AccountViewHolder(itemView) {
    /**
     * Both casts must succeed; any other holder or row type leaves the view as it was.
     */
    override fun bind (holder: AccountViewHolder, adapter: AccountAdapter, row: AccountRow, position: Int) {
        (holder as? AccountSimpleViewHolder)?.let{ simpleHolder ->
            (row as? AccountSimpleRow)?.let {
                simpleHolder.itemView.findViewById<TextView>(R.id.simple_title).setText(row.title)
                row.action?.let { action ->
                    simpleHolder.itemView.setOnClickListener { action() }
                }
            }
        }
    }
}
