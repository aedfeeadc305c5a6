/*
 * Backs a pager with fragments taken from a caller-supplied list; the position is used directly as
 * the list index.
 */
package com.zaldetec.mdcclient.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the list, in list order.
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show up
     * in getItem and getCount.
     */
    private List<Fragment> fragmentList;

    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
