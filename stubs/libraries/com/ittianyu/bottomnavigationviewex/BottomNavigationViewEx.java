// Stand-in for BottomNavigationViewEx: the material bottom navigation view with accessors for each
// item's view and labels, and switches for its label animation and shifting modes.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarMenuView;

public class BottomNavigationViewEx extends BottomNavigationView {
    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        return (BottomNavigationItemView) ((NavigationBarMenuView) getMenuView()).findItemView(getMenu().getItem(position).getItemId());
    }

    /** The label shown while the item is selected. */
    public TextView getLargeLabelAt(int position) {
        return getBottomNavigationItemView(position).findViewById(com.google.android.material.R.id.navigation_bar_item_large_label_view);
    }

    /** The label shown while the item is not selected. */
    public TextView getSmallLabelAt(int position) {
        return getBottomNavigationItemView(position).findViewById(com.google.android.material.R.id.navigation_bar_item_small_label_view);
    }

    /** Without the animation the selected label keeps the unselected label's size. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        float active = getResources().getDimension(com.google.android.material.R.dimen.design_bottom_navigation_active_text_size);
        for (int i = 0; i < getMenu().size(); i++) {
            getLargeLabelAt(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, enable ? active : getSmallLabelAt(i).getTextSize());
        }
        return this;
    }

    /** Shifting mode shows only the selected item's label; without it every item is labelled. */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LABEL_VISIBILITY_AUTO : LABEL_VISIBILITY_LABELED);
        return this;
    }

    /** Item shifting moves the items sideways when the selection changes. */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }
}
