/*
 * Shows one DietaryOption as a switch row inside a dining filter section. bind reads from the
 * FilterSectionDining whether the option is selected, then draws the option's title and optional
 * icon. It hooks up the switch so that flipping it toggles the option in that section and has the
 * adapter rebuild its rows.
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
import com.dalvino.parkguide.model.DietaryOption;
import com.dalvino.parkguide.R;

public class FilterRowDietaryOption extends FilterRow {
  public static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.filterFilter)
    public SwitchCompat filter;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public DietaryOption option = null;

  /**
   * Only a FilterSectionDining is accepted here, which bind's cast of getSection relies on.
   */
  public FilterRowDietaryOption(FilterSectionDining section, DietaryOption option) {
    super(Type.DIETARY, section);

    this.option = option;
  }

  /**
   * The view and checked arguments are unused; toggleDietaryOption flips the stored state instead
   * of copying the switch's value.
   */
  private void onFilterToggled(ViewHolder holder, FilterSectionDining section, FiltersAdapter adapter, CompoundButton view, boolean checked) {
    // Posted so that the toggle and row update run after the check-change callback returns.
    holder.filter.post(()->{
      toggleOption(section, adapter);
    });
  }

  private void toggleOption(FilterSectionDining section, FiltersAdapter adapter) {
    section.toggleDietaryOption(option);

    adapter.updateRows();
  }

  public void bind(RecyclerView.ViewHolder viewHolder, FiltersAdapter adapter) {
    ViewHolder filterRowHolder = (ViewHolder)viewHolder;
    FilterSectionDining section = ((FilterSectionDining)getSection());

    // Cleared first, so setChecked on a reused holder does not fire the previous binding's
    // listener and toggle the option.
    filterRowHolder.filter.setOnCheckedChangeListener(null);
    filterRowHolder.filter.setChecked(section.isDietaryOptionSelected(option));
    filterRowHolder.filter.setText(option.title);
    filterRowHolder.filter.setTypeface(ResourcesCompat.getFont(filterRowHolder.filter.getContext(), R.font.normal));
    filterRowHolder.filter.setTextColor(ResourcesCompat.getColor(filterRowHolder.filter.getResources(), R.color.dirt_brown, null));

    int iconResource = option.getIcon();

    // An icon id of 0 means no icon, so the compound drawable is cleared rather than left over
    // from a previous bind.
    if (iconResource != 0) {
      Drawable image = ResourcesCompat.getDrawable(filterRowHolder.itemView.getResources(), iconResource, null);
      int size = filterRowHolder.itemView.getResources().getDimensionPixelSize(R.dimen.filters_icon_size);

      // setCompoundDrawables uses the drawable's existing bounds, so they are set to a
      // filters_icon_size square first.
      image.setBounds(0, 0, size, size);

      filterRowHolder.filter.setCompoundDrawables(image, null, null, null);
    }
    else {
      filterRowHolder.filter.setCompoundDrawables(null, null, null, null);
    }

    filterRowHolder.filter.setOnCheckedChangeListener((CompoundButton view, boolean checked)->{
      onFilterToggled(filterRowHolder, section, adapter, view, checked);
    });
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.filter, parent, false);

    return new FilterRowDietaryOption.ViewHolder(view);
  }
}
