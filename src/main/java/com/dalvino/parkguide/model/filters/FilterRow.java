/*
 * Base class for rows in the filters list. Each row carries a Type tag and its owning
 * FilterSection, creates its own ViewHolder, and binds that holder with access to the
 * FiltersAdapter.
 */
package com.dalvino.parkguide.model.filters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.adapters.FiltersAdapter;

public abstract class FilterRow {
  public static enum Type {
    HEADER, SORTBY, ACTIVITY_LIST, TYPES, DIETARY, SLIDER, TYPE, BUTTON
  }

  public Type type = Type.HEADER;
  public FilterSection section = null;

  public FilterRow(Type type, FilterSection section) {
    this.type = type;
    this.section = section;
  }

  public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);
  public abstract void bind(RecyclerView.ViewHolder viewHolder,FiltersAdapter adapter);

  /**
   * Null for FilterRowHeader rows, whose constructors pass no section.
   */
  public FilterSection getSection() {
    return section;
  }

  public Type getType() {
    return type;
  }
}
