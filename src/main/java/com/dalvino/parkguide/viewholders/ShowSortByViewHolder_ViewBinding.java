/*
 * Finds the sort header's title TextView and toggle Button by id in the inflated row and stores
 * them in the holder's fields, throwing with the field name if either is absent.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class ShowSortByViewHolder_ViewBinding implements Unbinder {
  public ShowSortByViewHolder_ViewBinding(ShowSortByViewHolder target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.showSortHeaderTitle, "field 'title'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.showSortHeaderButton, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
