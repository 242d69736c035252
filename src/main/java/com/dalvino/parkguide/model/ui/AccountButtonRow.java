/*
 * Immutable account-list row of the Button type. It stores an int title and a no-argument
 * callback, and passes AccountViewHolder.RowType.Button to the AccountRow constructor, so its row
 * type is fixed at construction.
 */
package com.dalvino.parkguide.model.ui;

import com.dalvino.parkguide.viewholders.account.AccountViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountButtonRow extends AccountRow {
    private final Function0<Unit> action;
    private final int title;

    public AccountButtonRow(int title, Function0<Unit> action) {
        super(AccountViewHolder.RowType.Button);
        this.title = title;
        this.action = action;
    }

    public final Function0<Unit> getAction() {
        return this.action;
    }

    public final int getTitle() {
        return this.title;
    }
}
