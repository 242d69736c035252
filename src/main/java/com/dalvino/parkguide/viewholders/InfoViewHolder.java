/*
 * Base for info-menu rows: the constructor binds subclass @BindView fields through ButterKnife,
 * and bind also hands each row the MenuAdapter alongside the item and click listener.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalvino.parkguide.adapters.MenuAdapter;

public abstract class InfoViewHolder<T extends InfoViewHolder, O> extends RecyclerView.ViewHolder {

    public InfoViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public abstract void bind(final T vh, final O object, View.OnClickListener listener, MenuAdapter adapter);

}
