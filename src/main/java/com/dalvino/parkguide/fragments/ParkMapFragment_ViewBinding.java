/*
 * Connects the views of an inflated map layout to the matching fields of a ParkMapFragment, then
 * disconnects them again. The constructor finds each view by resource id inside the given root
 * view and assigns it to the target field. unbind clears the same fields and drops the fragment
 * reference, so the constructor must run before the fields are read.
 */
package com.dalvino.parkguide.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class ParkMapFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, which sets it to null. The null then marks this binding
   * as released.
   */
  private ParkMapFragment target;
  /**
   * Every id looked up here must exist under source. Butter Knife's required-view lookup throws an
   * exception naming the field in its description string when a view is missing, so one missing id
   * fails the whole binding.
   */
  public ParkMapFragment_ViewBinding(ParkMapFragment target, View source) {
    this.target = target;
    // The typed lookup also casts the found view to the class given. Plain View fields such as
    // whereAmIHolder use the untyped lookup and need no cast.
    target.whereAmI = Utils.findRequiredViewAsType(source, R.id.mapWhereAmI, "field 'whereAmI'", ToggleButton.class);
    target.whereAmIHolder = Utils.findRequiredView(source, R.id.mapWhereAmIHolder, "field 'whereAmIHolder'");
    target.cardCommerceCTA = Utils.findRequiredView(source, R.id.commerceCTA, "field 'cardCommerceCTA'");
    target.goodBadADACard = Utils.findRequiredView(source, R.id.goodBadADACard, "field 'goodBadADACard'");
    target.goodBadADACardText = Utils.findRequiredViewAsType(source, R.id.goodBadADACardText, "field 'goodBadADACardText'", TextView.class);
    target.goodBadADACardImage = Utils.findRequiredViewAsType(source, R.id.goodBadADACardImage, "field 'goodBadADACardImage'", ImageView.class);
    target.locationServicesAlert = Utils.findRequiredView(source, R.id.locationServicesAlert, "field 'locationServicesAlert'");
    target.locationServicesAlertText = Utils.findRequiredViewAsType(source, R.id.locationServicesAlertText, "field 'locationServicesAlertText'", TextView.class);
    target.locationServicesAlertButton = Utils.findRequiredViewAsType(source, R.id.locationServicesAlertButton, "field 'locationServicesAlertButton'", Button.class);
    target.directionsCard = Utils.findRequiredView(source, R.id.mapDirectionsCard, "field 'directionsCard'");
    target.directionsCardTitle = Utils.findRequiredViewAsType(source, R.id.mapDirectionsCardTitle, "field 'directionsCardTitle'", TextView.class);
    target.directionsCardSubtitle = Utils.findRequiredViewAsType(source, R.id.mapDirectionsCardSubtitle, "field 'directionsCardSubtitle'", TextView.class);
    target.directionsCardText = Utils.findRequiredViewAsType(source, R.id.mapDirectionsCardText, "field 'directionsCardText'", TextView.class);
    target.directionsCardCancel = Utils.findRequiredViewAsType(source, R.id.mapDirectionsCardCancel, "field 'directionsCardCancel'", Button.class);
    // The toast container and its label and button are bound separately, so each can be shown or
    // changed on its own.
    target.toastView = Utils.findRequiredView(source, R.id.searchToast, "field 'toastView'");
    target.toastLabel = Utils.findRequiredViewAsType(source, R.id.searchToastText, "field 'toastLabel'", TextView.class);
    target.toastButton = Utils.findRequiredViewAsType(source, R.id.searchToastButton, "field 'toastButton'", Button.class);
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.mapSearch, "field 'searchButton'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local and returning when it is null makes a second unbind call do
    // nothing.
    ParkMapFragment target = this.target;
    if (target == null) return;
    // The reference is cleared before the fields, so the binding no longer reaches the fragment
    // whatever happens next.
    this.target = null;

    // Setting each field to null stops the fragment from holding views of a layout that is no
    // longer in use.
    target.whereAmI = null;
    target.whereAmIHolder = null;
    target.cardCommerceCTA = null;
    target.goodBadADACard = null;
    target.goodBadADACardText = null;
    target.goodBadADACardImage = null;
    target.locationServicesAlert = null;
    target.locationServicesAlertText = null;
    target.locationServicesAlertButton = null;
    target.directionsCard = null;
    target.directionsCardTitle = null;
    target.directionsCardSubtitle = null;
    target.directionsCardText = null;
    target.directionsCardCancel = null;
    target.toastView = null;
    target.toastLabel = null;
    target.toastButton = null;
    target.searchButton = null;
  }
}
