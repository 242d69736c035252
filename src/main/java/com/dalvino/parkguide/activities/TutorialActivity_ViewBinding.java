/*
 * Wires the tutorial screen's views onto the public fields of a TutorialActivity and routes taps
 * on its two buttons to pressedGotIt and pressedSkip. Every lookup runs once, in the constructor,
 * against the root view passed in. Each Utils lookup throws an exception naming the field if its
 * id is missing or the view has the wrong class, so the layout and the field types must stay in
 * step.
 */
package com.dalvino.parkguide.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;

public class TutorialActivity_ViewBinding implements Unbinder {

  /**
   * The view passed in must be a root that contains every id below; all fields are filled before
   * any click listener is attached.
   */
  public TutorialActivity_ViewBinding(final TutorialActivity activity, View view) {
    activity.layout = Utils.findRequiredView(view, R.id.tutorialView, "field 'layout'");
    activity.search = Utils.findRequiredViewAsType(view, R.id.mapSearch, "field 'search'", ToggleButton.class);
    activity.arrowFilter = Utils.findRequiredView(view, R.id.arrowFilters, "field 'arrowFilter'");
    activity.arrowListHorizontal = Utils.findRequiredView(view, R.id.arrowListHorizontal, "field 'arrowListHorizontal'");
    activity.arrowListVertical = Utils.findRequiredView(view, R.id.arrowListVertical, "field 'arrowListVertical'");
    activity.arrowSearchHorizontal = Utils.findRequiredView(view, R.id.arrowSearchHorizontal, "field 'arrowSearchHorizontal'");
    activity.arrowSearchVertical = Utils.findRequiredView(view, R.id.arrowSearchVertical, "field 'arrowSearchVertical'");

    // One lookup serves both the field and the click listener, so the description names both
    // members for the error message.
    View gotItButtonView = Utils.findRequiredView(view, R.id.tutorialGotIt, "field 'gotItButton' and method 'pressedGotIt'");
    activity.gotItButton = Utils.castView(gotItButtonView, R.id.tutorialGotIt, "field 'gotItButton'", Button.class);
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls pressedGotIt only once.
    gotItButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.pressedGotIt();
      }
    });

    View skipButtonView = Utils.findRequiredView(view, R.id.tutorialSkip, "field 'skipButton' and method 'pressedSkip'");
    activity.skipButton = Utils.castView(skipButtonView, R.id.tutorialSkip, "field 'skipButton'", Button.class);
    skipButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.pressedSkip();
      }
    });

    activity.message = Utils.findRequiredViewAsType(view, R.id.tutorialMessage, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
