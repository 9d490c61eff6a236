/*
 * Pages through a list of fragments in a ViewPager, optionally as an endless loop. With loop on,
 * the pager sees Integer.MAX_VALUE pages, and each page position is folded back onto the list with
 * a modulo before the state adapter creates or destroys it. setFragments removes the old fragments
 * from the FragmentManager before swapping lists. getItemPosition forces every page to be rebuilt
 * on notifyDataSetChanged.
 */
package com.evsalix.app.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class LoopFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private boolean loop = false;
    private FragmentManager fragmentManager;

    public LoopFragmentAdapter(FragmentManager fm, List<Fragment> fragments, boolean loop) {
        super(fm);
        this.fragments = fragments;
        this.loop = loop;
        fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // Receives only folded positions passed on from instantiateItem below, so the index stays
        // within the list.
        return fragments.get(position);
    }

    public void setFragments(List<Fragment> fragments) {
        if (this.fragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment fragment : this.fragments) {
                ft.remove(fragment);
            }
            // Running the pending transactions right away removes the old fragments before the
            // pager rebuilds its pages. An IllegalStateException is printed and the swap still
            // goes ahead.
            try {
                ft.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return loop ? Integer.MAX_VALUE : fragments.size();
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that no existing page is still valid, so setFragments
        // leads to every page being recreated from the new list.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Log.i("TAG", "destroyItem position:" + position);
        // With 3 fragments, position 7 maps to 7 % 3 = 1. With loop on, the list must not be
        // empty, because the modulo divides by its size.
        super.destroyItem(container, position % fragments.size(), object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Log.i("TAG", "instantiateItem position:" + position);
        return super.instantiateItem(container, position % fragments.size());
    }
}
