/*
 * Immutable account-list row of the Tickets type that carries two callbacks instead of a title.
 * One receives the GroupedTicket to open, and the other takes no arguments and is exposed for the
 * explore button.
 */
package com.dalvino.parkguide.model.ui;

import com.dalvino.parkguide.model.api.GroupedTicket;
import com.dalvino.parkguide.viewholders.account.AccountViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AccountTicketsRow extends AccountRow {
    private final Function0<Unit> exploreButtonAction;
    private final Function1<GroupedTicket, Unit> openTicket;

    public AccountTicketsRow(Function1<? super GroupedTicket, Unit> openTicket, Function0<Unit> exploreButtonAction) {
        super(AccountViewHolder.RowType.Tickets);
        // The cast narrows the wildcard type the constructor accepts; a function taking any
        // supertype of GroupedTicket can still be called with a GroupedTicket.
        this.openTicket = (Function1<GroupedTicket, Unit>) openTicket;
        this.exploreButtonAction = exploreButtonAction;
    }

    public final Function0<Unit> getExploreButtonAction() {
        return this.exploreButtonAction;
    }

    public final Function1<GroupedTicket, Unit> getOpenTicket() {
        return this.openTicket;
    }
}
