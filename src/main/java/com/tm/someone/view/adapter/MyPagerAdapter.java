/*
 * Serves a list of fragments to a ViewPager by index. setFragments has to be called before the
 * pager asks for a count or a page, because getCount and getItem read the list directly.
 */
package com.tm.someone.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments=fragments;
    }

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
