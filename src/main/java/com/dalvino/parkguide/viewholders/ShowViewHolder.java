/*
 * Base holder for the shows list's row types. The constructor binds annotated fields through
 * ButterKnife, which loads the matching _ViewBinding class, and each subclass fills its row in
 * bind.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalvino.parkguide.adapters.ShowsAdapter;

public abstract class ShowViewHolder<T extends ShowViewHolder, O> extends RecyclerView.ViewHolder {
    public ShowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(T holder, O item, View.OnClickListener onClickListener, View.OnClickListener getDirectionsListener, View.OnClickListener addToListListener, ShowsAdapter adapter);

}
