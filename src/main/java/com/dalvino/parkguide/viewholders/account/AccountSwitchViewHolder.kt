/*
 * Binds an account switch cell, showing the row title in the normal font and setting the checked
 * state from whether fine location permission is currently granted.
 */
package com.dalvino.parkguide.viewholders.account

import android.view.View
import android.widget.CompoundButton
import androidx.core.content.res.ResourcesCompat
import com.dalvino.parkguide.adapters.AccountAdapter
import com.dalvino.parkguide.model.ui.AccountRow
import com.dalvino.parkguide.model.ui.AccountSwitchRow
import com.dalvino.parkguide.service.PositionManager
import com.dalvino.parkguide.R

class AccountSwitchViewHolder(itemView: View) : AccountViewHolder(itemView) {

    /**
     * Does nothing when the holder or the row is not the switch type.
     */
    override fun bind(holder: AccountViewHolder, adapter: AccountAdapter, row: AccountRow, position: Int) {
        (holder as? AccountSwitchViewHolder)?.let { switchHolder ->
            (row as? AccountSwitchRow)?.let { switchRow ->
                with(switchHolder.itemView) {
                    val accountSwitch = findViewById<CompoundButton>(R.id.accountSwitch)
                    accountSwitch.setText(switchRow.title)
                    accountSwitch.typeface = ResourcesCompat.getFont(accountSwitch.context, R.font.normal)
                    // The checked state is read from the permission check on every bind, not from
                    // the row, so a rebind after the permission changes shows the new state.
                    accountSwitch.isChecked = PositionManager.hasFineLocationPermission(context)
                    // The click listener goes on the whole cell view, which is the receiver of the
                    // with block, and is set only when the row has an action.
                    switchRow.action?.let { action ->
                        setOnClickListener { action() }
                    }
                }
            }
        }
    }

}
