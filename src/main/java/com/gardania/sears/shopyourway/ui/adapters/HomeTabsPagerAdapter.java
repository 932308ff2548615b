/*
 * Supplies the fragments of a home ViewPager whose middle slot can be swapped between a trends
 * page and a bonus-game page, and whose third slot can be switched on and off. Callers change
 * state through setXtraEnabled, showBonusGameFragment and showTrendsFragment. setXtraEnabled and
 * setCurrentFragment call notifyDataSetChanged, and the pager then asks getItemPosition about each
 * live fragment. A stale check returns POSITION_NONE, so the pager drops that fragment and calls
 * getItem again, which hands back currentFragment for slot 1. The home stack fragment is built
 * once and reused for every getItem(0).
 */
package com.gardania.sears.shopyourway.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gardania.sears.shopyourway.ui.fragments.tabs.BonusGameFragment;
import com.gardania.sears.shopyourway.ui.fragments.tabs.HomeStackFragment;
import com.gardania.sears.shopyourway.ui.fragments.tabs.TrendsFragment;
import com.gardania.sears.shopyourway.ui.fragments.tabs.XtraFragment;

/**
 * Position 0 is the home stack, 1 is either Trends or the bonus game, and 2 is Xtra. getCount() returns 3
 * only when xtraEnabled.
 */
public class HomeTabsPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private boolean xtraEnabled;
    /**
     * Fragment for slot 1. It stays null until showBonusGameFragment or showTrendsFragment runs.
     */
    private Fragment currentFragment;
    private HomeStackFragment homeStackFragment;

    public HomeTabsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return xtraEnabled ? 3 : 2;
    }

    // POSITION_NONE forces the pager to recreate the fragment
    @Override
    public int getItemPosition(Object object) {
        if (isStaleXtraFragment(object)) {
            return POSITION_NONE;
        } else if (isStaleTrendsFragment(object)) {
            return POSITION_NONE;
        } else if (isStaleBonusGameFragment(object)) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    private boolean isStaleTrendsFragment(Object object) {
        // A trends page is dropped once currentFragment has become a bonus game. A TrendsFragment
        // shown while currentFragment is also a TrendsFragment is not flagged, so it stays in
        // place.
        return object instanceof TrendsFragment && currentFragment instanceof BonusGameFragment;
    }
    private boolean isStaleBonusGameFragment(Object object) {
        return object instanceof BonusGameFragment && currentFragment instanceof TrendsFragment;
    }

    private boolean isStaleXtraFragment(Object object) {
        // An Xtra page counts as stale only after setXtraEnabled(false), so the pager removes the
        // third slot.
        return !xtraEnabled && object instanceof XtraFragment;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return getHomeStackFragment();
            case 1:
                // With no currentFragment a new TrendsFragment is returned on every call and is
                // not stored.
                return currentFragment == null ? new TrendsFragment() : currentFragment;
            case 2:
                // A new instance on every call; the pager only asks again after it has dropped the
                // old one.
                return XtraFragment.newInstance();
        }
        throw new IllegalStateException("Max size of viewpager is: " + getCount());
    }

    private HomeStackFragment getHomeStackFragment() {
        if (homeStackFragment == null) {
            homeStackFragment = new HomeStackFragment();
        }
        return homeStackFragment;
    }

    public void setXtraEnabled(boolean xtraEnabled) {
        this.xtraEnabled = xtraEnabled;
        notifyDataSetChanged();
    }

    public void showBonusGameFragment() {
        // If the bonus game is already current it is refreshed in place with no
        // notifyDataSetChanged, so the pager keeps the same fragment.
        if (currentFragment instanceof BonusGameFragment) {
            ((BonusGameFragment)currentFragment).refreshBonuses();
        } else {
            setCurrentFragment(BonusGameFragment.newInstance());
        }
    }

    public void showTrendsFragment() {
        // Always installs a new TrendsFragment, even when trends is already current.
        setCurrentFragment(new TrendsFragment());
    }

    private void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
        notifyDataSetChanged();
    }
}
