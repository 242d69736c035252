/*
 * Shows a flat list of filter rows built from FilterSection objects, and lets each FilterRow
 * supply its view type, create its holder and bind itself. The adapter and its FiltersActivity
 * share the section list. toggleAllFilters swaps the activity's sections and reads them back,
 * replaceSection edits the list in place, and both rebuild the rows with updateRows.
 */
package com.dalvino.parkguide.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.parkguide.activities.FiltersActivity;
import com.dalvino.parkguide.model.ShowDay;
import com.dalvino.parkguide.model.filters.FilterRow;
import com.dalvino.parkguide.model.filters.FilterSection;
import com.dalvino.parkguide.model.filters.FilterSectionActivityListType;
import com.dalvino.parkguide.utils.MyLog;

import java.util.List;

public class FiltersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /* Properties */

  public List<FilterSection> sections;
  public List<FilterRow> rows;

  public ShowDay showDay = null;
  public FiltersActivity activity = null;

  /* Constructors */

  public FiltersAdapter() {
  }

  public FiltersAdapter(FiltersActivity activity, List<FilterSection> sections, ShowDay showDay) {
    super();
    this.activity = activity;
    this.sections = sections;
    this.showDay = showDay;

    updateRows();
  }

  /* Getters / Setters */

  public ShowDay getShowDay() {
    return showDay;
  }

  /* Actions */

  public void applyActivityListType(FilterSectionActivityListType filterSection) {
    activity.openFilterTypes(filterSection);
  }

  public void onSelectAllClick(View view) {
    // To be overridden
  }

  public void toggleAllFilters(int buttonTag) {
    // When any top filter is on, everything is cleared. Otherwise the defaults are restored: for
    // the show day if one was given, and for activities if not.
    boolean enabled = FilterSection.areTopFiltersEnabled(activity.filterSections);
    if (enabled) {
      // Uncheck everything
      FilterSection.unselectAll(activity.filterSections);
    } else {
      // Reset to the default filters
      if (showDay != null) {
        activity.filterSections = FilterSection.getDefaultShowFilters(showDay);
      } else {
        activity.filterSections = FilterSection.getDefaultActivityFilters();
      }
    }
    // Reading the list back from the activity keeps both pointing at the same list after the
    // defaults replace it.
    sections = activity.filterSections;

    // Refresh
    updateRows();
  }

  public void updateRows() {
    rows = FilterSection.getRows(sections);
    notifyDataSetChanged();
  }

  /**
   * Sections are matched by activity list id, and only the first match is replaced, at the same
   * index. With no match nothing changes and no refresh happens.
   */
  public void replaceSection(FilterSectionActivityListType filterSection) {
    // Replace the section in the group of sections and update the adapter
    int i = 0;
    for (FilterSection section : sections) {
      if (section instanceof FilterSectionActivityListType) {
        FilterSectionActivityListType oldSection = (FilterSectionActivityListType) section;
        if (oldSection.getActivityList().getId().equals(filterSection.getActivityList().getId())) {
          sections.set(i, filterSection);
          updateRows();
          return;
        }
      }
      i += 1;
    }
  }

  /* Adapter Lifecycle */

  @Override
  public int getItemViewType(int position) {
    // The row type's enum ordinal is the view type number, which is the key that
    // onCreateViewHolder searches for.
    return rows.get(position).getType().ordinal();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    FilterRow row = rows.get(position);
    row.bind(viewHolder, this);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any row of the requested type can create the holder, so the first one found does it; binding
    // then goes to the row at each position.
    for (FilterRow row : rows) {
      if (row.getType().ordinal() == viewType) {
        return row.createViewHolder(parent);
      }
    }

    // This is reached only when no current row has that view type, and the null is returned to
    // RecyclerView.
    MyLog.error("No view holder for filters. View Type: "+viewType);
    return null;
  }

  @Override
  public int getItemCount() {
    return rows.size();
  }

}
