/*
 * Binds an AccountGroupRow: sets the group label and shows an optional button labelled with
 * row.button, hiding the button when that is null.
 */
package com.dalvino.parkguide.viewholders.account

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.dalvino.parkguide.R
import com.dalvino.parkguide.adapters.AccountAdapter
import com.dalvino.parkguide.extensions.isHidden
import com.dalvino.parkguide.model.ui.AccountGroupRow
import com.dalvino.parkguide.model.ui.AccountRow

class AccountGroupViewHolder (itemView: View) : AccountViewHolder(itemView) {
    /**
     * Mismatched holder or row types make the casts fail, leaving the view unchanged.
     */
    override fun bind (holder: AccountViewHolder, adapter: AccountAdapter, row: AccountRow, position: Int) {
        (holder as? AccountGroupViewHolder)?.let{ groupHolder ->
            (row as? AccountGroupRow)?.let {
                groupHolder.itemView.findViewById<TextView>(R.id.group_label).setText(row.title)
                row.button?.let { button ->
                    groupHolder.itemView.findViewById<Button>(R.id.accountGroupButton).isHidden = false
                    groupHolder.itemView.findViewById<Button>(R.id.accountGroupButton).setText(button)
                    // The listener reads row.action at click time, so a row without an action gets
                    // a button that does nothing.
                    groupHolder.itemView.findViewById<Button>(R.id.accountGroupButton).setOnClickListener {
                        row.action?.let { onClickAction ->
                            onClickAction()
                        }
                    }
                } ?: run {
                    // Hiding here is needed because only the other branch makes the button
                    // visible.
                    groupHolder.itemView.findViewById<Button>(R.id.accountGroupButton).isHidden = true
                }
            }
        }
    }
}
