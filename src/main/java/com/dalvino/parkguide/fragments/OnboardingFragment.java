/*
 * Shows one onboarding page, chosen by the "index" argument, and plays an entry animation on the
 * first page only until a static flag is set. Each page's strings and drawables are looked up by
 * name from index+1. onCreateView parks page 0's text off-screen and its phone at zero scale, and
 * onResume animates both back after the long animation time. The static introAnimated flag then
 * skips both steps when page 0 is shown again.
 */
package com.dalvino.parkguide.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvino.parkguide.activities.OnboardingActivity;
import com.dalvino.parkguide.service.Analytics;
import com.dalvino.parkguide.utils.Utils;
import com.dalvino.parkguide.R;

public class OnboardingFragment extends Fragment {

    @BindView(R.id.onboardingBackground)
    public ImageView background;

    @BindView(R.id.onboardingImage)
    public ImageView image;

    @BindView(R.id.onboardingTitle)
    public TextView title;

    @BindView(R.id.onboardingText)
    public TextView text;

    @BindView(R.id.onboardingTextHolder)
    public View textHolder;

    @BindView(R.id.onboardingPhoneImage)
    public ImageView phone;

    @BindView(R.id.onboardingGetStartedButton)
    public Button getStarted;

    /**
     * Zero-based page number from the arguments; it stays 0 if none were given.
     */
    public int index;

    /**
     * Shared by all instances; once true, page 0 is shown without the intro animation.
     * setIntroAnimated sets it from outside.
     */
    public static boolean introAnimated = false;

    public static OnboardingFragment newInstance(int index) {
        OnboardingFragment instance = new OnboardingFragment();

        Bundle args = new Bundle();

        args.putInt("index", index);

        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_onboarding, container, false);

        ButterKnife.bind(this, root);

        // Resources are named one-based: index 2 gives suffix "3", which selects
        // "onboarding_s3_title" and "img_onboarding_03".
        String suffix = String.valueOf(index + 1);

        Context context = getContext();

        title.setText(Utils.getStringByName(context, "onboarding_s" + suffix + "_title"));
        text.setText(Utils.getStringByName(context, "onboarding_s" + suffix + "_text"));

        phone.setImageResource(Utils.getDrawableId(context, "phone_onboarding_0" + suffix));

        // Both image views are hidden first and then exactly one is shown: page 0 uses the full
        // background, later pages the inset image.
        image.setVisibility(View.GONE);
        background.setVisibility(View.GONE);
        int id = Utils.getDrawableId(context, "img_onboarding_0" + suffix);

        ImageView img = index > 0 ? image : background;
        img.setImageResource(id);
        img.setVisibility(View.VISIBLE);

        getStarted.setVisibility(View.GONE);
        // Only page index 3 gets the button. It calls the activity's skip handler, and its label
        // becomes the done text when opened from the menu.
        if (index == 3) {
            OnboardingActivity activity = getOnboardingActivity();
            getStarted.setVisibility(View.VISIBLE);
            getStarted.setOnClickListener((View v) -> {
                if (activity != null) {
                    activity.pressedSkipButton(v);
                }
            });
            if (activity.isFromMenu()) {
                getStarted.setText(R.string.generic_done);
            }
        }

        if (index == 0 && !introAnimated) {
            // The text is pushed down by its own height plus half the screen height. This happens
            // in a pre-draw listener because the height is only known after layout, and the
            // listener removes itself so it runs once.
            final int halfScreen = Utils.getDisplayMetrics(getActivity()).heightPixels / 2;
            textHolder.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    textHolder.getViewTreeObserver().removeOnPreDrawListener(this);
                    textHolder.setTranslationY(textHolder.getHeight() + halfScreen);
                    return true;
                }
            });
            // The phone starts at zero scale and grows back in onResume.
            phone.setScaleX(0.f);
            phone.setScaleY(0.f);
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The screen name carries the zero-based index, for example "OnboardingPage0".
            Analytics.trackScreen(activity, "OnboardingPage" + index);
        }

        if (index == 0 && !introAnimated) {
            // Waits the platform's long animation time, then slides the text to zero offset and
            // grows the phone to full scale. It also sets the flag so later page-0 views skip both
            // the setup and the animation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DecelerateInterpolator i = new DecelerateInterpolator();

                    textHolder.animate().setInterpolator(i).translationY(0);
                    phone.animate().setInterpolator(i).scaleX(1.f);
                    phone.animate().setInterpolator(i).scaleY(1.f);

                    introAnimated = true;
                }
            }, Utils.getIntegerRes(getActivity(), android.R.integer.config_longAnimTime));

        }
    }

    /**
     * Returns null when detached or when hosted by any other activity type.
     */
    public OnboardingActivity getOnboardingActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null || !(activity instanceof OnboardingActivity))
            return null;
        else
            return (OnboardingActivity) activity;
    }

    /**
     * Sets the shared flag and returns the value just set.
     */
    public static boolean setIntroAnimated(boolean introAnimated) {
        OnboardingFragment.introAnimated = introAnimated;
        return introAnimated;
    }


}
