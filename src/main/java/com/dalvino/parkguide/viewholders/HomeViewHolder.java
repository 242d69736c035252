/*
 * Base for home-list rows: the constructor binds subclass @BindView fields before the subclass
 * constructors continue, and bind receives the holder typed as its subclass.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class HomeViewHolder<T extends HomeViewHolder, O> extends RecyclerView.ViewHolder {

    public HomeViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public abstract void bind(final T vh, final O object, View.OnClickListener listener);

}
