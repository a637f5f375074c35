/*
 * Serves a fixed list of prebuilt fragments to a ViewPager, where the page index equals the list
 * index.
 */
package com.priritro.appstore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each.
 */
public class FragmentsAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list itself is kept, and getItem and getCount read it on each call.
     */
    private final List<Fragment> fragments;

    public FragmentsAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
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
