/*
 * Connects the views of the inflated shows layout to the matching fields of a ShowsFragment, then
 * clears them when unbound. The constructor finds each view by id under the given root view, and
 * unbind sets every field back to null and drops the fragment reference.
 */
package com.dalvino.parkguide.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class ShowsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private ShowsFragment target;

  /**
   * Every id must exist under source, or the required-view lookup throws an exception naming the
   * field. Typed lookups also cast the view, for example to RecyclerView for dayPicker and list.
   */
  public ShowsFragment_ViewBinding(ShowsFragment target, View source) {
    this.target = target;

    target.monthToolbar = Utils.findRequiredView(source, R.id.showsMonthToolbar, "field 'monthToolbar'");
    target.month = Utils.findRequiredViewAsType(source, R.id.showsMonth, "field 'month'", TextView.class);
    target.previousMonth = Utils.findRequiredViewAsType(source, R.id.showsMonthPrevious, "field 'previousMonth'", ImageButton.class);
    target.nextMonth = Utils.findRequiredViewAsType(source, R.id.showsMonthNext, "field 'nextMonth'", ImageButton.class);
    target.dayPicker = Utils.findRequiredViewAsType(source, R.id.showsDayPicker, "field 'dayPicker'", RecyclerView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.showsList, "field 'list'", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.showsLoadingView, "field 'loadingView'");
    target.errorView = Utils.findRequiredView(source, R.id.showsErrorView, "field 'errorView'");
    target.errorIcon = Utils.findRequiredViewAsType(source, R.id.showsErrorViewIcon, "field 'errorIcon'", ImageView.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.showsErrorTitle, "field 'errorTitle'", TextView.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.showsErrorText, "field 'errorText'", TextView.class);
    target.errorButton = Utils.findRequiredViewAsType(source, R.id.showsErrorButton, "field 'errorButton'", Button.class);
    // The layout id is showSearch, without the s used by the other ids, and the lookup only finds
    // the view under that exact id.
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.showSearch, "field 'searchButton'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    ShowsFragment target = this.target;
    // A second unbind call returns here and does nothing.
    if (target == null) return;
    this.target = null;

    // Nulling each field stops the fragment from holding views of a layout that is no longer in
    // use.
    target.monthToolbar = null;
    target.month = null;
    target.previousMonth = null;
    target.nextMonth = null;
    target.dayPicker = null;
    target.list = null;
    target.loadingView = null;
    target.errorView = null;
    target.errorIcon = null;
    target.errorTitle = null;
    target.errorText = null;
    target.errorButton = null;
    target.searchButton = null;
  }
}
