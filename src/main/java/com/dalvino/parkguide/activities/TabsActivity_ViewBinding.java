/*
 * Looks up TabsActivity's content frame, bottom navigation bar and toast view by id inside the
 * given root view, and assigns each to the matching public field after checking its type. The
 * description string passed with each lookup names the field in the error raised when a view is
 * missing.
 */
package com.dalvino.parkguide.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.R;
import com.dalvino.parkguide.views.ToastView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

/**
 * contentHolder, navigation and toastView come from the app's own ids. unbind releases nothing.
 */
public class TabsActivity_ViewBinding implements Unbinder {
  public TabsActivity_ViewBinding(TabsActivity target, View view) {
    target.contentHolder = Utils.findRequiredViewAsType(view, R.id.content, "field 'contentHolder'", FrameLayout.class);
    target.navigation = Utils.findRequiredViewAsType(view, R.id.navigation, "field 'navigation'", BottomNavigationViewEx.class);
    target.toastView = Utils.findRequiredViewAsType(view, R.id.toastView, "field 'toastView'", ToastView.class);
  }

  @Override
  public void unbind() {
  }
}
