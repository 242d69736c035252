/*
 * Binds an AccountIconRow: title, icon image from row.icon, an optional subtitle, and a click
 * action on the whole row when one is given.
 */
package com.dalvino.parkguide.viewholders.account

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalvino.parkguide.R
import com.dalvino.parkguide.adapters.AccountAdapter
import com.dalvino.parkguide.model.ui.AccountIconRow
import com.dalvino.parkguide.model.ui.AccountRow

class AccountIconViewHolder (itemView: View) : AccountViewHolder(itemView) {
    /**
     * Returns without binding when the holder or row is not the icon type.
     */
    override fun bind (holder: AccountViewHolder, adapter: AccountAdapter, row: AccountRow, position: Int) {
        (holder as? AccountIconViewHolder)?.let{ iconHolder ->
            (row as? AccountIconRow)?.let {
                iconHolder.itemView.findViewById<TextView>(R.id.icon_title).setText(row.title)
                // The subtitle is shown only when non-null; otherwise it is set to GONE so it
                // takes no space.
                row.subtitle?.let { subtitle ->
                    iconHolder.itemView.findViewById<TextView>(R.id.accountRowIconSubtitle).setText(subtitle)
                    iconHolder.itemView.findViewById<TextView>(R.id.accountRowIconSubtitle).visibility = View.VISIBLE
                } ?: run {
                    iconHolder.itemView.findViewById<TextView>(R.id.accountRowIconSubtitle).visibility = View.GONE
                }
                iconHolder.itemView.findViewById<ImageView>(R.id.icon_image).setImageResource(row.icon)
                // The listener goes on itemView, so a tap anywhere on the row runs the action.
                row.action?.let { action ->
                    iconHolder.itemView.setOnClickListener { action() }
                }
            }
        }
    }
}
