/*
 * Attaches the separator holder's single title field to its TextView by id when ButterKnife binds
 * the holder; a missing or mistyped view throws, naming the field.
 */
package com.dalvino.parkguide.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class ShowSeparatorViewHolder_ViewBinding implements Unbinder {
  public ShowSeparatorViewHolder_ViewBinding(ShowSeparatorViewHolder target, View source) {
    target.title = Utils.findRequiredViewAsType(source, R.id.showsSeparatorTitle, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
