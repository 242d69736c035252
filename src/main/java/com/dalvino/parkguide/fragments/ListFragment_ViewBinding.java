/*
 * ButterKnife binding for ListFragment: the constructor looks up each annotated view inside the
 * inflated layout and stores it in the fragment's fields, and unbind clears them again so the
 * fragment stops holding the view tree.
 */
package com.dalvino.parkguide.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

@SuppressWarnings("unchecked")
public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  public ListFragment_ViewBinding(ListFragment target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout, and the typed form also
    // throws on a view of another class, using the quoted field description in the message.
    target.list = Utils.findRequiredViewAsType(source, R.id.listView, "field 'list'", RecyclerView.class);
    target.empty = Utils.findRequiredView(source, R.id.listViewEmptyState, "field 'empty'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.listViewSwipeToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.commerceCTA = Utils.findRequiredView(source, R.id.commerceCTA, "field 'commerceCTA'");
    target.toastView = Utils.findRequiredView(source, R.id.searchToast, "field 'toastView'");
    target.toastLabel = Utils.findRequiredViewAsType(source, R.id.searchToastText, "field 'toastLabel'", TextView.class);
    target.toastButton = Utils.findRequiredViewAsType(source, R.id.searchToastButton, "field 'toastButton'", Button.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.listSearch, "field 'searchButton'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    ListFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.empty = null;
    target.swipeRefreshLayout = null;
    target.commerceCTA = null;
    target.toastView = null;
    target.toastLabel = null;
    target.toastButton = null;
    target.searchButton = null;
  }
}
