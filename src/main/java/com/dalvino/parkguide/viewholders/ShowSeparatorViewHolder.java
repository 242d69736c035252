/*
 * Shows a section heading row in the shows list, inflated from the separator layout and filled
 * with the text the adapter passes in. bind ignores the listeners and the adapter because this row
 * has no clickable parts.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvino.parkguide.adapters.ShowsAdapter;
import com.dalvino.parkguide.R;

public class ShowSeparatorViewHolder extends ShowViewHolder<ShowSeparatorViewHolder, String> {

    @BindView(R.id.showsSeparatorTitle)
    public TextView title;

    public ShowSeparatorViewHolder(View itemView) {
        super(itemView);
    }

    public static ShowSeparatorViewHolder create(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_shows_separator, parent, false);
        return new ShowSeparatorViewHolder(v);
    }

    @Override
    public void bind(
            ShowSeparatorViewHolder holder,
            String text,
            View.OnClickListener onClickListener,
            View.OnClickListener getDirectionsListener,
            View.OnClickListener addToListListener,
            ShowsAdapter adapter
    ) {
        // A null text clears the label, so a recycled row never keeps an earlier heading.
        holder.title.setText(text);
    }
}
