/*
 * A row in the filters list that shows a single tappable label from a string resource; tapping
 * anywhere on the row calls the adapter's onSelectAllClick.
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
import com.dalvino.parkguide.R;

public class FilterRowButton extends FilterRow {
  /**
   * This is an inner class, so each holder keeps a reference to the FilterRowButton that created
   * it.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.filterButton)
    public TextView title;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Must be a valid string resource id by the time bind runs, because setText(int) looks it up.
   */
  public int buttonTitle = -1;

  public FilterRowButton(FilterSection section, int buttonTitle) {
    super(Type.BUTTON, section);

    this.buttonTitle = buttonTitle;
  }

  public void bind(RecyclerView.ViewHolder viewHolder, FiltersAdapter adapter) {
    ViewHolder filterRowHolder = (ViewHolder)viewHolder;
    getSection();

    filterRowHolder.title.setText(buttonTitle);

    // The listener goes on the whole item view and replaces any listener left by an earlier bind
    // of a reused holder.
    filterRowHolder.itemView.setOnClickListener(adapter::onSelectAllClick);
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.filter_button, parent, false);

    return new ViewHolder(view);
  }
}
