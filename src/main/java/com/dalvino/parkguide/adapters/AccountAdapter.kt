/*
 * Shows account rows in a RecyclerView, picking each row's view holder from its type.
 * getItemViewType maps a row to its RowType id, and onCreateViewHolder maps that id back to the
 * RowType, which builds the holder. setRows swaps the whole list and redraws every row. A null
 * list shows no rows.
 */
package com.dalvino.parkguide.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalvino.parkguide.model.ui.AccountRow
import com.dalvino.parkguide.viewholders.account.AccountSimpleViewHolder
import com.dalvino.parkguide.viewholders.account.AccountViewHolder

class AccountAdapter(rows: List<AccountRow>?) : RecyclerView.Adapter<AccountViewHolder>() {
    //====================================================================================================
    // Properties
    //====================================================================================================

    private var rows: List<AccountRow>? = null

    //====================================================================================================
    // Initializer
    //====================================================================================================

    init {
        setRows(rows)
    }

    //====================================================================================================
    // RecyclerView Adapter
    //====================================================================================================

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        // When no RowType has this id, a simple holder around an empty View is created, so the row
        // shows nothing.
        val accountRowType = AccountViewHolder.RowType.values().firstOrNull { it.getId() == viewType }
        return accountRowType?.createViewHolder(parent) ?: AccountSimpleViewHolder(View(parent.context))
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        rows?.get(position)?.let {
            // The holder receives itself and this adapter along with the row and its position.
            holder.bind(holder, this, it, position)
        }
    }

    override fun getItemCount(): Int = rows?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        // A null list or a null row maps to id 0.
        return rows?.get(position)?.type?.getId() ?: 0
    }

    //====================================================================================================
    // Public Functions
    //====================================================================================================

    fun setRows(rows: List<AccountRow>?) {
        this.rows = rows
        // Redraws every row, so there are no per-item change animations.
        notifyDataSetChanged()
    }
}
