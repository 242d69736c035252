/*
 * Shows one selectable type or subtype name within an activity-list type section and toggles it on
 * tap. bind reads the current selection from the section and shows it with bold text, a visible
 * checkmark and the view's selected state. A tap flips the matching type or subtype in the
 * section, then asks the adapter to update its rows.
 */
package com.dalvino.parkguide.model.filters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.adapters.FiltersAdapter;
import com.dalvino.parkguide.R;

public class FilterRowType extends FilterRow {
    public String         name = "";
    /**
     * Decides whether name is looked up and toggled among the section's subtypes or among its
     * types.
     */
    public boolean        isSubType = false;

    public FilterSectionDining subtypeDining;

    public FilterRowType(FilterSection section, String name, boolean isSubType) {
        super(Type.TYPE, section);

        this.name = name;
        this.isSubType = isSubType;
    }

    /**
     * The section is changed before updateRows so that the rows are rebuilt from the new
     * selection.
     */
    private void toggleSelection(FilterSectionActivityListType diningSubtypeSection, FiltersAdapter adapter, View v) {
        if (isSubType) {
            diningSubtypeSection.toggleSubtype(name);
        }
        else {
            diningSubtypeSection.toggleType(name);
        }

        adapter.updateRows();
    }

    @Override
    public void bind(RecyclerView.ViewHolder h, FiltersAdapter adapter) {
        ViewHolder holder = (ViewHolder)h;
        // The row must belong to a FilterSectionActivityListType, otherwise this cast throws.
        FilterSectionActivityListType diningSubtypeSection = (FilterSectionActivityListType)getSection();
        boolean isSelected = false;

        if (isSubType) {
            isSelected = diningSubtypeSection.isSubtypeSelected(name);
        }
        else {
            isSelected = diningSubtypeSection.isTypeSelected(name);
        }

        holder.title.setText(name);

        Typeface fontNormal = ResourcesCompat.getFont(holder.title.getContext(), R.font.normal);

        if (isSelected) {
            holder.title.setTypeface(fontNormal, Typeface.BOLD);
        }
        else {
            holder.title.setTypeface(fontNormal, Typeface.NORMAL);
        }

        holder.checkmark.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        holder.itemView.setSelected(isSelected);
        // Set on every bind so that a recycled holder toggles this row's name rather than a
        // previous row's.
        holder.itemView.setOnClickListener((v) -> {
            toggleSelection(diningSubtypeSection, adapter, v);
        });
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_type, parent, false);

        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.filterTypeTitle)
        public TextView title;

        @BindView(R.id.filterTypeCheckmark)
        public ImageView checkmark;

        public ViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }
}
