/*
 * Displays the static welfare club layout with no data loading or listeners; each onCreateView
 * call inflates fragment_welfare_club afresh.
 */
package com.evsalix.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.presenter.PlaceholderPresenter;
import com.evsalix.app.view.MarkerListener;

/**
 * @description : 福利俱乐部
 */
public class WelfareClubFragment extends BaseFragment<PlaceholderPresenter> implements MarkerListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_welfare_club, container, false);
        return rootView;
    }

    @Override
    public void onPageLoaded() {

    }

    @Override
    protected PlaceholderPresenter onDestroy2() {
        // No presenter instance is supplied; this returns null rather than a PlaceholderPresenter.
        return null;
    }

    @Override
    public void onResume() {
        // Only the base class resume logic runs, and no refresh is triggered.
        super.onResume();
    }
}
