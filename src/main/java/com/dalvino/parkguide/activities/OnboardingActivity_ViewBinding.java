/*
 * Finds the pager, its page indicator and the skip button in the given root by id and assigns them
 * to OnboardingActivity's fields, checking each view's class. A missing or wrongly typed view
 * makes binding throw, so the layout must provide all three ids.
 */
package com.dalvino.parkguide.activities;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvino.parkguide.views.MyCirclePageIndicator;
import com.dalvino.parkguide.R;

public class OnboardingActivity_ViewBinding implements Unbinder {

	public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.onboardingViewPager, "field 'viewPager'", ViewPager.class);
		target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.onboardingViewPagerTitle, "field 'pageIndicator'", MyCirclePageIndicator.class);
		target.skipButton = Utils.findRequiredViewAsType(source, R.id.onboardingSkipButton, "field 'skipButton'", Button.class);
	}
	
	/**
	 * unbind leaves the three bound fields as they are.
	 */
	public void unbind() {
	}

}
