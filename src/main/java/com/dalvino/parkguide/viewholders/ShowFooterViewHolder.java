/*
 * Shows-list footer row built from a pair of strings. create inflates the footer cell, and bind
 * puts the pair's first string in title and its second in text.
 */
package com.dalvino.parkguide.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.dalvino.parkguide.adapters.ShowsAdapter;
import com.dalvino.parkguide.R;

public class ShowFooterViewHolder extends ShowViewHolder<ShowFooterViewHolder, Pair<String, String>> {

    @BindView(R.id.showsFooterTitle)
    public TextView title;
    @BindView(R.id.showsFooterText)
    public TextView text;

    public ShowFooterViewHolder(View view) {
        super(view);
    }

    public static ShowFooterViewHolder create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_shows_footer, parent, false);
        return new ShowFooterViewHolder(view);
    }

    @Override
    public void bind(ShowFooterViewHolder vh, Pair<String, String> show,
                     View.OnClickListener listener,
                     View.OnClickListener dimissListener,
                     View.OnClickListener infoListener,
                     ShowsAdapter adapter) {
        // The three listeners and the adapter are ignored, so the footer has no click handling.
        // Both texts are set on each bind, replacing the recycled row's old contents.
        this.title.setText(show.first);
        this.text.setText(show.second);
    }

}
