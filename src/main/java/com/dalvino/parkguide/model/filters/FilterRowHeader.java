/*
 * A section heading row in the filters list, with no section of its own. The title comes either
 * from a string resource id or from a plain string. An optional button, given as a string resource
 * id, calls the adapter's toggleAllFilters with this row's buttonTag when clicked.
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

public class FilterRowHeader extends FilterRow {
  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.filterHeaderTitle)
    public TextView title;

    @BindView(R.id.filterHeaderResetButton)
    public TextView resetButton;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * 0 means no resource title, in which case stringTitle is shown instead.
   */
  public int title = 0;
  public String stringTitle;
  /**
   * -1 means no button.
   */
  public int button = -1;
  /**
   * Passed to toggleAllFilters and set as the button's view tag; change it through setButtonTag
   * before binding.
   */
  public int buttonTag = 10;

  public FilterRowHeader(int titleId) {
    this(titleId, -1);
  }

  public FilterRowHeader(int titleId, int buttonTitle) {
    super(Type.HEADER, null);

    stringTitle = "";
    title = titleId;
    this.button = buttonTitle;
  }

  public FilterRowHeader(String title) {
    this(title, -1);
  }

  public FilterRowHeader(String title, int buttonTitle) {
    super(Type.HEADER, null);

    this.title = 0;
    stringTitle = title;
    this.button = buttonTitle;
  }

  private void onResetClicked(FiltersAdapter adapter, View view) {
    adapter.toggleAllFilters(buttonTag);
  }

  public void bind(RecyclerView.ViewHolder viewHolder, FiltersAdapter adapter) {
    ViewHolder headerViewHolder = (ViewHolder)viewHolder;

    // Everything is reset first, because a reused holder may still show a button or title from an
    // earlier row.
    headerViewHolder.resetButton.setOnClickListener(null);
    headerViewHolder.resetButton.setVisibility(View.GONE);
    headerViewHolder.title.setVisibility(View.GONE);

    // Example: title 0 with an empty stringTitle leaves the row blank, and the button stays hidden
    // even when button is set.
    if (title != 0 || !stringTitle.isEmpty()) {
      headerViewHolder.title.setVisibility(View.VISIBLE);

      if (title == 0) {
        headerViewHolder.title.setText(stringTitle);
      }
      else {
        headerViewHolder.title.setText(title);
      }

      if (button != -1) {
        headerViewHolder.resetButton.setText(button);
        headerViewHolder.resetButton.setVisibility(View.VISIBLE);
        headerViewHolder.resetButton.setTag(buttonTag);

        headerViewHolder.resetButton.setOnClickListener((View view)->{
          onResetClicked(adapter, view);
        });
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.filter_header, parent, false);

    return new ViewHolder(view);
  }

  public void setButtonTag(int buttonTag) {
    this.buttonTag = buttonTag;
  }
}
