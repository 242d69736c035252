/*
 * Finds the title text view and the sort button in the given row view by id and assigns them to
 * the SortByViewHolder fields; findRequiredViewAsType fails when a view is absent or is of another
 * type.
 */
package com.dalvino.parkguide.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class ListViewAdapter$SortByViewHolder_ViewBinding implements Unbinder {
  public ListViewAdapter$SortByViewHolder_ViewBinding(ListViewAdapter.SortByViewHolder target,
      View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.listSortHeaderTitle, "field 'title'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.listSortHeaderButton, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
