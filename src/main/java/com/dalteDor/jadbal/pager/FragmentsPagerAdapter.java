package com.dalteDor.jadbal.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalteDor.jadbal.level.LevelFragment;

public class FragmentsPagerAdapter extends FragmentPagerAdapter {
    int count = 10;
    LevelFragment[] fragments;

    public FragmentsPagerAdapter(FragmentManager fm) {
        super(fm);
        // The array is sized from count once, here, so changing count later would make getCount()
        // disagree with the array length.
        fragments = new LevelFragment[count];

        // One fragment per page, created up front.
        for (int i = 0; i < count; i++) {
            fragments[i] = new LevelFragment(i);
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // Always returns the same instance for a position, and position must be 0 to count - 1 or
        // the lookup throws.
        return fragments[position];
    }
}
