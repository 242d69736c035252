/*
 * Shows a summary row for an activity-list type section: a types title, and a text of the
 * currently selected types. The section builds both texts from the row's context. Tapping the row
 * passes the section to the adapter's applyActivityListType.
 */
package com.dalvino.parkguide.model.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.adapters.FiltersAdapter;
import com.dalvino.parkguide.model.ActivityList;
import com.dalvino.parkguide.R;

public class FilterRowTypes extends FilterRow {
    public ActivityList     list;
    
    public FilterRowTypes(FilterSection section, ActivityList diningSubtypeList) {
        super(Type.TYPES, section);

        this.list = diningSubtypeList;
    }

    @Override
    public void bind(RecyclerView.ViewHolder h, FiltersAdapter adapter) {
        ViewHolder holder     = (ViewHolder)h;
        // The cast throws if the row was created with any other kind of section.
        FilterSectionActivityListType diningSubtypeSection = (FilterSectionActivityListType)getSection();

        holder.title.setText(diningSubtypeSection.getTypesTitle(holder.itemView.getContext()));
        holder.subtitle.setText(diningSubtypeSection.getSelectedTypes(holder.itemView.getContext()));

        // The listener is replaced on each bind so that a recycled holder acts on the section of
        // the row now shown.
        holder.itemView.setOnClickListener((v) -> adapter.applyActivityListType(diningSubtypeSection));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_types, parent, false);

        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.filterTypesTitle)
        public TextView title;

        @BindView(R.id.filterTypesSubtitle)
        public TextView subtitle;

        public ViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }
}
