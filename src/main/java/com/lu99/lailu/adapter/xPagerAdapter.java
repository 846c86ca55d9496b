/*
 * Serves pages straight from the given fragment list by index, passing the behavior flag on to
 * FragmentPagerAdapter.
 */
package com.lu99.lailu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments; behavior is a FragmentPagerAdapter BEHAVIOR_* value.
 */
public class xPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, not copied; getItem and getCount read it on each call.
     */
    private List<Fragment> fragments;

    public xPagerAdapter(FragmentManager fm, List<Fragment> fragments, int behavior) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
