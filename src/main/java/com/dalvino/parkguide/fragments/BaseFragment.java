package com.dalvino.parkguide.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalvino.parkguide.service.Analytics;

import icepick.Icepick;

/**
 * Base of the app's screens shown as fragments. Like BaseActivity, it restores and saves the
 * Icepick state of its subclasses and tracks their screen name on resume.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        String screenName = getScreenName();
        // A null screen name skips screen tracking.
        if (screenName != null && getActivity() != null) {
            Analytics.trackScreen(getActivity(), screenName);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * The activity this fragment is attached to, or null when it is detached.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public String getScreenName() {
        return null;
    }

    public String getTitle() {
        return null;
    }
}
