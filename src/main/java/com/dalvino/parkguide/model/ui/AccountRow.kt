/*
 * Open base for rows; its only state is the AccountViewHolder.RowType each subclass passes in.
 */
package com.dalvino.parkguide.model.ui

import com.dalvino.parkguide.viewholders.account.AccountViewHolder

open class AccountRow(
    val type: AccountViewHolder.RowType
)
