package com.evsalix.app.util;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment navigation inside a container of a FragmentActivity. Each fragment shown goes on the
 * back stack under its class's simple name, which is the TAG the fragments use to close
 * themselves.
 */
public class FragmentSwitcher {

    private static FragmentManager manager(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager();
    }

    private static void commit(Activity activity, Fragment fragment, int containerId, Bundle args) {
        if (args != null) {
            fragment.setArguments(args);
        }
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = manager(activity).beginTransaction();
        transaction.add(containerId, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds the fragment on top of what the container shows; the ones below stay.
     */
    public static void showFragment(Activity activity, Fragment fragment, int containerId) {
        commit(activity, fragment, containerId, null);
    }

    public static void showFragment(Activity activity, Fragment fragment, int containerId, Bundle args) {
        commit(activity, fragment, containerId, args);
    }

    public static void showFragmentWithArgs(Activity activity, Fragment fragment, int containerId, Bundle args) {
        commit(activity, fragment, containerId, args);
    }

    public static void openFragment(Activity activity, Fragment fragment, int containerId, Bundle args) {
        commit(activity, fragment, containerId, args);
    }

    public static void switchFragment(Activity activity, Fragment fragment, int containerId) {
        commit(activity, fragment, containerId, null);
    }

    public static void switchFragment(Activity activity, Fragment fragment, int containerId, Bundle args) {
        commit(activity, fragment, containerId, args);
    }

    /**
     * Closes the fragment shown under tag. When its entry is the top of the back stack it is
     * popped (flags as FragmentManager.popBackStack, 1 = inclusive); when other fragments were
     * shown after it, only it is removed and theirs stay.
     */
    public static void popFragment(Activity activity, String tag, int flags) {
        FragmentManager fm = manager(activity);
        fm.executePendingTransactions();
        int count = fm.getBackStackEntryCount();
        if (count > 0 && tag.equals(fm.getBackStackEntryAt(count - 1).getName())) {
            fm.popBackStack(tag, flags);
            return;
        }
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public static void closeFragment(Activity activity, String tag, int flags) {
        popFragment(activity, tag, flags);
    }

    public static void hideFragment(Activity activity, String tag, int flags) {
        popFragment(activity, tag, flags);
    }

    public static void switchFragment(Activity activity, String tag, int flags) {
        popFragment(activity, tag, flags);
    }
}
