/*
 * ButterKnife binding that looks up the infoList RecyclerView in the inflated view and assigns it
 * to the fragment's list field, requiring that this view is present.
 */
package com.dalvino.parkguide.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class InformationFragment_ViewBinding implements Unbinder {
  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    target.list = Utils.findRequiredViewAsType(source, R.id.infoList, "field 'list'", RecyclerView.class);
  }

  // Nothing to release.
  @Override public void unbind() {
  }
}
