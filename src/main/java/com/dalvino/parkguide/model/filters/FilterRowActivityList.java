/*
 * Shows one activity list as a switch row in the filters list. bind reads the current on state
 * from the row's section, which is either a FilterSectionActivityLists, where each list has its
 * own state, or a FilterSectionActivityListType, where the whole section shares one on flag. It
 * remembers which kind of section it found. Flipping the switch then toggles that state through
 * the remembered section and has the adapter rebuild its rows.
 */
package com.dalvino.parkguide.model.filters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.adapters.FiltersAdapter;
import com.dalvino.parkguide.model.ActivityList;
import com.dalvino.parkguide.R;

public class FilterRowActivityList extends FilterRow {
  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.filterFilter)
    public SwitchCompat filter;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public ActivityList list = null;
  public FilterSectionActivityLists listsSection = null;
  public FilterSectionActivityListType typesSection = null;

  public FilterRowActivityList(FilterSection section, ActivityList list) {
    super(Type.ACTIVITY_LIST, section);
    this.list = list;
  }

  /**
   * The view and checked arguments go unused; the section's state is toggled rather than set from
   * the switch's value.
   */
  private void onFilterToggled(ViewHolder holder, FiltersAdapter adapter, CompoundButton view, boolean checked) {
    if (listsSection != null) {
      // Posting runs the toggle and updateRows after the check-change callback returns, not inside
      // it.
      holder.filter.post(()->{
        toggleListSection(adapter);
      });
    }
    else {
      holder.filter.post(()->{
        toggleTypesSection(adapter);
      });
    }
  }

  private void toggleListSection(FiltersAdapter adapter) {
    listsSection.toggle(list);
    adapter.updateRows();
  }

  private void toggleTypesSection(FiltersAdapter adapter) {
    typesSection.setOn(!typesSection.isOn());
    adapter.updateRows();
  }

  public void bind(RecyclerView.ViewHolder viewHolder, FiltersAdapter adapter) {
    ViewHolder filterRowHolder = (ViewHolder)viewHolder;
    FilterSection section = getSection();

    // The listener is cleared before setChecked, so restoring the state on a reused holder does
    // not fire a toggle.
    filterRowHolder.filter.setOnCheckedChangeListener(null);

    if (section instanceof FilterSectionActivityLists) {
      listsSection = ((FilterSectionActivityLists)section);

      filterRowHolder.filter.setChecked(listsSection.isOn(list));
    }
    else {
      // Any section that is not a FilterSectionActivityLists must be a
      // FilterSectionActivityListType, or this cast throws.
      typesSection = ((FilterSectionActivityListType)section);

      filterRowHolder.filter.setChecked(typesSection.isOn());
    }

    filterRowHolder.filter.setText(list.getTitle());
    filterRowHolder.filter.setTypeface(ResourcesCompat.getFont(filterRowHolder.filter.getContext(), R.font.normal));

    // The list icon is shown only while the adapter has no day set.
    if (adapter.getShowDay() == null) {
      Drawable image = ResourcesCompat.getDrawable(filterRowHolder.itemView.getResources(), list.getPlaceholder(true), null);
      int size = filterRowHolder.itemView.getResources().getDimensionPixelSize(R.dimen.filters_icon_size);

      // setCompoundDrawables draws with the drawable's own bounds, so these are set to a
      // filters_icon_size square.
      image.setBounds(0, 0, size, size);

      filterRowHolder.filter.setCompoundDrawables(image, null, null, null);
    }
    else {
      filterRowHolder.filter.setCompoundDrawables(null, null, null, null);
    }

    filterRowHolder.filter.setOnCheckedChangeListener((CompoundButton view, boolean checked)->{
      onFilterToggled(filterRowHolder, adapter, view, checked);
    });
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.filter, parent, false);

    return new FilterRowActivityList.ViewHolder(view);
  }
}
