package com.dalvino.parkguide.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.acoustic.mobile.push.sdk.R;

import com.dalvino.parkguide.views.ToastView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

/**
 * contentHolder comes from the push SDK's R.id.content, and the other two views come from the
 * app's own ids. unbind releases nothing.
 */
public class TabsActivity_ViewBinding implements Unbinder {
  public TabsActivity_ViewBinding(TabsActivity target, View view) {
    target.contentHolder = Utils.c(view, R.id.content, "field 'contentHolder'", FrameLayout.class);
    target.navigation = Utils.c(view, com.dalvino.parkguide.R.id.navigation, "field 'navigation'", BottomNavigationViewEx.class);
    target.toastView = Utils.c(view, com.dalvino.parkguide.R.id.toastView, "field 'toastView'", ToastView.class);
  }

  @Override
  public void unbind() {
  }
}
