/*
 * Fills the import holder's importText field from its TextView id. findRequiredViewAsType throws,
 * naming the field, if the view is missing or has another type. unbind does nothing.
 */
package com.dalvino.parkguide.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class MyListsListAdapter$MyListsListImportViewHolder_ViewBinding implements Unbinder {
  public MyListsListAdapter$MyListsListImportViewHolder_ViewBinding(
      MyListsListAdapter.MyListsListImportViewHolder target, View source) {
    target.importText = Utils.findRequiredViewAsType(source, R.id.myListsListImport, "field 'importText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
