/*
 * Immutable account-list row of the Icon type, holding an int title, an optional subtitle, an int
 * icon and a no-argument callback. Its row type is set once to AccountViewHolder.RowType.Icon in
 * the constructor.
 */
package com.dalvino.parkguide.model.ui;

import com.dalvino.parkguide.viewholders.account.AccountViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AccountIconRow extends AccountRow {
    private final Function0<Unit> action;
    private final int icon;
    /**
     * Boxed Integer, so unlike title and icon it can be null.
     */
    private final Integer subtitle;
    private final int title;

    public AccountIconRow(int title, Integer subtitle, int icon, Function0<Unit> action) {
        super(AccountViewHolder.RowType.Icon);
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.action = action;
    }

    public final Function0<Unit> getAction() {
        return this.action;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final Integer getSubtitle() {
        return this.subtitle;
    }

    public final int getTitle() {
        return this.title;
    }
}
