/*
 * Styles the labels of a BottomNavigationViewEx tab bar, where each menu item has a large and a
 * small label TextView. setUnreadIndicator adds or removes compound drawables on both labels of
 * one item. styleAllTabs applies the shared font size and colour to every item through
 * styleTabLabels. All resources are looked up from the view's own context.
 */
package com.dalvino.parkguide.config;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.dalvino.parkguide.R;

public class Theme {
    
    public static void setUnreadIndicator(BottomNavigationViewEx navigationView, int index, boolean hasUnread) {
        
        // Each item has two label TextViews
        TextView firstLabelView = navigationView.getLargeLabelAt(index);
        TextView secondLabelView = navigationView.getSmallLabelAt(index);
        
        // Passing null for all four positions removes any indicator set earlier on both labels, so
        // calling with false has no effect when none was shown.
        if(! hasUnread){
            // Clear drawables
            firstLabelView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            secondLabelView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }else{
            Drawable unreadIcon = navigationView.getContext().getResources().getDrawable(R.drawable.icon_tab_unread);
            Drawable unreadTextTransparentIcon = navigationView.getContext().getResources().getDrawable(R.drawable.icon_tab_unread_transparent);
            int iconMargin = navigationView.getContext().getResources().getDimensionPixelOffset(R.dimen.tab_bar_unread_icon_margin);

            // The padding is the gap between the text and its compound drawables, so the same
            // margin separates the text from both icons.
            firstLabelView.setCompoundDrawablePadding(iconMargin);
            secondLabelView.setCompoundDrawablePadding(iconMargin);

            // Apply drawables
            firstLabelView.setCompoundDrawablesWithIntrinsicBounds(unreadIcon, null, unreadTextTransparentIcon, null);
            secondLabelView.setCompoundDrawablesWithIntrinsicBounds(unreadIcon, null, unreadTextTransparentIcon, null);
        }
        
    }
    
    public static void styleAllTabs(BottomNavigationViewEx navigationView) {
        
        // Covers every menu item by index, from 0 up to the menu size, so no tab is left unstyled.
        for(int i = 0; i < navigationView.getMenu().size(); i++){
            TextView firstLabelView = navigationView.getLargeLabelAt(i);
            TextView secondLabelView = navigationView.getSmallLabelAt(i);
            
            styleTabLabels(firstLabelView, secondLabelView);
        }
    }
    
    public static void styleTabLabels(TextView firstLabelView, TextView secondLabelView) {
        
        Context context = firstLabelView.getContext();

        // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        float textSize = context.getResources().getDimension(R.dimen.tab_bar_font_size);
        firstLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        firstLabelView.setTextColor(ContextCompat.getColor(context, R.color.tab_text_color));
        // Only the small label gets the bold typeface; both labels get the same size and colour.
        secondLabelView.setTypeface(ResourcesCompat.getFont(context, R.font.normal), Typeface.BOLD);
        secondLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        secondLabelView.setTextColor(ContextCompat.getColor(context, R.color.tab_text_color));
        
    }
    
}
