/*
 * Shows the tablet history screen by inflating fragment_pad_history only, with no views looked up,
 * no listeners and an empty onPageLoaded.
 */
package com.evsalix.app.fragment.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evsalix.app.R;
import com.evsalix.app.base.BaseFragment;
import com.evsalix.app.presenter.BlankPresenter;
import com.evsalix.app.view.EmptyListener;

public class PadHistoryFragment extends BaseFragment<BlankPresenter>
        implements EmptyListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pad_history, container, false);
        return rootView;
    }


    /**
     * Returns null rather than a BlankPresenter. Nothing in this class reads the presenter.
     */
    @Override
    protected BlankPresenter createPresenter() {
        return null;
    }

    @Override
    public void onPageLoaded() {

    }
}
