/*
 * Fills the five annotated view fields of MyListsCreateListFragment from an inflated root and
 * clears them again on unbind. Each lookup throws if the id is missing or the view has the wrong
 * type, and the message names the field.
 */
package com.dalvino.parkguide.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.views.FormField;
import com.dalvino.parkguide.R;

public class MyListsCreateListFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the fields. Setting it to null afterwards is how a second unbind
   * is detected.
   */
  private MyListsCreateListFragment target;

  public MyListsCreateListFragment_ViewBinding(MyListsCreateListFragment target, View source) {
    this.target = target;
    // These lookups run when the fragment calls ButterKnife.bind in onCreateView, before
    // setupViews reads the fields.
    target.title = Utils.findRequiredViewAsType(source, R.id.myListsCreateListTitle, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.myListsCreateListText, "field 'text'", TextView.class);
    target.listName = Utils.findRequiredViewAsType(source, R.id.myListsCreateListNameField, "field 'listName'", FormField.class);
    target.createButton = Utils.findRequiredViewAsType(source, R.id.myListsCreateButton, "field 'createButton'", Button.class);
    target.importText = Utils.findRequiredViewAsType(source, R.id.myListsImport, "field 'importText'", TextView.class);
  }

  /**
   * Clears the bound view fields of the target; may be called only once.
   */
  @Override
  public void unbind() {
    MyListsCreateListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
    target.listName = null;
    target.createButton = null;
    target.importText = null;
  }
}
