/*
 * Supplies four onboarding pages to a pager. The last page is the account page when
 * Config.commerceEnabled is set; every other page, and the last page when commerce is off, is an
 * OnboardingFragment built from its position.
 */
package com.dalvino.parkguide.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.fragments.OnboardingFragment;
import com.dalvino.parkguide.fragments.account.OnboardingAccount;

/**
 * OnboardingPagerAdapter
 */
public class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
    public OnboardingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        // With a count of 4 the last position is 3, so commerce off gives
        // OnboardingFragment.newInstance(3).
        if (position == getCount() - 1 && Config.commerceEnabled) {
            return OnboardingAccount.newInstance();
        } else {
            return OnboardingFragment.newInstance(position);
        }
    }
}
