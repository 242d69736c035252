/*
 * Builds the filter rows for one activity list section. The rows are a types header, one row per
 * possible type, an optional subtype header with its rows, a final FilterRowHeader(0) and, when
 * there are no subtypes, a button row. The select-all actions flip the type or subtype selection
 * and then rebuild every row through updateRows, which also notifies the RecyclerView.
 */
package com.dalvino.parkguide.adapters;

import android.content.Context;
import android.view.View;

import com.dalvino.parkguide.model.filters.FilterRowButton;
import com.dalvino.parkguide.model.filters.FilterRowHeader;
import com.dalvino.parkguide.model.filters.FilterRowType;
import com.dalvino.parkguide.model.filters.FilterSectionActivityListType;
import com.dalvino.parkguide.R;

import java.util.ArrayList;
import java.util.List;

public class FilterTypesAdapter extends FiltersAdapter {

  /* Constructors */

  public FilterTypesAdapter(Context context, FilterSectionActivityListType filterSection) {
    // This calls the parent's no-argument constructor, so the parent's activity, sections and
    // showDay stay null and only this class's own fields are used.
    super();
    this.context = context;
    this.filterSection = filterSection;
    updateRows();
  }

  /* Actions */

  @Override
  public void onSelectAllClick(View view) {
    // Unselect all if all are selected
    filterSection.setTypesSelected(filterSection.areAllTypesSelected() ? new ArrayList<>() : null);

    // Update the UI
    updateRows();
  }

  @Override
  public void toggleAllFilters(int buttonTag) {
    // Unselect all if all are selected
    if (buttonTag == 102) {
      // Tag 102 is the one set on the subtypes header in updateRows; any other tag acts on the
      // main types. Passing an empty list when everything is selected, and null otherwise, lets
      // one button toggle both ways.
      filterSection.setSubTypesSelected(filterSection.areAllSubTypesSelected() ? new ArrayList<>() : null);
    } else {
      filterSection.setTypesSelected(filterSection.areAllTypesSelected() ? new ArrayList<>() : null);
    }

    // Update the UI
    updateRows();
  }

  @Override
  public void updateRows() {
    rows = new ArrayList<>();
    possibleTypes = new ArrayList<>(filterSection.getPossibleTypes());

    String typesHeader = "";
    // subTypes is reassigned only when the section has subtypes; otherwise it keeps its earlier
    // value, which is null on a new adapter.
    if (filterSection.hasSubType()) {
      subTypes = filterSection.getSubTypes();
      typesHeader = filterSection.getTypesTitle(context);
    }
    int buttonTitle = filterSection.areAllTypesSelected() ? R.string.filters_select_none : R.string.filters_select_all;
    FilterRowHeader typesHeaderRow = new FilterRowHeader(typesHeader, filterSection.hasSubType() ? buttonTitle : -1);
    typesHeaderRow.setButtonTag(101);
    rows.add(typesHeaderRow);
    for (String type : possibleTypes) {
      rows.add(new FilterRowType(filterSection, type, false));
    }

    // Row count example: 3 types and 2 subtypes give 1 + 3 + 1 + 2 + 1 = 8 rows; 3 types and no
    // subtypes on a new adapter give 1 + 3 + 1 + 1 = 6.
    if (subTypes != null && subTypes.size() > 0) {
      int subTypesButtonTitle = filterSection.areAllSubTypesSelected() ? R.string.filters_select_none : R.string.filters_select_all;
      FilterRowHeader subTypesHeaderRow = new FilterRowHeader(filterSection.getSubTypesHeader(), subTypesButtonTitle);
      subTypesHeaderRow.setButtonTag(102);
      rows.add(subTypesHeaderRow);
      for (String type : subTypes) {
        rows.add(new FilterRowType(filterSection, type, true));
      }
    }

    rows.add(new FilterRowHeader(0));

    if (!filterSection.hasSubType()) {
      rows.add(new FilterRowButton(filterSection, buttonTitle));
    }

    notifyDataSetChanged();
  }

  /* Models */

  public FilterSectionActivityListType filterSection;
  public Context context;
  public List<String> possibleTypes;
  public List<String> subTypes;

}
