/*
 * Immutable account-list row of the Switch type. It holds an int title and a no-argument callback,
 * and it passes AccountViewHolder.RowType.Switch to the AccountRow constructor when built.
 */
package com.dalvino.parkguide.model.ui;

import com.dalvino.parkguide.viewholders.account.AccountViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountSwitchRow extends AccountRow {
    private final Function0<Unit> action;
    private final int title;

    public AccountSwitchRow(int title, Function0<Unit> action) {
        super(AccountViewHolder.RowType.Switch);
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
