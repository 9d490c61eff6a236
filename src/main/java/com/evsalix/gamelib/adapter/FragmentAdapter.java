/*
 * Serves a fixed list of fragments as pages, with a parallel list of titles, and lets one title be
 * changed in place.
 */
package com.evsalix.gamelib.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment适配器
 *
 */
public class FragmentAdapter extends FragmentPagerAdapter {


    private List<String> titles;

    private List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Out-of-range positions are ignored. A valid one edits the titles list passed to the
     * constructor and notifies so the page titles are read again.
     */
    public void setPageTitle(int position,String title){
        if (position>=0&&position<titles.size()){
            titles.set(position,title);
            notifyDataSetChanged();

        }

    }
}
