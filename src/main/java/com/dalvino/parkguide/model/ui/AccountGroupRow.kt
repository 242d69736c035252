/*
 * Row whose type is always RowType.Group, with an Int title plus optional Int button and action
 * lambda.
 */
package com.dalvino.parkguide.model.ui

import com.dalvino.parkguide.viewholders.account.AccountViewHolder

class AccountGroupRow(
    val title: Int,
    val button: Int? = null,
    val action: (() -> Unit)? = null
) :
    AccountRow(AccountViewHolder.RowType.Group)
