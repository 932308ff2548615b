/*
 * Supplies the pages of a tutorial pager, one TutorialPageFragment for each index from 0 to 3.
 */
package com.gardania.sears.shopyourway.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gardania.sears.shopyourway.ui.fragments.tutorial.TutorialPageFragment;

public class TutorialPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    public TutorialPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The position goes unchanged to newInstanceAt; getCount() is fixed at 4.
        return TutorialPageFragment.newInstanceAt(position);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
