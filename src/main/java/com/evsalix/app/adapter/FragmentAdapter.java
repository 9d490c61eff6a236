/*
 * Supplies a pager with a fixed list of fragments and takes each page's tab title from the label
 * at the same index, so fragment i is titled with label i's name.
 */
package com.evsalix.app.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evsalix.app.bean.GameLabelInfo;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<GameLabelInfo> titles;

    public FragmentAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List gameLabelInfo) {
        super(fm);
        this.fragments = fragments;
        titles=gameLabelInfo;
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
        // The label list must have at least as many entries as the fragment list, because getCount
        // is taken from the fragments alone.
        return titles.get(position).getName();
    }

}
