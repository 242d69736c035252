/*
 * Runs the onboarding pager with a circle page indicator and a skip button that fades away on the
 * last page. pageChangeListener starts the fades, and skipAnimatorListener switches the button
 * between GONE and VISIBLE around them. As a result a hidden button takes no clicks, and a
 * reappearing one fades in from transparent. Skipping logs an analytics event and, unless the
 * "fromMenu" extra is true, moves on to the next screen; the activity finishes either way.
 */
package com.dalvino.parkguide.activities;

import android.animation.Animator;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.adapters.OnboardingPagerAdapter;
import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.service.Analytics;
import com.dalvino.parkguide.service.Prefs;
import com.dalvino.parkguide.utils.Utils;
import com.dalvino.parkguide.views.MyCirclePageIndicator;
import com.dalvino.parkguide.R;

public class OnboardingActivity extends BaseActivity {

    @BindView(R.id.onboardingViewPager)
    public ViewPager viewPager;
    @BindView(R.id.onboardingViewPagerTitle)
    public MyCirclePageIndicator pageIndicator;
    @BindView(R.id.onboardingSkipButton)
    public Button skipButton;

    public OnboardingPagerAdapter pagerAdapter;
    /**
     * True when the "fromMenu" extra says so; it turns off both the entry transition and the
     * forward navigation on skip.
     */
    public boolean fromMenu = false;

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            // Fade the skip button out on the last page and back in elsewhere
            if (position == pagerAdapter.getCount() - 1) {
                // The button is already hidden, so there is nothing to fade out.
                if (skipButton.getVisibility() == View.GONE) {
                    return;
                }
                skipButton.animate().setListener(skipAnimatorListener).alpha(0.0f);
            } else {
                // Only a GONE or partly faded button is faded back in.
                if (skipButton.getVisibility() == View.VISIBLE && skipButton.getAlpha() == 1.0f) {
                    return;
                }
                skipButton.animate().setListener(skipAnimatorListener).alpha(1.0f);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    };
    public Animator.AnimatorListener skipAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            // A GONE button is made visible at alpha 0 first, so the fade-in starts from
            // transparent instead of jumping to full opacity.
            if (skipButton.getVisibility() == View.GONE) {
                skipButton.setAlpha(0.0f);
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            hideSkipButtonIfTransparent();
        }

        // A cancelled fade leaves alpha between 0 and 1, so the button stays visible; only a fade
        // that reaches 0 ends as GONE.
        @Override
        public void onAnimationCancel(Animator animation) {
            hideSkipButtonIfTransparent();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {}

        private void hideSkipButtonIfTransparent() {
            if (skipButton.getAlpha() == 0.0f) {
                skipButton.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("fromMenu")) {
                fromMenu = extras.getBoolean("fromMenu");
            }
        }

        // The fade-in entry transition is used only on the first-run path, not when opened from
        // the menu.
        if (!fromMenu) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_none);
        }

        // The adapter is set before the page listener is added, because onPageSelected reads its
        // page count.
        pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        final Resources res = getResources();
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setRadius(res.getDimensionPixelSize(R.dimen.onboarding_circle_radius));
        pageIndicator.setStrokeColor(Utils.getColorRes(this, R.color.onboardingCircleStroke));
        pageIndicator.setStrokeWidth(res.getDimensionPixelSize(R.dimen.onboarding_circle_stroke_width));
        pageIndicator.setFillColor(Utils.getColorRes(this, R.color.onboardingCircleFill));
        pageIndicator.setPadding(0, 5, 0, 5);
        viewPager.addOnPageChangeListener(pageChangeListener);

        skipButton.setOnClickListener(this::pressedSkipButton);
    }

    public void pressedSkipButton(View view) {
        Analytics.Builder.forEvent("onboarding_pressed_skip").send();
        if (!fromMenu) {
            // Without commerce the user continues to PersonalizeActivity; with it, onboarding is
            // marked as shown here and TabsActivity opens instead.
            Class<?> activityClass = PersonalizeActivity.class;
            if (Config.commerceEnabled) {
                Prefs.setShowedOnboarding();
                activityClass = TabsActivity.class;
            }
            Intent intent = new Intent(this, activityClass);
            // These flags start the next screen in a new task and close any activities above it if
            // it is already in the stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Finishes on both paths; when opened from the menu, this only closes onboarding.
        finish();
    }

    @Override
    public String getScreenName() {
        return "Onboarding";
    }

    public boolean isFromMenu() {
        return fromMenu;
    }

}
